/*
 * Keeps the ViewPager from reacting to swipes while mIsScrollable is false: both touch handlers
 * check that flag and pass the event to ViewPager only when it is true.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * 是否可以滚动,默认不可以滚动
     */
    private boolean mIsScrollable = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsScrollable){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining to intercept leaves every gesture to the child views of the pages.
        if (!mIsScrollable){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
