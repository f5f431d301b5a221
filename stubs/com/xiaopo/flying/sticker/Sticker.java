// Stand-in for the sticker canvas library (com.xiaopo.flying.sticker): written for this app.
// A sticker is content of a fixed size placed on the canvas by a matrix, plus two flip flags.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own box (0,0)-(width,height). */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally || flippedVertically) {
            canvas.scale(flippedHorizontally ? -1f : 1f, flippedVertically ? -1f : 1f,
                    getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** The four corners mapped by the matrix: top-left, top-right, bottom-left, bottom-right (x, y pairs). */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] pts = new float[] {0f, 0f, w, 0f, 0f, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenter() {
        float[] pts = new float[] {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    public RectF getMappedBound() {
        float[] c = getMappedCorners();
        RectF r = new RectF(c[0], c[1], c[0], c[1]);
        for (int i = 2; i < c.length; i += 2) {
            r.union(c[i], c[i + 1]);
        }
        return r;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = new float[] {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0f && pt[0] <= getWidth() && pt[1] >= 0f && pt[1] <= getHeight();
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void setFlippedVertically(boolean flipped) {
        flippedVertically = flipped;
    }
}
