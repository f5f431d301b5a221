/*
 * Empties the app's cache folder depth first, deleting children before their folder, because
 * File.delete does not remove a folder that still holds files.
 */
package alnelin.bookcovermakerpro.Utility;

import android.content.Context;

import java.io.File;

public class AppUtils {

    //Empty the app's cache folder
    public static void deleteCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
    }

    /**
     * listFiles returns null for a plain file, which ends the recursion; failed deletes are
     * ignored.
     */
    static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
