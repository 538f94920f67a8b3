/*
 * Confirmation dialog whose header shows a formatted prompt with the purpose in bold. Cancel only
 * closes it. Confirm closes it and then passes the tapped view to the listener registered through
 * setSurePurposeLisrener, if one was set.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

public class SureProsalDialog extends Dialog {
    private Context mContext;
    private SureProsalDialog.OnViewClickLisrener mOnViewClickLisrener;
    @BindView(R.id.tv_top_name)
    public TextView mTvTopName;


    @OnClick({R.id.dialog_main_cancel_button, R.id.dialog_main_confirm_button})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.dialog_main_cancel_button:
                dismiss();
                break;
            // Dismiss runs before the callback, so the listener sees the dialog already closed.
            // The callback is skipped when no listener was set.
            case R.id.dialog_main_confirm_button:
                dismiss();
                if (mOnViewClickLisrener != null) {
                    mOnViewClickLisrener.onViewClickLisetener(v);
                }
                break;
        }

    }

    /**
     * Inserts the purpose into a string resource and bolds its first occurrence in the result. For
     * a format "Use %s? %s" with purpose "X", only the first X is bold, even though X appears
     * twice.
     */
    public void setData(String pupose) {
        String purposePrompt = getContext().getString(R.string.sure_purpose_format, pupose);
        SpannableStringBuilder mTvNamesb = new SpannableStringBuilder(purposePrompt);
        mTvNamesb.setSpan(new StyleSpan(Typeface.BOLD), purposePrompt.indexOf(pupose), purposePrompt.indexOf(pupose) + pupose.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTopName.setText(mTvNamesb);
    }

    public SureProsalDialog(@NonNull Context context) {
        super(context, x.lib.R.style.alert_dialog);
        mContext = context;

        // The layout must be set before bind, because binding looks up views in the dialog's
        // window.
        setContentView(R.layout.dialog_sure_prosal);
        ButterKnife.bind(this);
    }

    public void setSurePurposeLisrener(OnViewClickLisrener onViewClickLisrener) {
        mOnViewClickLisrener = onViewClickLisrener;
    }

    public interface OnViewClickLisrener {

        void onViewClickLisetener(View view);
    }
}
