/*
 * Connects an IncludeEmpty to its layout. The constructor looks up the image, message and button
 * by id and stores them in the target's fields, then sends button clicks through ButterKnife's
 * DebouncingOnClickListener to onViewClicked. unbind clears those fields and the button's
 * listener, and can run only once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncludeEmpty_ViewBinding implements Unbinder {
    private IncludeEmpty target;

    @UiThread
    public IncludeEmpty_ViewBinding(IncludeEmpty target, View source) {
        this.target = target;

        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTvEmpty'", TextView.class);
        View view;
        // The button is found once, kept in view so the listener and emptyButtonView can use it,
        // then cast to Button; a missing or wrongly typed view makes the Utils call throw.
        target.mButton = Utils.castView(view = Utils.findRequiredView(source, R.id.empty_button, "field 'mButton' and method 'onViewClicked'"), R.id.empty_button, "field 'mButton'", Button.class);
        emptyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IncludeEmpty target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mButton = null;

        emptyButtonView.setOnClickListener(null);
        emptyButtonView = null;
    }

    // Kept so the click listener can be detached in unbind()
    private View emptyButtonView;

}
