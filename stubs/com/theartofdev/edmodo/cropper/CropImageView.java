// Stand-in for the photo cropper library (com.theartofdev.edmodo.cropper), written for this app:
// only the guideline setting that the app passes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
