/*
 * Each start button's method either starts a screen directly or, for colour and photo, goes
 * through openEditor, which passes the Editor one PIC_PATH string. A photo first goes through the
 * crop screen, and only a successful crop result reaches openEditor, carrying the cropped image's
 * URI. Back opens an exit dialog instead of leaving.
 */
package alnelin.bookcovermakerpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;

import alnelin.bookcovermakerpro.Dialogs.Dialogs;

/**
 * Start screen: a cover begins from a template, a colour or a photo, or the saved covers open.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void templatesFunc(View view) {
        startActivity(new Intent(this, Templates.class));
    }

    public void colorStartFunc(View view) {
        // "color" makes the Editor open the gradient dialog
        openEditor("color");
    }

    public void photoStartFunc(View view) {
        CropImage.activity().start(this);
    }

    public void savedFunc(View view) {
        startActivity(new Intent(this, Saved.class));
    }

    /**
     * PIC_PATH holds either the word "color" or a cropped image's URI string, so both start paths
     * share one extra.
     */
    public void openEditor(String picPath) {
        Intent intent = new Intent(this, Editor.class);
        intent.putExtra("PIC_PATH", picPath);
        startActivity(intent);
    }

    //Picked Photo as Background
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed crop comes back with another result code and opens nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            openEditor(CropImage.getActivityResult(data).getUri().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // With no call to super, back does not finish the activity; leaving goes through the exit
        // dialog.
        new Dialogs.AddExitDailog(this).show();
    }
}
