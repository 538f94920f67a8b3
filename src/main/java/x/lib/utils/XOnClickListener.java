package x.lib.utils;

import android.view.View;

/**
 * A click listener that drops taps following another tap too quickly (see isFastDoubleClick).
 * Subclasses handle the accepted taps in onXClick.
 */
public abstract class XOnClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static final long ONE_SECOND_INTERVAL = 1000;

    private static long sLastClickTime;
    private static long sLastOneSecondClickTime;

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            onXClick(v);
        }
    }

    public abstract void onXClick(View v);

    /**
     * True when the previous accepted tap, anywhere in the app, was less than 500 ms ago. A tap
     * that returns false becomes the new previous tap.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * The same check with a one second window, kept apart from isFastDoubleClick.
     */
    public static synchronized boolean isFastOneSecondClick() {
        long now = System.currentTimeMillis();
        if (now - sLastOneSecondClickTime < ONE_SECOND_INTERVAL) {
            return true;
        }
        sLastOneSecondClickTime = now;
        return false;
    }
}
