/*
 * Binds VoiceUserDialog's views from the dialog window. Eight fields are assigned, and the avatar
 * image, name, report and follow views each get a debouncing listener that forwards to
 * onViewClicked. Those four views are kept so unbind can remove their listeners; unbind also nulls
 * the fields and throws if the binding was already cleared. The tag row is not touched here
 * because the dialog builds it itself.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VoiceUserDialog_ViewBinding implements Unbinder {
    private VoiceUserDialog target;

    private View viewAvatar;
    private View viewName;
    private View viewReport;
    private View viewFocus;

    @UiThread
    public VoiceUserDialog_ViewBinding(VoiceUserDialog target) {
        // The decor view of the dialog window is the search root, so setContentView must have run
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceUserDialog_ViewBinding(final VoiceUserDialog target, View source) {
        this.target = target;

        View view;
        // The avatar frame is bound only so it can be resized; the clickable view is the inner
        // image.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.dialog_voice_avatar, "field 'mAvatarView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_voice_user_avatar, "field 'mAvatar' and method 'onViewClicked'");
        target.mAvatar = Utils.castView(view, R.id.dialog_voice_user_avatar, "field 'mAvatar'", ImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is typed as a plain View, but setUserInfo casts its layout params to FrameLayout
        // params, so its parent in the layout must be a FrameLayout.
        target.mFrameLayout = Utils.findRequiredView(source, R.id.dialog_voice_user_content, "field 'mFrameLayout'");
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.dialog_voice_user_info, "field 'mInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_voice_user_name, "field 'mName' and method 'onViewClicked'");
        target.mName = Utils.castView(view, R.id.dialog_voice_user_name, "field 'mName'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only for display, such as the signature text, get a field but no listener.
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.dialog_voice_user_intro, "field 'mIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_voice_user_report, "field 'mReport' and method 'onViewClicked'");
        target.mReport = Utils.castView(view, R.id.dialog_voice_user_report, "field 'mReport'", TextView.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_voice_user_focus, "field 'mFocus' and method 'onViewClicked'");
        target.mFocus = Utils.castView(view, R.id.dialog_voice_user_focus, "field 'mFocus'", TextView.class);
        viewFocus = view;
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
        VoiceUserDialog target = this.target;
        // A second unbind throws rather than touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mAvatar = null;
        target.mFrameLayout = null;
        target.mInfo = null;
        target.mName = null;
        target.mIntro = null;
        target.mReport = null;
        target.mFocus = null;

        // Detaching the listeners lets the views stop referencing the dialog.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewFocus.setOnClickListener(null);
        viewFocus = null;
    }
}
