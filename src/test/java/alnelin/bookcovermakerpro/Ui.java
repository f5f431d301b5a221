/*
 * Helpers that drive Robolectric screens as a user would and inspect what they show. Input is sent
 * as raw touch events or as clicks on views found by their text. Most actions end by running the
 * main looper over half a second of simulated time so posted work finishes. Pictures are checked
 * by drawing views into bitmaps and counting exact pixel colours.
 */
package alnelin.bookcovermakerpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** What a person does on the screen, done for the tests: wait, tap, drag, look. */
class Ui {

    /**
     * idleFor moves the fake clock 500 ms ahead and runs each task due by then, delayed ones
     * included.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first, parent before children, and the first match wins. A null text matches on type
     * alone, while a non-null text casts to TextView, so type must then be a TextView kind.
     */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * If no TextView shows exactly this word, find returns null and performClick throws
     * NullPointerException.
     */
    static void click(Activity activity, String word) {
        find(activity.getWindow().getDecorView(), TextView.class, word).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    /**
     * No idle here, unlike drag; tapItem idles before and after it.
     */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void tapItem(RecyclerView list, int position) {
        // Idling first lets the list lay out; findViewByPosition gives null for an item that is
        // not laid out, and item.getLeft then throws.
        idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // Item bounds are relative to the list, so an item spanning 0–200 by 100–300 is tapped at
        // (100, 200) in list coordinates.
        tap(list, (item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f);
        idle();
    }

    /** Draws the view into a picture, as the screen shows it. */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static File photo(File file, int width, int height, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the system's picker that the crop screen opens with that file; returns the crop's result. */
    static Intent pick(Activity cropScreen, File file) {
        // Works only after the crop screen's onCreate has started the picker; otherwise
        // getNextStartedActivityForResult gives null and .intent throws.
        Intent pick = shadowOf(cropScreen).getNextStartedActivityForResult().intent;
        shadowOf(cropScreen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(cropScreen).getResultIntent();
    }

    static int count(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int pixel : pixels) {
            if (pixel == color) {
                n++;
            }
        }
        return n;
    }
}
