/*
 * Callback for text and background styling; gradientDialog's apply button calls the two background
 * methods, sending a solid colour or a gradient.
 */
package alnelin.bookcovermakerpro.AppInterface;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

public interface OnItemChangeListener {

    void onTextColorChanged(int color);

    void onTextEffectChanged(Bitmap pattern);

    void onBackgroundColorChange(int color);

    void onBackgroundGradientChange(GradientDrawable gradientDrawable);
}
