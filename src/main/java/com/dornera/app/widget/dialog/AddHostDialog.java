/*
 * Shows a dialog with one text field and two buttons. Confirm with non-empty text passes that text
 * to the subclass's sureAdd and closes. Confirm with empty text shows a please-enter toast and
 * leaves the dialog open, and cancel just closes.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.toast.XToast;

public abstract class AddHostDialog extends MainDialog {

    @BindView(R.id.add_host_edit)
    public EditText addHostEdit;

    public AddHostDialog(Context context) {
        super(context);
        // The layout must be set before ButterKnife.bind, so that addHostEdit can be found in it.
        setContentView(R.layout.dialog_add_host);
        ButterKnife.bind(this);
    }
    public abstract void sureAdd(String msg);

    @OnClick({R.id.dialog_host_cancel, R.id.dialog_host_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_host_confirm) {
            if (TextUtils.isEmpty(addHostEdit.getText().toString())) {
                XToast.showToast(ResourceUtils.getString(R.string.please_enter));
                return;
            }
            sureAdd(addHostEdit.getText().toString());
        }
        dismiss();
    }
}
