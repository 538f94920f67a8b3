/*
 * A RecyclerView that holds back programmatic smooth scrolls while the user touches the list, or
 * for 30 seconds after release when the list is not at its bottom. onTouchEvent records the touch
 * flag and release time. onScrollStateChanged records whether the last item is visible once
 * scrolling stops. smoothScrollToPosition combines both: it either scrolls and calls touchScroll,
 * or skips and reports the running count of skipped scrolls through unTouchScroll. reset and
 * resetScrollToPosition clear the release time so it no longer blocks.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView extends RecyclerView {

    private TouchScrollListener mListener;
    private long mTouchUpTime;
    private boolean isTouch;
    /**
     * Skipped smooth scrolls in a row; set back to zero when a scroll goes through.
     */
    private int count;
    /**
     * Starts true, so a list that has not scrolled yet counts as being at the bottom.
     */
    private boolean isScrollDown = true;
    private int lastPosition = -1;

    public boolean isScrollDown() {
        return isScrollDown;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 0 is the idle state, so the bottom check runs only after scrolling stops.
        if (state == 0) {

            LayoutManager manager = getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            }
            // Example: with 10 items and last visible position 9, the list is at the bottom. With
            // a non-linear layout manager, lastPosition keeps its earlier value.
            if (lastPosition == manager.getItemCount() - 1) {
                //滚动到底部
                isScrollDown = true;
                if (null != mListener) {
                    mListener.touchScroll();
                }
            } else {
                isScrollDown = false;
            }
        }
    }

    public TouchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public boolean isTouched() {
        return isTouch;
    }

    public TouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TouchScrollListener {
        void touchScroll();

        void unTouchScroll(int count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                // The release time starts the 30 second window that smoothScrollToPosition checks.
                mTouchUpTime = System.currentTimeMillis();
                break;
        }
        return super.onTouchEvent(e);
    }

    public void reset() {
        mTouchUpTime = 0;
    }

    public void resetScrollToPosition(int position) {
        // Clearing the release time first lets this scroll through unless a finger is still down.
        mTouchUpTime = 0;
        smoothScrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Skips while touching, or when the release was under 30000 ms ago and the bottom is out
        // of view. Example: released 12 s ago and not at the bottom, the scroll is dropped and
        // count rises by one.
        if (isTouch || (mTouchUpTime > 0
                && !isScrollDown
                && (System.currentTimeMillis() - mTouchUpTime) < 30 * 1000)) {
            count += 1;
            if (mListener != null) {
                mListener.unTouchScroll(count);
            }
            return;
        }
        // A scroll that goes through ends the run of skipped scrolls.
        count = 0;
        if (mListener != null) {
            mListener.touchScroll();
        }
        super.smoothScrollToPosition(position);
    }

    public void setTouchScrollListener(TouchScrollListener listener) {
        this.mListener = listener;
    }
}
