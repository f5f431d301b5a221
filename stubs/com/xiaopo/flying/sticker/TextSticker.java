// Stand-in for the sticker canvas library (com.xiaopo.flying.sticker): written for this app.
// A one-line text sticker whose size follows its text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private static final float TEXT_SIZE = 64f;
    private static final float PADDING = 8f;

    private final TextPaint paint;
    private String text;
    private int width;
    private int height;

    public TextSticker(Context context, String text) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE);
        this.text = text;
        measure();
    }

    /**
     * Size follows the text plus padding in this stub, unlike the library, where TextSticker takes
     * its size from its background drawable and fits the text inside it.
     */
    private void measure() {
        String t = text == null ? "" : text;
        width = (int) Math.ceil(paint.measureText(t) + 2 * PADDING);
        height = (int) Math.ceil(paint.descent() - paint.ascent() + 2 * PADDING);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text == null ? "" : text, PADDING, PADDING - paint.ascent(), paint);
    }

    public String getText() {
        return text;
    }

    /**
     * This stub re-measures on each text change; the library's setText only stores the text.
     */
    public void setText(String text) {
        this.text = text;
        measure();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        measure();
    }

    public void setShadow(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
        measure();
    }

    /** Fills the letters with the bitmap, tiled. */
    public void setTextImage(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void replaceTextSticker(Sticker sticker, StickerLayout layout, String text) {
        ((TextSticker) sticker).setText(text);
        layout.replace(sticker);
    }

    public TextPaint getPaint() {
        return paint;
    }
}
