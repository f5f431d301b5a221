// Stand-in for the colour picker dialog library (com.flask.colorpicker), written for this app: the
// wheel types that the app names. The picking itself is done by HoloColorPicker's ColorPicker.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
