/*
 * Connects AboutActivity's logo, version and channel fields to views in the inflated layout. The
 * constructor looks up each id and checks its type, and unbind sets the fields back to null. A
 * second unbind throws because the stored target is cleared first.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected type.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'mLogo'", ImageView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
        target.mChannel = Utils.findRequiredViewAsType(source, R.id.about_channel, "field 'mChannel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // The target field doubles as the bound flag; once null, unbinding again is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mVersion = null;
        target.mChannel = null;
    }
}
