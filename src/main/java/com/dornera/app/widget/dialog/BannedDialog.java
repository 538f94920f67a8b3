/*
 * Builds the ban form in code as a white, rounded vertical column inside a transparent window of
 * fixed width. The column holds a user row, two picker rows, a reason field and a ban button. The
 * picker rows only notify the listener; the caller shows its own choice and writes the result back
 * through setBannedWay and setBannedDuration, whose text then replaces the row's hint. The ban
 * button passes the trimmed reason, which may be empty.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import x.lib.utils.XDpUtil;

/**
 * The moderator's ban form for one user: the user (avatar and name), the ban way and the ban
 * duration (each picked through the listener, which writes the choice back), a reason, and the
 * ban button that hands the reason to the listener.
 */
public class BannedDialog extends Dialog {

    public interface OnClickListener {
        void onBannedWay();

        void onBannedDuration();

        void onBanned(String reason);
    }

    public ImageView mAvatar;
    public TextView mName;
    public TextView mWay;
    public TextView mDuration;
    public EditText mReason;
    /**
     * Read when each click happens, so a listener set after construction still gets the taps; with
     * none set, every tap does nothing.
     */
    private OnClickListener listener;

    public BannedDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp, used for the padding on all four sides and again as the gap above the ban button.
        int padding = XDpUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XDpUtil.dp2px(12));
        root.setBackground(background);

        LinearLayout user = new LinearLayout(context);
        user.setGravity(Gravity.CENTER_VERTICAL);
        mAvatar = new ImageView(context);
        user.addView(mAvatar, new LinearLayout.LayoutParams(XDpUtil.dp2px(40), XDpUtil.dp2px(40)));
        mName = new TextView(context);
        mName.setTextColor(0xff303133);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mName.setPadding(XDpUtil.dp2px(10), 0, 0, 0);
        user.addView(mName);
        root.addView(user);

        // The hint shows until setBannedWay puts text in; this dialog keeps no record of which way
        // was chosen.
        mWay = pickerRow(context, R.string.banned_way_choose);
        mWay.setOnClickListener(v -> {
            if (listener != null) listener.onBannedWay();
        });
        root.addView(mWay);
        // Works the same as the way row: the chosen duration exists here only as the text set
        // through setBannedDuration.
        mDuration = pickerRow(context, R.string.banned_duration_choose);
        mDuration.setOnClickListener(v -> {
            if (listener != null) listener.onBannedDuration();
        });
        root.addView(mDuration);

        mReason = new EditText(context);
        mReason.setHint(R.string.banned_reason_input);
        mReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mReason.setMinLines(2);
        root.addView(mReason, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView ban = new TextView(context);
        ban.setText(R.string.banned);
        ban.setTextColor(Color.WHITE);
        ban.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ban.setGravity(Gravity.CENTER);
        GradientDrawable button = new GradientDrawable();
        button.setColor(0xffff4d79);
        button.setCornerRadius(XDpUtil.dp2px(22));
        ban.setBackground(button);
        ban.setOnClickListener(v -> {
            // Trimmed, so a reason made only of spaces arrives as "", and the listener decides
            // whether that is allowed.
            if (listener != null) listener.onBanned(mReason.getText().toString().trim());
        });
        LinearLayout.LayoutParams banParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(44));
        banParams.topMargin = padding;
        root.addView(ban, banParams);

        setContentView(root);
        // A transparent window background lets the rounded corners of root show through instead of
        // the window's own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is fixed at 310 dp and the height follows the content; this is applied after
        // setContentView, on the same window.
        getWindow().setLayout(XDpUtil.dp2px(310), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared style of the two picker rows: the hint resource is shown as grey placeholder text,
     * and the row is at least 44 dp tall so it is easy to tap.
     */
    private static TextView pickerRow(Context context, int hint) {
        TextView row = new TextView(context);
        row.setHint(hint);
        row.setTextColor(0xff303133);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(XDpUtil.dp2px(44));
        return row;
    }

    /**
     * Returns this, so it can be chained with setOnViewClickListener right after construction.
     */
    public BannedDialog setUserInfo(String nickname, String avatar) {
        mName.setText(nickname);
        ImageLoader.loadAuto(avatar, mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        return this;
    }

    public BannedDialog setOnViewClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setBannedWay(String way) {
        mWay.setText(way);
    }

    public void setBannedDuration(String duration) {
        mDuration.setText(duration);
    }
}
