/*
 * Assigns RecommendDialog's grid field and forwards taps on the close button to onClose through a
 * debouncing listener. unbind clears both, and a second call to unbind throws
 * IllegalStateException.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendDialog_ViewBinding implements Unbinder {
    private RecommendDialog target;

    private View viewRecommendClose;

    @UiThread
    public RecommendDialog_ViewBinding(RecommendDialog target) {
        // Looks views up in the dialog window's decor view. A missing id makes the lookup throw
        // instead of leaving the field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendDialog_ViewBinding(final RecommendDialog target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.recommend_close, "method 'onClose'");
        viewRecommendClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both the grid field and the close button's listener are cleared, so neither the dialog
        // nor this object keeps the other's views in use.
        target.mRecyclerView = null;

        viewRecommendClose.setOnClickListener(null);
        viewRecommendClose = null;
    }
}
