/*
 * Abstract dialog for entering a family sign text; the subclass supplies commit, which receives
 * the text when the ok view is clicked. The constructor inflates the layout, binds the views and
 * registers the dialog as its own text watcher, so the counter under the field is updated after
 * each edit.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

public abstract class SignFamilyDialog extends Dialog implements TextWatcher {

    @BindView(R.id.dialog_sign_family_edit)
    public EditText mEditText;

    @BindView(R.id.dialog_sign_family_words)
    public TextView mTvWords;

    /**
     * Receives the field text as it stands, which may be empty; the dialog is dismissed right
     * after this returns.
     */
    public abstract void commit(String sign);

    public SignFamilyDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_sign_family);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mEditText.addTextChangedListener(this);
    }

    @OnClick({R.id.dialog_sign_family_close, R.id.dialog_sign_family_ok})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any action, so a double tap cannot commit twice.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dialog_sign_family_ok) {
            commit(getEditText());
        }
        // Both close and ok dismiss the dialog; only ok commits first.
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length over a fixed 200; for example, 12 characters gives "12/200".
        mTvWords.setText(s.length()+"/200");
    }

    private String getEditText() {
        return mEditText.getText().toString();
    }
}
