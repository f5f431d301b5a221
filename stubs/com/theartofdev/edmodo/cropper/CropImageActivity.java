// Stand-in for the photo cropper library (com.theartofdev.edmodo.cropper), written for this app:
// asks the system for an image, cuts the largest middle part of the fixed aspect ratio (the whole
// image when none is fixed), writes it as a PNG in the cache folder and hands back its uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    static final String EXTRA_FIXED = "CROP_FIXED";
    static final String EXTRA_ASPECT_X = "CROP_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_ASPECT_Y";
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap picked = BitmapFactory.decodeStream(in);
            in.close();
            if (picked == null) {
                throw new IOException("Not an image: " + data.getData());
            }
            Bitmap cropped = crop(picked);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }

    Bitmap crop(Bitmap bitmap) {
        int ax = getIntent().getIntExtra(EXTRA_ASPECT_X, 0);
        int ay = getIntent().getIntExtra(EXTRA_ASPECT_Y, 0);
        if (!getIntent().getBooleanExtra(EXTRA_FIXED, false) || ax <= 0 || ay <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Largest part of the ratio ax:ay that fits, taken from the middle
        int cw = Math.min(w, h * ax / ay);
        int ch = Math.min(h, cw * ay / ax);
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
