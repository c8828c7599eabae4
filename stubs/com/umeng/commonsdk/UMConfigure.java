// Stand-in for the Umeng SDK: its start, which only writes to the log (no app key, nothing is sent).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init deviceType " + deviceType);
    }
}
