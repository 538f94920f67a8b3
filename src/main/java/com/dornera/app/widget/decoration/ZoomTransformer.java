/*
 * Scales ViewPager pages by their offset from the center. The centered page is at scale 1, pages
 * 0.2 or more away are at MIN_SCALE 0.8, and the scale changes linearly in between; for example,
 * an offset of -0.1 gives 0.9.
 */
package com.dornera.app.widget.decoration;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages beyond a full page to either side keep the minimum scale.
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // 正在显示的view [-1,1]
            if (position < 0) {
                // 左侧页面：scale = 1 + position，最小0.8
                float scale = position < -0.2f ? -0.2f : position;
                // The offset is clamped at -0.2, so -0.5 gives 1 + (-0.2) = 0.8.
                float scaleFactor = 1 + scale;
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            } else {
                // 右侧页面：scale = 1 - position，最小0.8
                float scale = position > 0.2 ? 0.2f : position;
                // The offset is clamped at 0.2, so 0.1 gives 0.9 and 0.7 gives 0.8.
                float scaleFactor = 1 - scale;
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            }
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
