/*
 * Wires the dialog's two buttons to its onViewClickListener method and undoes that wiring on
 * unbind. Views are looked up under a source root, which by default is the dialog window's decor
 * view. The content must therefore already be set, as the dialog constructor does before binding.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YouthModeTipsDialog_ViewBinding implements Unbinder {
    private YouthModeTipsDialog target;

    private View tvComeIn;
    private View tvKnow;

    @UiThread
    public YouthModeTipsDialog_ViewBinding(YouthModeTipsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouthModeTipsDialog_ViewBinding(final YouthModeTipsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent from the layout, and names the
        // bound method in its message.
        view = Utils.findRequiredView(source, R.id.tv_come_in, "method 'onViewClickListener'");
        tvComeIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClickListener'");
        tvKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently. Listeners are cleared so the views
        // stop calling into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvComeIn.setOnClickListener(null);
        tvComeIn = null;
        tvKnow.setOnClickListener(null);
        tvKnow = null;
    }
}
