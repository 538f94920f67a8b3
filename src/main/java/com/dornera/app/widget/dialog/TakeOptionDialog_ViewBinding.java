/*
 * Binds a TakeOptionDialog to its three option views. Both option labels go into the dialog's
 * fields, and all three views send clicks to onViewClicked through debouncing listeners. unbind
 * nulls the fields and removes the listeners, and a second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TakeOptionDialog_ViewBinding implements Unbinder {
    private TakeOptionDialog target;
    private View viewOptionOne;
    private View viewOptionTwo;
    private View viewOptionCancel;

    /**
     * Roots the lookups at the dialog window's decor view, so the layout must already be in the
     * window.
     */
    @UiThread
    public TakeOptionDialog_ViewBinding(TakeOptionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeOptionDialog_ViewBinding(final TakeOptionDialog target, View source) {
        this.target = target;
        View view;
        // Required lookup: throws if the id is absent, and castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.take_option_one, "field 'mOptionOne' and method 'onViewClicked'");
        target.mOptionOne = Utils.castView(view, R.id.take_option_one, "field 'mOptionOne'", TextView.class);
        viewOptionOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_option_two, "field 'mOptionTwo' and method 'onViewClicked'");
        target.mOptionTwo = Utils.castView(view, R.id.take_option_two, "field 'mOptionTwo'", TextView.class);
        viewOptionTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel has no field on the dialog, so this reference is the only one unbind can use to
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.take_option_cancel, "method 'onViewClicked'");
        viewOptionCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeOptionDialog target = this.target;
        // Guards against a repeated unbind. The target is cleared next, so this check trips on any
        // later call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mOptionOne = null;
        target.mOptionTwo = null;
        // Detaching the listeners removes the anonymous classes' hold on the dialog.
        viewOptionOne.setOnClickListener(null);
        viewOptionOne = null;
        viewOptionTwo.setOnClickListener(null);
        viewOptionTwo = null;
        viewOptionCancel.setOnClickListener(null);
        viewOptionCancel = null;
    }
}
