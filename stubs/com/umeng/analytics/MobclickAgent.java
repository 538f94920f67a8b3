package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common). The served package's classes
 * carry no stack-map frames, so the JVM host (Robolectric) refuses to load them; this one
 * sends nothing anywhere and only writes each event to the log.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    /** Called before the app kills its own process: nothing is pending here. */
    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
