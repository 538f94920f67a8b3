package x.lib.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import x.lib.R;
import x.lib.utils.XDpUtil;

/**
 * The loading dialog: a spinner on a dark rounded panel with an optional line of text below it.
 * Request subscribers make their own instance; getInstance keeps one shared instance per screen
 * for showLoadingDialog / dismissLoadingDialog.
 */
public class CustomDialog extends AppCompatDialog {

    private static CustomDialog sInstance;

    private final TextView mTextView;
    private final Context mOwner;

    public CustomDialog(Context context) {
        super(context, R.style.alert_dialog);
        mOwner = context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setMinimumWidth(XDpUtil.dp2px(90));
        panel.setMinimumHeight(XDpUtil.dp2px(90));
        int padding = XDpUtil.dp2px(16);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(XDpUtil.dp2px(8));
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar, new LinearLayout.LayoutParams(XDpUtil.dp2px(36), XDpUtil.dp2px(36)));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(13);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setVisibility(TextView.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = XDpUtil.dp2px(10);
        panel.addView(mTextView, textParams);

        setContentView(panel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * The shared dialog of this screen. A new one is made when the screen differs from the one the
     * shared dialog was made for.
     */
    public static CustomDialog getInstance(Context context) {
        if (sInstance == null || sInstance.mOwner != context) {
            sInstance = new CustomDialog(context);
        }
        return sInstance;
    }

    /**
     * The line below the spinner; null or empty text hides it.
     */
    public CustomDialog setText(String text) {
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
        return this;
    }
}
