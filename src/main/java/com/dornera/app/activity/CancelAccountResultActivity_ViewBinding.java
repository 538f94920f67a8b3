/*
 * Connects CancelAccountResultActivity to its layout through ButterKnife. The constructor looks up
 * the avatar, name and number views by id and stores them in the activity's fields, then gives the
 * confirm and cancel buttons debouncing click listeners that both call the activity's
 * onViewClicked. unbind undoes this by clearing those fields and detaching the listeners, and it
 * may run only once.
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

import x.lib.view.image.round.RoundedImageView;

public class CancelAccountResultActivity_ViewBinding implements Unbinder {
    public CancelAccountResultActivity target;

    /**
     * The button views are kept here only so that unbind can remove their listeners later.
     */
    public View viewSure;
    public View viewCancel;

    @UiThread
    public CancelAccountResultActivity_ViewBinding(final CancelAccountResultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup carries a description of the field it fills, which is used in the
        // error raised when the view is missing from the layout.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RoundedImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancellation_sure, "method 'onViewClicked'");
        viewSure = view;
        // Both buttons share one handler; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancellation_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelAccountResultActivity target = this.target;
        // A null target means unbind has already run, so a second call fails instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
        target.mId = null;

        // Removing the listeners stops the buttons from calling back into an activity whose bound
        // fields are now null.
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
