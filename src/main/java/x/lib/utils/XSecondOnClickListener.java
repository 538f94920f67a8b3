package x.lib.utils;

import android.view.View;

/**
 * A click listener for buttons tapped in quick series (such as the gift combo button). It keeps
 * its own short window instead of the app-wide one of XOnClickListener: a tap within 300 ms of
 * this listener's previous accepted tap is dropped, and other listeners' taps do not count.
 */
public abstract class XSecondOnClickListener implements View.OnClickListener {

    private static final long INTERVAL = 300;

    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onXClick(v);
    }

    public abstract void onXClick(View v);
}
