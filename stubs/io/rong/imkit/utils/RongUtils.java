// Stand-in for RongCloud IMKit's io.rong.imkit.utils.RongUtils: keeps the input board height per
// screen orientation in shared preferences.
package io.rong.imkit.utils;

import android.content.Context;

public class RongUtils {
    private static final String PREFS = "RongKitConfig";

    public static void saveKeyboardHeight(Context context, int orientation, int height) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("KeyBoardHeight" + orientation, height).apply();
    }

    public static int getSaveKeyBoardHeight(Context context, int orientation) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("KeyBoardHeight" + orientation, 0);
    }
}
