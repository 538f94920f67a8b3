/*
 * Binds AuthResultActivity's three display views and its complete button under a root view, and
 * routes debounced clicks on the button to auth. The button is both a field and a click target, so
 * it is looked up once, cast to TextView for the field, and given the listener. unbind clears the
 * fields and listener and throws if called a second time.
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

public class AuthResultActivity_ViewBinding implements Unbinder {
    public AuthResultActivity target;

    public View view2131296432;

    @UiThread
    public AuthResultActivity_ViewBinding(AuthResultActivity activity, View source) {
        this.target = activity;
        activity.mAuthIcon = Utils.findRequiredViewAsType(source, R.id.auth_auth_icon, "field 'mAuthIcon'", ImageView.class);
        activity.mAuthText = Utils.findRequiredViewAsType(source, R.id.auth_auth_text, "field 'mAuthText'", TextView.class);
        activity.mAuthRemark = Utils.findRequiredViewAsType(source, R.id.auth_auth_remark, "field 'mAuthRemark'", TextView.class);
        View clickView = Utils.findRequiredView(source, R.id.auth_complete, "field 'mAuthComplete' and method 'auth'");
        activity.mAuthComplete = Utils.castView(clickView, R.id.auth_complete, "field 'mAuthComplete'", TextView.class);
        // Kept so unbind can remove the click listener after the activity's field has been nulled.
        this.view2131296432 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.auth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes any later unbind throw instead of clearing twice.
        AuthResultActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mAuthIcon = null;
            activity.mAuthText = null;
            activity.mAuthRemark = null;
            activity.mAuthComplete = null;
            this.view2131296432.setOnClickListener(null);
            this.view2131296432 = null;
        }
    }
}
