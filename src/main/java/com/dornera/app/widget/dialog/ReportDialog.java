/*
 * A bottom dialog with a report option and a cancel option, whose subclasses supply report().
 * Either tap closes the dialog, and only the report option calls report() first.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.base.dialog.BaseBottomDialog;

public abstract class ReportDialog extends BaseBottomDialog {

    public ReportDialog(Context context) {
        super(context);
        ButterKnife.bind(this, mView);
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_option_report;
    }

    @OnClick({ R.id.take_option_report, R.id.dialog_options_cancel })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_option_report:
                report();
                break;
        }
        // The dialog closes for both buttons, after report() has run when the report option was
        // tapped.
        dismiss();
    }

    public abstract void report();
}
