/*
 * Each offset change becomes a fraction of the bar's total scroll range. That fraction goes first
 * to Callback and then to OnOffsetListener; either one may be null and is then skipped. After
 * that, mState, kept across calls, makes the expanded or collapsed notice fire once per arrival at
 * an end rather than on every offset reported there.
 */
package util;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's vertical offset into a collapse fraction (0 expanded, 1 collapsed) and tells
 * when the bar reaches either end. Add it to the bar with addOnOffsetChangedListener.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public interface Callback {
        void onOffsetChanged(AppBarLayout appBarLayout, float offset);

        void onExpanded(AppBarLayout appBarLayout);

        void onCollapsed(AppBarLayout appBarLayout);
    }

    public interface OnOffsetListener {
        void onFractionChanged(AppBarLayout appBarLayout, float scale);

        void onExpanded(AppBarLayout appBarLayout);

        void onCollapsed(AppBarLayout appBarLayout);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;

    private final AppBarLayout mAppBarLayout;
    private Callback mCallback;
    private OnOffsetListener mOnOffsetListener;
    /**
     * Starts idle, so the first offset seen at either end is reported.
     */
    private int mState = STATE_IDLE;

    public AppBarOffsetListener(AppBarLayout appBarLayout) {
        this.mAppBarLayout = appBarLayout;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setOnOffsetListener(OnOffsetListener listener) {
        this.mOnOffsetListener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // A zero range gives 0 instead of dividing by zero. Otherwise, offset -150 with range 300
        // gives 0.5, and the min caps any overshoot at 1.
        float fraction = range == 0 ? 0f : Math.min(1f, Math.abs(verticalOffset) / (float) range);
        if (mCallback != null) {
            mCallback.onOffsetChanged(appBarLayout, fraction);
        }
        if (mOnOffsetListener != null) {
            mOnOffsetListener.onFractionChanged(appBarLayout, fraction);
        }
        if (verticalOffset == 0) {
            if (mState != STATE_EXPANDED) {
                mState = STATE_EXPANDED;
                if (mCallback != null) mCallback.onExpanded(appBarLayout);
                if (mOnOffsetListener != null) mOnOffsetListener.onExpanded(appBarLayout);
            }
        } else if (range != 0 && Math.abs(verticalOffset) >= range) {
            if (mState != STATE_COLLAPSED) {
                mState = STATE_COLLAPSED;
                if (mCallback != null) mCallback.onCollapsed(appBarLayout);
                if (mOnOffsetListener != null) mOnOffsetListener.onCollapsed(appBarLayout);
            }
        } else {
            // Any position between the ends resets the state, so reaching an end again reports it
            // again.
            mState = STATE_IDLE;
        }
    }
}
