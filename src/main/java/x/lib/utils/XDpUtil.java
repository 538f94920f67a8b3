package x.lib.utils;

import android.content.Context;

import x.lib.XLibrary;

/**
 * dp / px conversion with the display density of the application context.
 */
public final class XDpUtil {

    private XDpUtil() {
    }

    private static float density() {
        Context context = XLibrary.getAppContext();
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    /**
     * px to dp, rounded to the nearest dp.
     */
    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }
}
