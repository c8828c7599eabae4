/*
 * Starts either the result screen or the launch screen from any context. Both paths go through
 * start, which adds the new-task flag before launching.
 */
package a.a;

import a.a.wt.ResultActivity;

import android.content.Context;
import android.content.Intent;

import com.zenvanix.camera.startuppage.StartActivity;

/**
 * Where the charge, weather and result screens hand over. Both work from an application context.
 */
public class Router {

    /**
     * Opens the screen that follows a charge or weather screen: the result screen, with no action.
     */
    public static void openNext(Context context) {
        start(context, new Intent(context, ResultActivity.class));
    }

    /**
     * Opens the app's own launch screen.
     */
    public static void openAfterResult(Context context) {
        start(context, new Intent(context, StartActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // Without FLAG_ACTIVITY_NEW_TASK, the platform refuses startActivity from a non-activity
        // context such as the application, so this flag is what lets callers pass one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
