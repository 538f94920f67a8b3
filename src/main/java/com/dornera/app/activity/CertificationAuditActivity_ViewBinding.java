/*
 * Binds CertificationAuditActivity's views by id and routes clicks on auth_status to its
 * onViewClicked, then undoes both in unbind. The constructor writes each found view straight into
 * the activity's public fields, and the required lookups fail when the layout lacks an id. It
 * keeps the target and the clicked view so that unbind can clear them later.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CertificationAuditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind hits the "already cleared" check.
     */
    public CertificationAuditActivity target;

    /**
     * Kept only so unbind can detach the click listener from the auth_status view.
     */
    public View statusView;

    @UiThread
    public CertificationAuditActivity_ViewBinding(CertificationAuditActivity target, View source) {
        this.target = target;

        target.authFailedReason = Utils.findRequiredViewAsType(source, R.id.auth_failed_reason, "field 'authFailedReason'", TextView.class);
        // One lookup supplies both the authStatus field and the click target, so the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.auth_status, "field 'authStatus' and method 'onViewClicked'");
        target.authStatus = Utils.castView(view, R.id.auth_status, "field 'authStatus'", TextView.class);
        statusView = view;
        // DebouncingOnClickListener dispatches a quick repeat tap only once, so onViewClicked does
        // not start two activities or two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.authFailed = Utils.findRequiredViewAsType(source, R.id.auth_failed, "field 'authFailed'", TextView.class);
        target.authIv = Utils.findRequiredViewAsType(source, R.id.auth_iv, "field 'authIv'", ImageView.class);
        target.authMoney = Utils.findRequiredViewAsType(source, R.id.auth_money, "field 'authMoney'", TextView.class);
        target.authAmout = Utils.findRequiredViewAsType(source, R.id.auth_amout, "field 'authAmout'", TextView.class);
        target.authFailed2 = Utils.findRequiredViewAsType(source, R.id.auth_failed_2, "field 'authFailed2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target into a local before nulling the field lets the method clear the
        // activity's fields after marking the binding as cleared.
        CertificationAuditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.authFailedReason = null;
        target.authStatus = null;
        target.authFailed = null;
        target.authIv = null;
        target.authMoney = null;
        target.authAmout = null;
        target.authFailed2 = null;

        // Removing the listener stops the detached view from calling back into the activity.
        statusView.setOnClickListener(null);
        statusView = null;
    }
}
