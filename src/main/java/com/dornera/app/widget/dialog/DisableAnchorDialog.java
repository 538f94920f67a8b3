/*
 * Collects a text entry under a title that shows a time, passes the entry to the subclass's
 * disable(), and closes. Tapping close dismisses without calling disable. The layout is set and
 * bound in the constructor, so setTime can be called right after construction.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.utils.XOnClickListener;

public abstract class DisableAnchorDialog extends MainDialog {

    @BindView(R.id.dialog_disable_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.dialog_disable_edit)
    public EditText mEditText;


    public DisableAnchorDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_disable_anchor);
        ButterKnife.bind(this);
    }

    public void setTime(String time) {
        // The time is appended directly after the prohibition string, with no separator.
        mTvTitle.setText(ResourceUtils.getString(R.string.prohibition_time) + time);
    }

    private String getEditText(){
        return mEditText.getText().toString();
    }

    public abstract void disable(String content);

    @OnClick({R.id.dialog_disable_ok, R.id.dialog_disable_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_disable_close:
                dismiss();
                break;
            case R.id.dialog_disable_ok:
                // A confirm tap that comes too soon after the previous one is ignored, and so is
                // an empty entry. In both cases the dialog stays open.
                if (XOnClickListener.isFastDoubleClick()) return;
                if (TextUtils.isEmpty(getEditText())) return;
                // disable receives the text before the dialog is dismissed.
                disable(getEditText());
                dismiss();
                break;
        }
    }
}
