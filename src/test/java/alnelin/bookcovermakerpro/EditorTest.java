/*
 * Drives the Editor activity through Robolectric on a fixed 360 by 740 dp screen with native
 * graphics, so sticker bounds and drawn pixels are real numbers the tests can check. Each test
 * opens a fresh Editor through open, which keeps its controller so later steps can pause, resume
 * or stop that same activity. addText and pick wrap the text and colour dialogs so a test reaches
 * the new sticker or the chosen colour in one call. Assertions read the Editor's package-visible
 * fields and the latest dialog or toast that the shadows report.
 */
package alnelin.bookcovermakerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import alnelin.bookcovermakerpro.Utility.Constants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class EditorTest {

    /**
     * Holds the controller of the most recent open; each open replaces it, so pause and stop act
     * on the Editor last opened.
     */
    ActivityController<Editor> controller;

    /**
     * setup runs create, start and resume, so any dialog or permission request the Editor makes on
     * start has already happened when this returns.
     */
    Editor open(String key, String value) {
        controller = Robolectric.buildActivity(Editor.class, new Intent().putExtra(key, value)).setup();
        Ui.idle();
        return controller.get();
    }

    Editor open() {
        // The default opens the first Love template, adding the .webp that Constants.TEMPLATES
        // leaves off.
        return open("TEMPLATE", "templates/love_1.webp");
    }

    /**
     * Returns whatever the layout holds as its current sticker after the enter button, which is
     * the text just added; the cast fails if text was not added.
     */
    TextSticker addText(Editor editor, String text) {
        Ui.click(editor, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.enterTextBtn).performClick();
        return (TextSticker) editor.stickerLayout.getCurrentSticker();
    }

    /** Opens a colour dialog by its button, picks a colour and presses ok or cancel. */
    int pick(Editor editor, String button, int color, boolean ok) {
        Ui.click(editor, button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPicker picker = Ui.find(dialog.getWindow().getDecorView(), ColorPicker.class, null);
        picker.setColor(color);
        dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.idle();
        // Callers compare against the picker's own colour, not the colour passed in, so the check
        // holds whatever value the picker settles on.
        return picker.getColor();
    }

    @Test
    public void colourStartSetsAGradientOrAPlainBackground() {
        // The value "color", as MainActivity's colour start sends it, makes the Editor show its
        // gradient dialog straight away.
        Editor editor = open("PIC_PATH", "color");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View preview = dialog.findViewById(R.id.demoColor);

        dialog.findViewById(R.id.topFunc).performClick();
        // The top button gives a top-to-bottom linear gradient in the preview.
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, ((GradientDrawable) preview.getBackground()).getOrientation());
        dialog.findViewById(R.id.radial).performClick();
        // Choosing radial swaps the linear options for the radial ones.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.radial_opt).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_opt).getVisibility());
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(250);
        GradientDrawable radial = (GradientDrawable) preview.getBackground();
        assertEquals(GradientDrawable.RADIAL_GRADIENT, radial.getGradientType());
        assertEquals(250f, radial.getGradientRadius(), 0f);
        dialog.findViewById(R.id.sweep).performClick();
        assertEquals(GradientDrawable.SWEEP_GRADIENT, ((GradientDrawable) preview.getBackground()).getGradientType());
        dialog.findViewById(R.id.apply_btn).performClick();
        assertFalse(dialog.isShowing());
        // assertSame shows the canvas takes the preview's drawable itself, not a copy made from
        // it.
        assertSame(preview.getBackground(), editor.stickerLayout.getBackground());

        editor = open("PIC_PATH", "color");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.plain).performClick();
        // Plain hides the second colour panel, so the background becomes a ColorDrawable of the
        // start colour alone.
        assertEquals(View.GONE, dialog.findViewById(R.id.second_color_panel).getVisibility());
        ColorPicker start = (ColorPicker) dialog.findViewById(R.id.start_color);
        start.setColor(Color.RED);
        dialog.findViewById(R.id.apply_btn).performClick();
        assertEquals(start.getColor(), ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
    }

    @Test
    public void anEffectIsLaidOverTheBackgroundAndItsBarSetsItsStrength() {
        Editor editor = open();
        Ui.click(editor, "Background");
        // Position 1 is the second effect in Constants.BACKGROUNDS[0]; the test decodes the same
        // resource and compares the two bitmaps pixel by pixel.
        Ui.tapItem(editor.plainBacksRV, 1);
        Bitmap effect = ((BitmapDrawable) editor.effectLayout.getDrawable()).getBitmap();
        assertTrue(effect.sameAs(BitmapFactory.decodeResource(editor.getResources(), Constants.BACKGROUNDS[0][1])));
        // A new effect starts at alpha 50 and shows its bar; the bar's progress then becomes the
        // alpha directly, so 200 gives 200.
        assertEquals(50, editor.effectLayout.getImageAlpha());
        assertEquals(View.VISIBLE, editor.effectBar.getVisibility());
        editor.effectBar.setProgress(200);
        assertEquals(200, editor.effectLayout.getImageAlpha());
    }

    @Test
    public void pickedColoursApplyAndCancelAppliesNone() {
        Editor editor = open();
        TextSticker text = addText(editor, "Hi");
        // A text is added first so text colour and shadow colour have a selected sticker to act
        // on; the plain Colour button instead sets the canvas background.
        assertEquals(pick(editor, "Colour", Color.GREEN, true), ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
        assertEquals(pick(editor, "Text Colour", Color.BLUE, true), text.getPaint().getColor());
        assertEquals(pick(editor, "Shadow Colour", Color.YELLOW, true), text.getPaint().getShadowLayerColor());
        int before = text.getPaint().getColor();
        // Cancel leaves the text colour as it was, even though the picker was moved to cyan.
        pick(editor, "Text Colour", Color.CYAN, false);
        assertEquals(before, text.getPaint().getColor());
    }

    @Test
    public void textIsAddedAndADoubleTapEditsIt() {
        Editor editor = open();
        Ui.click(editor, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With empty input the enter button only shows a toast and keeps the dialog open, so no
        // sticker is added.
        dialog.findViewById(R.id.enterTextBtn).performClick();
        assertEquals("Enter Text .....", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input)).setText("Hello");
        dialog.findViewById(R.id.enterTextBtn).performClick();
        assertFalse(dialog.isShowing());
        TextSticker text = (TextSticker) editor.stickerLayout.getCurrentSticker();
        assertEquals("Hello", text.getText());

        RectF bound = text.getMappedBound();
        // Two taps at the sticker's centre count as a double tap, which opens the text dialog
        // filled with the current text; saving changes that same sticker, so the count stays at 1.
        Ui.tap(editor.stickerLayout, bound.centerX(), bound.centerY());
        Ui.tap(editor.stickerLayout, bound.centerX(), bound.centerY());
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = (EditText) edit.findViewById(R.id.input);
        assertEquals("Hello", input.getText().toString());
        input.setText("Bye");
        edit.findViewById(R.id.enterTextBtn).performClick();
        assertEquals("Bye", text.getText());
        assertEquals(1, editor.stickerLayout.getStickerCount());
    }

    @Test
    public void eachFontCategoryListsItsFontsAndATapSetsTheFont() {
        Editor editor = open();
        Ui.click(editor, "Font");
        // The labels follow the row order of Constants.FONTS, so button i is checked against row
        // i.
        String[] categories = {"Brush", "Comic", "Decorative", "Groovy", "Love", "Modern", "Old", "Sans"};
        for (int i = 0; i < categories.length; i++) {
            Ui.click(editor, categories[i]);
            assertEquals(Constants.FONTS[i].length, editor.fontRv.getAdapter().getItemCount());
        }
        // With no text selected, tapping a font only shows a toast.
        Ui.tapItem(editor.fontRv, 1);
        assertEquals("Select Text First !", ShadowToast.getTextOfLatestToast());

        TextPaint paint = addText(editor, "Hello").getPaint();
        Ui.click(editor, "Font");
        Ui.click(editor, "Old");
        Ui.tapItem(editor.fontRv, 1);
        // Typefaces are compared through widths: a copy of the paint set to FONTS[6][1], the
        // second Old font, must measure Hello the same, while the default face must not, so the
        // first check is not met by chance.
        Paint expected = new Paint(paint);
        expected.setTypeface(Typeface.createFromAsset(editor.getAssets(), Constants.FONTS[6][1]));
        assertEquals(expected.measureText("Hello"), paint.measureText("Hello"), 0.01f);
        expected.setTypeface(Typeface.DEFAULT);
        assertFalse(expected.measureText("Hello") == paint.measureText("Hello"));
    }

    @Test
    public void shadowBarsAndPatternsStyleTheSelectedText() {
        Editor editor = open();
        Ui.click(editor, "Text");
        // Dismissing the text dialog leaves no text on the canvas, so the pattern tap hits the
        // no-selection toast.
        ShadowDialog.getLatestDialog().dismiss();
        Ui.tapItem(editor.textEffectRv, 0);
        assertEquals("Select Text First !", ShadowToast.getTextOfLatestToast());

        TextPaint paint = addText(editor, "Hi").getPaint();
        // Each shadow bar's progress becomes a pixel value one to one: radius 7, dx 4, dy 9.
        editor.shadowRadius.setProgress(7);
        editor.shadowX.setProgress(4);
        editor.shadowY.setProgress(9);
        assertEquals(7f, paint.getShadowLayerRadius(), 0f);
        assertEquals(4f, paint.getShadowLayerDx(), 0f);
        assertEquals(9f, paint.getShadowLayerDy(), 0f);
        // With no shadow colour picked, the shadow is blue.
        assertEquals(Color.BLUE, paint.getShadowLayerColor());
        Ui.tapItem(editor.textEffectRv, 1);
        // A pattern fills the letters through a BitmapShader set on the text paint.
        assertTrue(paint.getShader() instanceof BitmapShader);
    }

    @Test
    public void eachStickerCategoryAddsTheTappedStickerOnce() {
        Editor editor = open();
        Ui.click(editor, "Sticker");
        // The labels follow the row order of Constants.ITEMS, so category i is checked against
        // ITEMS[i][1].
        String[] categories = {"3D", "2D", "Funny", "Funky", "Simple"};
        for (int i = 0; i < categories.length; i++) {
            Ui.click(editor, categories[i]);
            Ui.tapItem(editor.stickerRv, 1);
            // Each tap adds exactly one sticker, so after category i the count is i + 1.
            assertEquals(i + 1, editor.stickerLayout.getStickerCount());
            Bitmap added = ((BitmapDrawable) ((DrawableSticker) editor.stickerLayout.getCurrentSticker()).getDrawable()).getBitmap();
            assertTrue(added.sameAs(BitmapFactory.decodeResource(editor.getResources(), Constants.ITEMS[i][1])));
        }
        // two taps as quick as a double tap are two stickers
        View item = editor.stickerRv.getLayoutManager().findViewByPosition(0);
        // RecyclerItemClickListener clears its double-tap listener, so taps 100 ms apart still
        // give two item clicks: five stickers from the loop plus two makes seven.
        for (int tap = 0; tap < 2; tap++) {
            Ui.tap(editor.stickerRv, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(categories.length + 2, editor.stickerLayout.getStickerCount());
    }

    @Test
    public void aPickedPhotoIsCroppedSquareIntoASticker() throws Exception {
        Editor editor = open();
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        Ui.click(editor, "Photo");
        // The Photo button starts the crop activity for a result; the test builds that screen from
        // the same intent and hands its result back to the Editor.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent result = Ui.pick(cropScreen, Ui.photo(new File(folder, "photo.png"), 300, 200, Color.CYAN));
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), result);
        Sticker photo = editor.stickerLayout.getCurrentSticker();
        // A 300 by 200 photo comes back as a 200 by 200 sticker: the square crop keeps the shorter
        // side.
        assertEquals(200, photo.getWidth());
        assertEquals(200, photo.getHeight());

        // a file that is not an image adds nothing
        File notes = new File(folder, "notes.txt");
        try (FileWriter out = new FileWriter(notes)) {
            out.write("not a picture");
        }
        Ui.click(editor, "Photo");
        crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        result = Ui.pick(cropScreen, notes);
        // For a file that is not an image the crop screen returns its error code, and the Editor
        // adds nothing, leaving the count at 1.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropScreen).getResultCode());
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), result);
        assertEquals(1, editor.stickerLayout.getStickerCount());
    }

    @Test
    public void stickersAreDrawnMovedFlippedZoomedAndDeleted() {
        Editor editor = open();
        StickerLayout canvas = editor.stickerLayout;
        Ui.click(editor, "Sticker");
        // Position 0 of the first sticker category, ITEMS[0][0].
        Ui.tapItem(editor.stickerRv, 0);
        Sticker image = canvas.getCurrentSticker();
        RectF start = image.getMappedBound();
        // Dragging from the centre moves the sticker by the drag itself, 80 left and 100 up,
        // within half a pixel.
        Ui.drag(canvas, start.centerX(), start.centerY(), start.centerX() - 80, start.centerY() - 100);
        RectF moved = image.getMappedBound();
        assertEquals(start.left - 80, moved.left, 0.5f);
        assertEquals(start.top - 100, moved.top, 0.5f);

        TextSticker text = addText(editor, "Hi");
        assertSame(text, canvas.getCurrentSticker());
        Bitmap drawn = Ui.draw(canvas);
        // the triangle's right angle is at its bottom left; the text is black; handles sit on the text
        assertEquals(0xFFDC2828, drawn.getPixel((int) moved.left + 20, (int) moved.bottom - 20));
        assertTrue(Ui.count(drawn, Color.BLACK) > 0);
        RectF textBound = text.getMappedBound();
        // The selected text's top-left corner carries the red handle.
        assertEquals(Color.RED, drawn.getPixel(Math.round(textBound.left), Math.round(textBound.top)));

        // A tap at the centre makes the image the Editor's selectedView; taps on its top-right and
        // bottom-left corners then flip it horizontally and vertically.
        Ui.tap(canvas, moved.centerX(), moved.centerY());
        assertSame(image, editor.selectedView);
        Ui.tap(canvas, moved.right, moved.top);
        Ui.tap(canvas, moved.left, moved.bottom);
        assertTrue(image.isFlippedHorizontally() && image.isFlippedVertically());
        drawn = Ui.draw(canvas);
        // After both flips the sticker's colour sample moves to the top right and is gone from the
        // bottom left.
        assertEquals(0xFFDC2828, drawn.getPixel((int) moved.right - 20, (int) moved.top + 20));
        assertFalse(drawn.getPixel((int) moved.left + 20, (int) moved.bottom - 20) == 0xFFDC2828);

        // Dragging the bottom-right handle 48 px out on both axes doubles the width while the
        // centre stays put, within 1 px.
        Ui.drag(canvas, moved.right, moved.bottom, moved.right + 48, moved.bottom + 48);
        RectF zoomed = image.getMappedBound();
        assertEquals(2 * moved.width(), zoomed.width(), 1f);
        assertEquals(moved.centerX(), zoomed.centerX(), 1f);

        // paused, the canvas is locked: no gesture, no handle
        controller.pause();
        // While paused the drag changes no bounds and no red handle is drawn.
        Ui.drag(canvas, zoomed.centerX(), zoomed.centerY(), zoomed.centerX() + 50, zoomed.centerY());
        assertEquals(zoomed, image.getMappedBound());
        assertEquals(0, Ui.count(Ui.draw(canvas), Color.RED));
        controller.resume();

        // The top-left handle deletes the selected image, leaving no current sticker and only the
        // text.
        Ui.tap(canvas, zoomed.left, zoomed.top);
        assertNull(canvas.getCurrentSticker());
        assertEquals(1, canvas.getStickerCount());

        Ui.tap(canvas, textBound.centerX(), textBound.centerY());
        // Selecting the text brings its red handles back, so the Clean check that follows is not
        // met by chance.
        assertTrue(Ui.count(Ui.draw(canvas), Color.RED) > 0);
        Ui.click(editor, "Clean");
        drawn = Ui.draw(canvas);
        // After Clean, none of the four handle colours appears anywhere on the drawn canvas.
        for (int handle : new int[]{Color.RED, Color.GREEN, Color.BLUE, 0xFFFF9800}) {
            assertEquals(0, Ui.count(drawn, handle));
        }
    }

    @Test
    public void theBottomPanelHidesAndShows() {
        Editor editor = open();
        editor.findViewById(R.id.slide_down_btn).performClick();
        Ui.idle();
        // Sliding down hides both the bottom panel and the Container.
        assertEquals(View.GONE, editor.relativeLayout.getVisibility());
        assertEquals(View.GONE, editor.Container.getVisibility());
        editor.findViewById(R.id.slide_up_btn).performClick();
        Ui.idle();
        assertEquals(View.VISIBLE, editor.relativeLayout.getVisibility());

        editor.findViewById(R.id.slide_down_btn).performClick();
        Ui.idle();
        Ui.click(editor, "Font");
        Ui.idle();
        assertEquals(View.VISIBLE, editor.Container.getVisibility());
        // Choosing Font while the panel is hidden shows the Container again, on child 1.
        assertEquals(1, editor.Container.getDisplayedChild());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Editor editor = open();
        // Back asks first: the negative button keeps the Editor open, the positive one finishes
        // it.
        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved Data Will Be Lost", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void storageIsAskedForAndTheCacheEmptiedOnStop() throws Exception {
        Editor editor = open();
        // With nothing granted the last request is write; with write granted only read is left to
        // ask, so the Editor checks read before write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor = open();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);

        // A file in a subfolder checks that stopping the Editor empties the cache depth first,
        // folders included.
        File leftover = new File(editor.getCacheDir(), "cropped/photo.png");
        leftover.getParentFile().mkdirs();
        assertTrue(leftover.createNewFile());
        controller.pause().stop();
        assertEquals(0, editor.getCacheDir().listFiles().length);
    }
}
