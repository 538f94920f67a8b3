/*
 * Binds a SureProsalDialog to its views. The header text view goes into the dialog's field, and
 * both buttons send clicks to onClickListener through debouncing listeners. unbind clears the
 * field and the listeners, and it throws on a repeated call.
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

public class SureProsalDialog_ViewBinding implements Unbinder {
    private SureProsalDialog target;
    private View viewConfirmButton;
    private View viewCancelButton;

    /**
     * Uses the dialog window's decor view as the root, so the content view must already be set
     * when this runs.
     */
    @UiThread
    public SureProsalDialog_ViewBinding(SureProsalDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SureProsalDialog_ViewBinding(final SureProsalDialog target, View source) {
        this.target = target;

        target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
        View view;
        // The buttons have no fields on the dialog. These private references exist so unbind can
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.dialog_main_cancel_button, "method 'onClickListener'");
        viewCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_main_confirm_button, "method 'onClickListener'");
        viewConfirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SureProsalDialog target = this.target;
        // A null target means the bindings were already cleared. Because the target is nulled
        // right after this check, any later call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTopName = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;
        viewConfirmButton.setOnClickListener(null);
        viewConfirmButton = null;
    }
}
