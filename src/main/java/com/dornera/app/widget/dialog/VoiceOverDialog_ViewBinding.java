/*
 * Wires VoiceOverDialog's annotated fields and click handling. The constructor finds each view by
 * id, stores it on the dialog's fields and attaches a debouncing listener that forwards to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners
 * later. unbind clears every field and listener and may run only once; a second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VoiceOverDialog_ViewBinding implements Unbinder {
    /**
     * This is the dialog being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private VoiceOverDialog target;

    private View viewAvatar;
    private View viewName;
    private View viewReport;
    private View viewFocus;
    private View viewAgain;
    private View viewOut;

    @UiThread
    public VoiceOverDialog_ViewBinding(VoiceOverDialog target) {
        // With no explicit source, views are searched in the window's decor view, so
        // setContentView must have run first or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceOverDialog_ViewBinding(final VoiceOverDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout missing
        // a bound view fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.dialog_voice_over_avatar, "field 'mAvatar' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if the layout declares a
        // different type.
        target.mAvatar = Utils.castView(view, R.id.dialog_voice_over_avatar, "field 'mAvatar'", ImageView.class);
        viewAvatar = view;
        // All six listeners go to the same onViewClicked, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_voice_over_name, "field 'mName' and method 'onViewClicked'");
        target.mName = Utils.castView(view, R.id.dialog_voice_over_name, "field 'mName'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTime = Utils.findRequiredViewAsType(source, R.id.dialog_voice_over_time, "field 'mTime'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.dialog_voice_over_price, "field 'mPrice'", TextView.class);
        target.mPriceName = Utils.findRequiredViewAsType(source, R.id.dialog_voice_over_price_h, "field 'mPriceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_voice_over_report, "field 'mReport' and method 'onViewClicked'");
        target.mReport = Utils.castView(view, R.id.dialog_voice_over_report, "field 'mReport'", TextView.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_voice_over_focus, "field 'mFocus' and method 'onViewClicked'");
        target.mFocus = Utils.castView(view, R.id.dialog_voice_over_focus, "field 'mFocus'", TextView.class);
        viewFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_voice_over_again, "field 'mAgain' and method 'onViewClicked'");
        target.mAgain = Utils.castView(view, R.id.dialog_voice_over_again, "field 'mAgain'", TextView.class);
        viewAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The divider is only hidden later, so it gets a field but no listener.
        target.mLine = Utils.findRequiredView(source, R.id.dialog_voice_over_lll, "field 'mLine'");
        // The out button is clickable only and has no field on the dialog, so this binding is the
        // only holder of its view for unbind.
        view = Utils.findRequiredView(source, R.id.dialog_voice_over_out, "method 'onViewClicked'");
        viewOut = view;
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
        VoiceOverDialog target = this.target;
        // Guards against a second unbind, which would otherwise reach view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
        target.mTime = null;
        target.mPrice = null;
        target.mPriceName = null;
        target.mReport = null;
        target.mFocus = null;
        target.mAgain = null;
        target.mLine = null;

        // Removing the listeners drops the references to the dialog that the views hold through
        // them.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewFocus.setOnClickListener(null);
        viewFocus = null;
        viewAgain.setOnClickListener(null);
        viewAgain = null;
        viewOut.setOnClickListener(null);
        viewOut = null;
    }
}
