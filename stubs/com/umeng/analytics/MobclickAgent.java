// Stand-in for the Umeng analytics SDK: nothing is sent. Each event is kept in EVENTS (its name and
// a copy of its map), so what was reported can be read, and is written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** The events reported so far, oldest first. */
    public static final List<Event> EVENTS = new ArrayList<>();

    public static class Event {
        public final String name;
        public final Map<String, String> map;

        Event(String name, Map<String, String> map) {
            this.name = name;
            this.map = map;
        }
    }

    public static void onEvent(Context context, String name, Map<String, String> map) {
        EVENTS.add(new Event(name, new HashMap<>(map)));
        Log.i(TAG, "event " + name + " " + map);
    }

    /**
     * The page and session calls are only logged and not kept in EVENTS, whereas Umeng counts them
     * toward its page and session statistics.
     */
    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
