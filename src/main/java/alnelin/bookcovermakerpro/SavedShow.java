/*
 * Reads the saved cover's location from the SAVED_FILE extra as a URI string and shows it in a
 * single ImageView.
 */
package alnelin.bookcovermakerpro;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the cover that was just saved.
 */
public class SavedShow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_show);

        ImageView savedImage = (ImageView) findViewById(R.id.saved_image);
        // The caller must put SAVED_FILE as a string that parses to a URI the ImageView can load.
        savedImage.setImageURI(Uri.parse(getIntent().getStringExtra("SAVED_FILE")));
    }
}
