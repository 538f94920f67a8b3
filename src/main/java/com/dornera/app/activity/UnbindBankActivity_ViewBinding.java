/*
 * Wires UnbindBankActivity's five card text views and its confirm button from the source view, and
 * undoes that in unbind. The button view is kept in sureView so unbind can remove its listener.
 * Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, before reaching
 * onViewClicked.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnbindBankActivity_ViewBinding implements Unbinder {
    public UnbindBankActivity target;

    public View sureView;

    @UiThread
    public UnbindBankActivity_ViewBinding(UnbindBankActivity target, View source) {
        this.target = target;

        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.unbind_card_no, "field 'mCardNo'", TextView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.unbind_card_type, "field 'mCardType'", TextView.class);
        target.mCardName = Utils.findRequiredViewAsType(source, R.id.unbind_card_name, "field 'mCardName'", TextView.class);
        target.mCardId = Utils.findRequiredViewAsType(source, R.id.unbind_card_id, "field 'mCardId'", TextView.class);
        target.mCardPhone = Utils.findRequiredViewAsType(source, R.id.unbind_card_phone, "field 'mCardPhone'", TextView.class);
        View view;
        // The button is only looked up, not stored on the target, since UnbindBankActivity
        // declares no field for it. The description string names the bound method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.unbind_card_sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnbindBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNo = null;
        target.mCardType = null;
        target.mCardName = null;
        target.mCardId = null;
        target.mCardPhone = null;

        // Removing the listener also drops the anonymous listener's reference to target.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
