/*
 * A yes/no dialog whose headline names a user. setData fills the agree_marriage_format string with
 * the name and bolds it. Confirm hands the tapped view to the listener given through
 * setOnAgreeMarryLisrener and then closes; cancel always closes. While no listener is set, confirm
 * does nothing and the dialog stays open.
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

public class AgreeMarryDialog extends Dialog {
    @BindView(R.id.tv_top_name)
    public TextView mTvTopName;
    private String marryRelationId;
    private Context mContext;

    /**
     * Set through setOnAgreeMarryLisrener and null until then, which leaves the confirm button
     * inert.
     */
    private OnViewClickLisrener mOnViewClickLisrener;
    public AgreeMarryDialog(@NonNull Context context) {
        super(context , x.lib.R.style.alert_dialog);
        mContext = context;
        setContentView(R.layout.dialog_agree_marry);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.dialog_main_confirm_button , R.id.dialog_main_cancel_button})
    public void onClickListener(View view) {
        switch (view.getId()){
            case R.id.dialog_main_cancel_button:
                dismiss();
                break;
            case R.id.dialog_main_confirm_button:
                if(null != mOnViewClickLisrener){
                    mOnViewClickLisrener.onViewClickLisetener(view);
                    dismiss();
                }
                break;
        }
    }

    public void setData(String userName){
        String totalName = getContext().getString(R.string.agree_marriage_format,userName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalName);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // The bold span covers only the first occurrence of the name in the formatted text. For
        // example, with formatted text "xx Amy" and name "Amy", indexOf gives 3 and the span runs
        // from 3 to 6. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from turning bold.
        spannableStringBuilder.setSpan(bold,totalName.indexOf(userName),totalName.indexOf(userName)+userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTopName.setText(spannableStringBuilder);
    }

    public void setOnAgreeMarryLisrener(OnViewClickLisrener agreeMarryLisrener){
        mOnViewClickLisrener = agreeMarryLisrener;
    }
    public interface OnViewClickLisrener{
        void onViewClickLisetener(View view);
    }
}
