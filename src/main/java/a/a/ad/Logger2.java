/*
 * Thin static wrappers over android.util.Log at debug and error level, so the ad classes log
 * through one place.
 */
package a.a.ad;

import android.util.Log;

/**
 * Debug and error logging for the ad code, written to android.util.Log under the caller's tag.
 */
public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
