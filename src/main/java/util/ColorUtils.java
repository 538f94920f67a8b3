package util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The colour with its alpha set to the fraction (0 transparent, 1 opaque; clamped).
     */
    public static int withAlpha(int color, float alpha) {
        float fraction = Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Math.round(fraction * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
