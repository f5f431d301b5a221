/*
 * Asks the package manager for the launcher intent instead of naming an activity, so the run
 * follows whatever the manifest marks as launcher. Robolectric's setup drives create, start and
 * resume, so the decor view is laid out before it is drawn into a bitmap of its own size. Native
 * graphics mode makes that drawing real pixels, which are then saved as PNG.
 */
package alnelin.bookcovermakerpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of starting the app: launches the activity that the manifest's launcher intent
 * names and writes a picture of its screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity has the launcher category, and
        // the next line then fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this needs the laid-out decor view.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screen written to target/app-start.png");
    }
}
