package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh container, used in the list layouts. Refresh, load-more, the
 * listeners and the no-more-data state all come from SmartRefreshLayout.
 */
public class RefreshLayout extends SmartRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
