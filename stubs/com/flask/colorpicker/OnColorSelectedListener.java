// Stand-in for the colour picker dialog library (com.flask.colorpicker), written for this app.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
