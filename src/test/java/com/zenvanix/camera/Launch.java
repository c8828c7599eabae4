/*
 * Follows the app's own navigation without input, one screen at a time, until nothing new starts.
 * Each screen is numbered in the order it appears, and that number begins its PNG file name, so
 * files sort in visit order. Two bounds keep the run finite: the number of screens and the wait
 * for each next one.
 */
package com.zenvanix.camera;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as Android does, with Robolectric as its host (README: "Run the app").
 * It starts the launcher activity, runs the main looper, starts each activity the app asks for,
 * prints it and writes a PNG of it under target/screens/. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        // The launcher intent seeds the loop; if it were null, no screen would be built.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screens = 0;
        // Stops after 300 screens, so an app that keeps starting activities still ends.
        for (int step = 0; step < 300 && next != null; step++) {
            Class<?> type = Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
            screens++;
            System.out.println("screen " + screens + ": " + type.getName());
            // Gives posted and delayed work half a second before the snapshot.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            snapshot(activity.getWindow().getDecorView(), new File(dir, screens + "-" + type.getSimpleName() + ".png"));
            next = null;
            // Waits up to 60 half-second idles, 30 seconds of looper time, for the next started
            // activity; if none starts, the run ends.
            for (int i = 0; i < 60 && next == null; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void snapshot(View view, File file) throws Exception {
        // max(1, ...) keeps createBitmap from getting a zero width or height, which a view that
        // was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect on the file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  wrote " + file.getPath());
    }
}
