/*
 * Returns the current display width in pixels, taken from the context's resources.
 */
package com.zenvanix.camera.util;

import android.content.Context;

public class AppUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
