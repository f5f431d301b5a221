// Stand-in for the colour picker dialog library (com.flask.colorpicker), written for this app: an
// AlertDialog that shows HoloColorPicker's ColorPicker (a served library) and hands on its colour.
// Wheel type and density have no counterpart in that picker and are kept for the callers only.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorPickerDialogBuilder {

    AlertDialog.Builder builder;
    ColorPicker colorPicker;

    ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPicker = new ColorPicker(context);
        colorPicker.setShowOldCenterColor(false);
        builder.setView(colorPicker);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        colorPicker.setColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(final OnColorSelectedListener listener) {
        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                listener.onColorSelected(color);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = colorPicker.getColor();
                // Here allColors holds only the picked colour, whereas the library passes one
                // entry per colour slot.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
