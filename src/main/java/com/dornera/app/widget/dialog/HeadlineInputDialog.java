/*
 * Abstract bottom input dialog that shows a live character count. Send passes the typed text to
 * the subclass's input and then dismisses; cancel only dismisses.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.wangcheng.olive.R;

import x.lib.base.dialog.BaseBottomDialog;

public abstract class HeadlineInputDialog extends BaseBottomDialog {
    @BindView(R.id.headline_input_edit)
    public EditText mEditText;
    @BindView(R.id.headline_input_words)
    public TextView mWords;

    public HeadlineInputDialog(Context context) {
        super(context);

        // Binds against the base class's mView, which must therefore already be set when super
        // returns.
        ButterKnife.bind(this, mView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_headline_input;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @OnTextChanged(value = R.id.headline_input_edit,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence t, int start, int before, int count) {
        // The counter shows the current length over 36, so 12 characters give "12/36"; this method
        // itself limits nothing.
        mWords.setText(t.length() + "/36");
    }

    @OnClick({R.id.headline_input_cancel, R.id.headline_input_send})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.headline_input_cancel) dismiss();
        else if (view.getId() == R.id.headline_input_send) {
            // Text is passed as typed, including empty text, and the dialog closes after input
            // returns.
            input(mEditText.getText().toString());
            dismiss();
        }
    }

    public abstract void input(String content);

    public void setEditText(String content) {
        // Setting text fires the watcher, so the counter updates as well.
        mEditText.setText(content);
    }
}
