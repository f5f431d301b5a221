/*
 * Each check asks for one storage permission only when it is not yet granted, under its own
 * request code (1 for read, 2 for write), so the activity's permission result can tell the two
 * apart. The request is asynchronous: the check returns before the user answers.
 */
package alnelin.bookcovermakerpro.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the storage permissions that saving and reading covers need.
 */
public class AppPermissions {
    Activity activity;

    public AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public void checkForReadPermission() {
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
    }

    public void checkForWritePermission() {
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
    }

    /**
     * A permission already granted brings no dialog and no result callback.
     */
    void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
