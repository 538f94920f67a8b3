/*
 * Binds a ChatToolbar's fields to views inside the given source view, wires their clicks, and
 * undoes both in unbind. Each of the five clickable views (back, avatar, title, follow, more) is
 * looked up as required, cast to its field type, kept in its own View field, and given a listener
 * that forwards to onViewClicked. The online dot and intimacy text are bound without listeners.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatToolbar_ViewBinding implements Unbinder {
    private ChatToolbar target;

    /**
     * The clickable views are held here so unbind can still remove their listeners after the
     * target's fields are cleared.
     */
    private View view7f090c69;

    private View view7f090c68;

    private View view7f090c71;

    private View view7f090c6d;

    private View view7f090c6f;

    @UiThread
    public ChatToolbar_ViewBinding(ChatToolbar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every one of these views. The description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", ImageView.class);
        view7f090c69 = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, ahead of the
        // fast-double-click check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_avatar, "field 'mAvatar' and method 'onViewClicked'");
        target.mAvatar = Utils.castView(view, R.id.toolbar_avatar, "field 'mAvatar'", ImageView.class);
        view7f090c68 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with no listener, so the online dot has no click handling here.
        target.mOnline = Utils.findRequiredView(source, R.id.toolbar_online, "field 'mOnline'");
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle' and method 'onViewClicked'");
        target.mTitle = Utils.castView(view, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        view7f090c71 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_focus, "field 'mFocus' and method 'onViewClicked'");
        target.mFocus = Utils.castView(view, R.id.toolbar_focus, "field 'mFocus'", TextView.class);
        view7f090c6d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Also bound without a listener, and required, so the layout must contain it.
        target.mTvtIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'mTvtIntimacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore' and method 'onViewClicked'");
        target.toolbarMore = Utils.castView(view, R.id.toolbar_more, "field 'toolbarMore'", ImageView.class);
        view7f090c6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target first, so a second call throws IllegalStateException. It then nulls each
     * toolbar field and detaches each listener that referred back to the toolbar.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatToolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mAvatar = null;
        target.mOnline = null;
        target.mTitle = null;
        target.mFocus = null;
        target.mTvtIntimacy = null;
        target.toolbarMore = null;

        view7f090c69.setOnClickListener(null);
        view7f090c69 = null;
        view7f090c68.setOnClickListener(null);
        view7f090c68 = null;
        view7f090c71.setOnClickListener(null);
        view7f090c71 = null;
        view7f090c6d.setOnClickListener(null);
        view7f090c6d = null;
        view7f090c6f.setOnClickListener(null);
        view7f090c6f = null;
    }
}
