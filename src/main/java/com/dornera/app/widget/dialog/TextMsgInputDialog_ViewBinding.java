/*
 * Binds a TextMsgInputDialog to its edit field, send button and color toggle, storing each in the
 * dialog's fields. The send button and the toggle also forward clicks to onViewClicked through
 * debouncing listeners. unbind clears the fields and the listeners, and it throws if called a
 * second time.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextMsgInputDialog_ViewBinding implements Unbinder {
    private TextMsgInputDialog target;
    private View viewSendColor;
    private View viewSendButton;

    /**
     * The root is the dialog window's decor view, so the dialog's content must already be in
     * place.
     */
    @UiThread
    public TextMsgInputDialog_ViewBinding(TextMsgInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextMsgInputDialog_ViewBinding(final TextMsgInputDialog target, View source) {
        this.target = target;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_input_text_edit, "field 'mEditText'", EditText.class);
        View view;
        // One lookup serves both the typed field and the click listener. castView throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.dialog_input_text_btn_send, "field 'mSend' and method 'onViewClicked'");
        target.mSend = Utils.castView(view, R.id.dialog_input_text_btn_send, "field 'mSend'", TextView.class);
        viewSendButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_tv_color, "field 'mIvSendColor' and method 'onViewClicked'");
        target.mIvSendColor = Utils.castView(view, R.id.iv_send_tv_color, "field 'mIvSendColor'", ImageView.class);
        viewSendColor = view;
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
        TextMsgInputDialog target = this.target;
        // A null target means unbind already ran. The target is cleared next, so repeated calls
        // fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditText = null;
        target.mSend = null;
        target.mIvSendColor = null;

        // Removing the listeners drops the anonymous handlers' references to the dialog.
        viewSendButton.setOnClickListener(null);
        viewSendButton = null;
        viewSendColor.setOnClickListener(null);
        viewSendColor = null;
    }
}
