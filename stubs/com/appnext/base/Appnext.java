// Stand-in for the Appnext SDK: its start, which has nothing to set up here.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /**
     * Does nothing; the Appnext SDK's init starts the library.
     */
    public static void init(Context context) {
    }
}
