/*
 * Saves the current sticker layout as a PNG file and then opens it for viewing. SaveNow copies the
 * layout's drawing cache into its own bitmap on the calling thread, then hands it to an AsyncTask.
 * The task shows a progress dialog, writes the file on a background thread, and afterwards closes
 * the dialog, reports the outcome in a toast and unlocks the layout. On success it also tells the
 * media scanner about the file and starts SavedShow with the file's URI.
 */
package alnelin.bookcovermakerpro.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.xiaopo.flying.sticker.StickerLayout;

import alnelin.bookcovermakerpro.SavedShow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {
    Context mContext;
    RelativeLayout drawingCanvas;
    StickerLayout stickerLayout;
    public SaveImage(Context mContext, RelativeLayout drawingCanvas, StickerLayout stickerLayout) {
        this.mContext = mContext;
        this.drawingCanvas = drawingCanvas;
        this.stickerLayout = stickerLayout;
    }
    public void SaveNow(){
        // Enabling and building the cache first makes getDrawingCache return the layout's current
        // picture for the copy below.
        stickerLayout.setDrawingCacheEnabled(true);
        stickerLayout.buildDrawingCache(true);
        // The task gets a copy of the cache, so the cache is released at once and a redraw during
        // the write cannot change the picture.
        Bitmap canvasImage = stickerLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        stickerLayout.setDrawingCacheEnabled(false);
        stickerLayout.destroyDrawingCache();
        try {
            // The write runs in the background, so this returns before the file exists, and
            // results arrive only through onPostExecute.
            saveImageInSdCard(canvasImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void saveImageInSdCard(final Bitmap canvasImage) throws IOException {
        class Save extends AsyncTask<Void, Void, File> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                // The dialog is made on the UI thread before doInBackground starts and is kept in
                // a field so onPostExecute can dismiss it.
                dialog = new ProgressDialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show();
            }

            @Override
            protected File doInBackground(Void... voids) {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Every save goes into this one folder at the root of external storage; mkdirs
                // creates it and any missing parents on first use.
                File myDir = new File(root + File.separator + "DB BCMPRO SAVED");
                if (!myDir.exists())
                    myDir.mkdirs();

                // The file is named by the current time in milliseconds, so saves made at
                // different milliseconds get distinct names.
                File file = new File(myDir, System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 80 does not change the output.
                    canvasImage.compress(Bitmap.CompressFormat.PNG, 80, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    // This is reached when the folder could not be made or the file could not be
                    // opened for writing, and the null result makes onPostExecute report failure.
                    Log.e("ERROR: ", " FIle Not Found");
                    return null;
                } catch (IOException e) {
                    Log.e("ERROR: ", "FIle UNKNOWN ERROR");
                    e.printStackTrace();
                    return null;
                }

                // No File is returned when the write failed.
                return file;
            }

            @Override
            protected void onPostExecute(File file) {

                dialog.dismiss();

                Toast.makeText(mContext, file != null ? "Picture Saved Successfully" : "Picture Not Saved", Toast.LENGTH_SHORT).show();
                // The unlock comes before the null check, so the layout is unlocked whether or not
                // the save worked.
                stickerLayout.setLocked(false);
                if (file == null) {
                    return;
                }
                // The broadcast asks the media scanner to add the new file, and SavedShow receives
                // the file URI as a string under the key SAVED_FILE.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Intent intent = new Intent(mContext, SavedShow.class);
                intent.putExtra("SAVED_FILE", Uri.fromFile(file).toString());
                mContext.startActivity(intent);
            }
        }
        Save save = new Save();
        save.execute();
    }
}
