/*
 * Builds one MainActivity per test through Robolectric and checks each screen its buttons start by
 * reading the next started intent from the activity's shadow, which removes an intent once read so
 * each call sees the one after it. The photo path runs the real crop activity, hands its result
 * back, then starts an Editor from the resulting intent to check that the chosen image became the
 * background. The exit test covers the dialog's rating stars, its close button and the back key.
 */
package alnelin.bookcovermakerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * A field initialiser: JUnit builds a new instance for each test method, so each test starts
     * with a fresh, resumed activity.
     */
    MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();

    Intent next() {
        // Returns the oldest intent not yet read, so calls must follow the order the buttons were
        // clicked.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        Ui.click(start, "Templates");
        assertEquals(Templates.class.getName(), next().getComponent().getClassName());
        Ui.click(start, "Saved");
        assertEquals(Saved.class.getName(), next().getComponent().getClassName());
        Ui.click(start, "Colour");
        Intent colour = next();
        assertEquals(Editor.class.getName(), colour.getComponent().getClassName());
        // The colour start sends "color", not a URI, as its PIC_PATH.
        assertEquals("color", colour.getStringExtra("PIC_PATH"));

        // Photo: the crop screen asks for a photo, and the Editor opens with it as the background
        Ui.click(start, "Photo");
        Intent crop = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // A 30 by 20 magenta photo; the Editor later shows it 30 px wide and magenta at its
        // centre, pixel (15, 10).
        Intent result = Ui.pick(cropScreen, Ui.photo(new File(start.getFilesDir(), "photo.png"), 30, 20, Color.MAGENTA));
        shadowOf(start).receiveResult(crop, shadowOf(cropScreen).getResultCode(), result);
        Intent photo = next();
        // PIC_PATH carries the crop's output URI string exactly as the crop result gives it.
        assertEquals(CropImage.getActivityResult(result).getUri().toString(), photo.getStringExtra("PIC_PATH"));

        Editor editor = Robolectric.buildActivity(Editor.class, photo).setup().get();
        BitmapDrawable background = (BitmapDrawable) editor.stickerLayout.getBackground();
        assertEquals(30, background.getBitmap().getWidth());
        assertEquals(Color.MAGENTA, background.getBitmap().getPixel(15, 10));
    }

    @Test
    public void backShowsTheExitDialog() {
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        // Star 2 opens a mailto send intent, while star 5 opens a view intent whose id query
        // parameter is the app's package name.
        exit.findViewById(R.id.star2).performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        exit.findViewById(R.id.star5).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(start.getPackageName(), store.getData().getQueryParameter("id"));

        exit.findViewById(R.id.close_rate_btn).performClick();
        assertFalse(exit.isShowing());
        // Closing the dialog keeps the app open; only the back key on the dialog itself finishes
        // the activity.
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(start.isFinishing());
    }
}
