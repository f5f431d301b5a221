/*
 * Robolectric tests of saving and browsing covers. Save must write the sticker canvas into the
 * external-storage folder DB BCMPRO SAVED and start SavedShow with the file's uri. When a plain
 * file blocks that folder, Save must instead show a toast and start nothing. The Saved grid lists
 * that folder, and a tapped item opens ShareActivity at its index to share or delete that file.
 */
package alnelin.bookcovermakerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes drawing and PNG decoding produce real pixels, which the getPixel
 * checks below need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedTest {

    File folder = new File(Environment.getExternalStorageDirectory(), "DB BCMPRO SAVED");

    @Test
    public void saveWritesTheCanvasAndShowsIt() throws Exception {
        Intent blank = new Intent().putExtra("TEMPLATE", "templates/kids_1.webp");
        Editor editor = Robolectric.buildActivity(Editor.class, blank).setup().get();
        // The added sticker becomes the current one, and the layout draws its border and handles
        // unless it is locked.
        editor.stickerLayout.addImageSticker(R.drawable.sticker_2d_1);
        Ui.click(editor, "Save");

        Intent show = null;
        // Polls up to 100 times at 50 ms, about five seconds, running posted main-thread work each
        // round until the editor has started an activity.
        for (int i = 0; i < 100 && show == null; i++) {
            // the picture is written on a background thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            show = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(SavedShow.class.getName(), show.getComponent().getClassName());
        File saved = new File(Uri.parse(show.getStringExtra("SAVED_FILE")).getPath());
        assertEquals(folder, saved.getParentFile());
        Bitmap cover = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.stickerLayout.getWidth(), cover.getWidth());
        // the sticker is in the picture, without its handles
        assertEquals(0xFF2828DC, cover.getPixel(cover.getWidth() / 2 - 20, cover.getHeight() / 2 + 20));
        // Save must leave the layout unlocked, so stickers take touches and show their handles
        // again.
        assertFalse(editor.stickerLayout.isLocked());

        SavedShow savedShow = Robolectric.buildActivity(SavedShow.class, show).setup().get();
        assertEquals(cover.getWidth(), ((ImageView) savedShow.findViewById(R.id.saved_image)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNothing() throws Exception {
        // a file stands where the folder should be
        new FileOutputStream(folder).close();
        Editor editor = Robolectric.buildActivity(Editor.class, new Intent().putExtra("TEMPLATE", "templates/kids_1.webp")).setup().get();
        // Takes any activity started during setup off the list, so the null check below sees only
        // what Save starts.
        shadowOf(editor).getNextStartedActivity();
        Ui.click(editor, "Save");
        // Same polling, but waiting for a toast, since a failed save starts nothing.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Picture Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.stickerLayout.isLocked());
    }

    @Test
    public void savedCoversAreBrowsedSharedAndDeleted() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"1.png", "2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ActivityController<Saved> controller = Robolectric.buildActivity(Saved.class).setup();
        Saved saved = controller.get();
        RecyclerView grid = (RecyclerView) saved.findViewById(R.id.recycleViewLibrary);
        assertEquals(2, grid.getAdapter().getItemCount());

        Ui.tapItem(grid, 1);
        Intent open = shadowOf(saved).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("IMG_ID", -1));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertEquals(1, ((ViewPager) share.findViewById(R.id.share_pager)).getCurrentItem());
        // Index 1 of listFiles is taken as the shown file, which is the order the screen is
        // expected to use.
        File shown = folder.listFiles()[1];

        Ui.click(share, "Share");
        // Share starts a chooser, and the send intent rides inside it as EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Ui.click(share, "Delete");
        assertFalse(shown.exists());
        assertTrue(share.isFinishing());
        // Robolectric does not pass results between separately built activities, so the test hands
        // ShareActivity's result code to Saved, which must then list only the remaining file.
        shadowOf(saved).receiveResult(open, shadowOf(share).getResultCode(), null);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
