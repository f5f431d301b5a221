// Stand-in for the photo cropper library (com.theartofdev.edmodo.cropper), written for this app:
// the builder that starts CropImageActivity, and the result that it hands back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_ERROR = "CROP_IMAGE_ERROR";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        // A cancelled pick hands back no data
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static class ActivityBuilder {
        Intent intent = new Intent();

        /**
         * The guidelines are ignored in this stub, which has no crop window, unlike the library,
         * where they choose whether grid lines show over the crop area.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(CropImageActivity.EXTRA_FIXED, fixAspectRatio);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, x);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, y);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        Uri uri;
        Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
