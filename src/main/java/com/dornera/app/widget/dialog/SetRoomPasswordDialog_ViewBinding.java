/*
 * Connects SetRoomPasswordDialog to its layout. The constructor looks up five view fields in the
 * given source view and routes clicks on the cancel, confirm and wheat_dialog_rl views to
 * onViewClicked; unbind clears the fields and the listeners.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

public class SetRoomPasswordDialog_ViewBinding implements Unbinder {
    private SetRoomPasswordDialog target;

    private View dialogPwdCancelView;

    private View dialogPwdSureView;

    private View wheatDialogRlView;

    /**
     * Every lookup is required, so a layout missing any of these ids makes ButterKnife throw here
     * instead of leaving a null field.
     */
    @UiThread
    public SetRoomPasswordDialog_ViewBinding(final SetRoomPasswordDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves as both the field and the click target; castView then checks the type
        // and names the field in any error.
        view = Utils.findRequiredView(source, R.id.dialog_pwd_cancel, "field 'dialogPwdCancel' and method 'onViewClicked'");
        target.dialogPwdCancel = Utils.castView(view, R.id.dialog_pwd_cancel, "field 'dialogPwdCancel'", TextView.class);
        dialogPwdCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Title and counter are plain fields with no click handling.
        target.dialogPwdTitle = Utils.findRequiredViewAsType(source, R.id.dialog_pwd_title, "field 'dialogPwdTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_pwd_sure, "field 'dialogPwdSure' and method 'onViewClicked'");
        target.dialogPwdSure = Utils.castView(view, R.id.dialog_pwd_sure, "field 'dialogPwdSure'", TextView.class);
        dialogPwdSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dialogPwdEdit = Utils.findRequiredViewAsType(source, R.id.dialog_pwd_edit, "field 'dialogPwdEdit'", EditText.class);
        target.dialogPwdWords = Utils.findRequiredViewAsType(source, R.id.dialog_pwd_words, "field 'dialogPwdWords'", TextView.class);
        // This id has only a click handler and no field, so only the listener and
        // wheatDialogRlView hold it.
        view = Utils.findRequiredView(source, R.id.wheat_dialog_rl, "method 'onViewClicked'");
        wheatDialogRlView = view;
        // Debouncing wrappers drop rapid repeat taps on each of the three views.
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
        SetRoomPasswordDialog target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogPwdCancel = null;
        target.dialogPwdTitle = null;
        target.dialogPwdSure = null;
        target.dialogPwdEdit = null;
        target.dialogPwdWords = null;

        // Listeners are removed so the views no longer reference the dialog after unbinding.
        dialogPwdCancelView.setOnClickListener(null);
        dialogPwdCancelView = null;
        dialogPwdSureView.setOnClickListener(null);
        dialogPwdSureView = null;
        wheatDialogRlView.setOnClickListener(null);
        wheatDialogRlView = null;
    }
}
