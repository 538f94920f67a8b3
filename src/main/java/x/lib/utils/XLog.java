/*
 * Passes log calls at five levels to android.util.Log. Each level has a one-argument form that
 * uses the fixed tag "XLog" and a two-argument form that takes its tag from any object. Every call
 * checks the constant sLogShow first, so setting it to false silences all output.
 */
package x.lib.utils;

import android.util.Log;

/**
 * Log helper. A tag may be given as a String or as any object, whose class name is then used.
 * Lines are written only while {@link #isLogShow()} is true.
 */
public final class XLog {

    private static final String TAG = "XLog";

    private static final boolean sLogShow = true;

    private XLog() {
    }

    public static boolean isLogShow() {
        return sLogShow;
    }

    private static String tag(Object tag) {
        // A null tag falls back to the default tag.
        if (tag == null) {
            return TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        // Any other object gives its class's simple name, so passing this tags lines with the
        // caller's class; an anonymous class gives an empty name.
        return tag.getClass().getSimpleName();
    }

    private static String text(Object msg) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        return String.valueOf(msg);
    }

    public static void v(Object msg) {
        if (sLogShow) Log.v(TAG, text(msg));
    }

    public static void v(Object tag, Object msg) {
        if (sLogShow) Log.v(tag(tag), text(msg));
    }

    public static void d(Object msg) {
        if (sLogShow) Log.d(TAG, text(msg));
    }

    public static void d(Object tag, Object msg) {
        if (sLogShow) Log.d(tag(tag), text(msg));
    }

    public static void i(Object msg) {
        if (sLogShow) Log.i(TAG, text(msg));
    }

    public static void i(Object tag, Object msg) {
        if (sLogShow) Log.i(tag(tag), text(msg));
    }

    public static void w(Object msg) {
        if (sLogShow) Log.w(TAG, text(msg));
    }

    public static void w(Object tag, Object msg) {
        if (sLogShow) Log.w(tag(tag), text(msg));
    }

    public static void e(Object msg) {
        if (sLogShow) Log.e(TAG, text(msg));
    }

    public static void e(Object tag, Object msg) {
        if (sLogShow) Log.e(tag(tag), text(msg));
    }
}
