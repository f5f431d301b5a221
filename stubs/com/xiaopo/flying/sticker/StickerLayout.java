// Stand-in for the sticker canvas library (com.xiaopo.flying.sticker): written for this app.
// A frame that draws stickers above its children and moves, zooms, flips and deletes them by touch.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerLayout extends FrameLayout {

    private static final int ICON_RADIUS = 16;
    private static final float TOUCH_RADIUS = 24f;

    // Handle order matches the corner order of Sticker.getMappedCorners():
    // top-left, top-right, bottom-left, bottom-right.
    private static final int DELETE = 0;
    private static final int FLIP = 1;
    private static final int FLIP_VERTICAL = 2;
    private static final int ZOOM = 3;
    private static final int NONE = -1;
    private static final int DRAG = -2;

    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private final Drawable[] icons = new Drawable[4];
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker currentSticker;
    private boolean locked;
    private StickerView.OnStickerOperationListener listener;

    private int mode = NONE;
    private final Matrix startMatrix = new Matrix();
    private float downX;
    private float downY;
    private PointF zoomCenter;

    private Sticker lastTapSticker;
    private long lastTapTime;

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.GRAY);
        setStickerIcons(circle(Color.RED), circle(Color.BLUE), circle(Color.GREEN), circle(0xFFFF9800));
    }

    private static Drawable circle(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        d.setSize(2 * ICON_RADIUS, 2 * ICON_RADIUS);
        return d;
    }

    public void setOnStickerOperationListener(StickerView.OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void addTextSticker(String text) {
        addSticker(new TextSticker(getContext(), text));
    }

    public void addImageSticker(Bitmap bitmap) {
        addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    public void addImageSticker(int drawableId) {
        addSticker(new DrawableSticker(getContext().getDrawable(drawableId)));
    }

    private void addSticker(Sticker sticker) {
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Redraws a sticker whose look changed; the sticker measures itself. */
    public void replace(Sticker sticker) {
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setStickerIcons(Drawable delete, Drawable zoom, Drawable flip, Drawable flipVertical) {
        icons[DELETE] = delete;
        icons[FLIP] = flip;
        icons[FLIP_VERTICAL] = flipVertical;
        icons[ZOOM] = zoom;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = icons[i];
            if (icon == null) {
                continue;
            }
            int rx = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() / 2 : ICON_RADIUS;
            int ry = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() / 2 : ICON_RADIUS;
            int x = Math.round(c[2 * i]);
            int y = Math.round(c[2 * i + 1]);
            icon.setBounds(x - rx, y - ry, x + rx, y + ry);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                onUp(x, y, event.getEventTime());
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void onDown(float x, float y) {
        mode = NONE;
        downX = x;
        downY = y;
        if (currentSticker != null) {
            float[] c = currentSticker.getMappedCorners();
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] != null && distance(c[2 * i], c[2 * i + 1], x, y) <= TOUCH_RADIUS) {
                    mode = i;
                    startMatrix.set(currentSticker.getMatrix());
                    zoomCenter = currentSticker.getMappedCenter();
                    return;
                }
            }
        }
        currentSticker = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                currentSticker = stickers.get(i);
                break;
            }
        }
        if (currentSticker != null) {
            mode = DRAG;
            startMatrix.set(currentSticker.getMatrix());
        }
        invalidate();
    }

    private void onMove(float x, float y) {
        if (mode == DRAG) {
            Matrix m = currentSticker.getMatrix();
            m.set(startMatrix);
            m.postTranslate(x - downX, y - downY);
            invalidate();
        } else if (mode == ZOOM) {
            float cx = zoomCenter.x;
            float cy = zoomCenter.y;
            float startDistance = distance(cx, cy, downX, downY);
            Matrix m = currentSticker.getMatrix();
            m.set(startMatrix);
            if (startDistance > 0f) {
                float s = distance(cx, cy, x, y) / startDistance;
                m.postScale(s, s, cx, cy);
            }
            float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx)
                    - Math.atan2(downY - cy, downX - cx));
            m.postRotate(degrees, cx, cy);
            invalidate();
        }
    }

    private void onUp(float x, float y, long eventTime) {
        Sticker sticker = currentSticker;
        int finished = mode;
        mode = NONE;
        if (finished == DRAG) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (distance(downX, downY, x, y) <= slop) {
                if (listener != null) {
                    listener.onStickerClicked(sticker);
                }
                if (sticker == lastTapSticker
                        && eventTime - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapSticker = null;
                    if (listener != null) {
                        listener.onStickerDoubleTapped(sticker);
                    }
                } else {
                    lastTapSticker = sticker;
                    lastTapTime = eventTime;
                }
            } else if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
        } else if (finished == ZOOM) {
            if (listener != null) {
                listener.onStickerZoomFinished(sticker);
            }
        } else if (finished == DELETE) {
            stickers.remove(sticker);
            currentSticker = null;
            if (lastTapSticker == sticker) {
                lastTapSticker = null;
            }
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
        } else if (finished == FLIP) {
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
            if (listener != null) {
                listener.onStickerFlipped(sticker);
            }
        } else if (finished == FLIP_VERTICAL) {
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
            if (listener != null) {
                listener.onStickerFlipped(sticker);
            }
        }
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
