/*
 * Shows the result of opening or renewing a guard. After construction, setData fills the status
 * icon, the button text, both avatars and a formatted message with the user name highlighted, and
 * stores that name. Tapping the keep-open button then dismisses this dialog and opens an
 * OpenGuardDialog for the same user id and name.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.GuardSuccessEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class GuardSuccessDialog extends Dialog {

    @BindView(R.id.tv_open_content)
    public TextView mTvOpenContent;
    @BindView(R.id.iv_end_avatar)
    public ImageView mIvEndAvatar;
    @BindView(R.id.iv_start_avatar)
    public ImageView mIvStartAvatar;
    @BindView(R.id.iv_top_status)
    public ImageView mIvTopStatus;
    @BindView(R.id.tv_keep_open)
    public TextView mTvKeepOpen;
    private Context mContext;
    private String userId;
    private String mUserName;
    private boolean mIsRenew;

    public GuardSuccessDialog(@NonNull @NotNull Context context, String userId, boolean isRenew) {
        super(context, x.lib.R.style.alert_dialog);
        // The context is kept so a later click can build the OpenGuardDialog from it.
        mContext = context;
        this.setContentView(R.layout.dialog_guard_success);
        // Binding needs the layout set just above; the user id and renew flag are stored
        // afterwards and read only later.
        ButterKnife.bind(this);
        this.userId = userId;
        this.mIsRenew = isRenew;
    }

    @OnClick({R.id.tv_keep_open})
    public void onViewClickListener(View view) {
        int i = view.getId();
        if (i == R.id.tv_keep_open) {
            // Until setData has stored a non-empty name, the tap does nothing and the dialog stays
            // open.
            if (!TextUtils.isEmpty(mUserName)) {
                dismiss();
                new OpenGuardDialog(mContext, userId, mUserName).show();
            }
        }
    }

    public void setData(GuardSuccessEntity entity) {
        if (entity == null) return;
        // mUserName is stored first, so the button works even if a later step throws; any
        // exception is swallowed, and views after the failing step keep what the layout drew.
        try {
            mUserName = entity.getUserName();
            mIvTopStatus.setImageResource(mIsRenew ? R.drawable.icon_guard_renew : R.drawable.icon_guard_success);
            mTvKeepOpen.setText(ResourceUtils.getString(mIsRenew ? R.string.continue_to_renew : R.string.keep_open));
            // The local user's own avatar from the DAO goes on the start side, and the other
            // user's avatar from the entity goes on the end side.
            String userPhoto = GreenDaoManager.getInstance().getUserDao().getAvatar();
            ImageLoader.loadAutoDefault(entity.getAvatar(), mIvEndAvatar);
            ImageLoader.loadAutoDefault(userPhoto, mIvStartAvatar);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(
                    ResourceUtils.getString(mIsRenew ? R.string.renew_guard_format : R.string.open_guard_format,
                    entity.getUserName(), entity.getWatchName(),
                    XDateUtils.formatMillisToDate(entity.getExpireTime(), "yyyy.MM.dd HH:mm")));
            // Colors from index 2 up to 2 plus the name's length, end exclusive, so a four-letter
            // name colors indices 2 to 5; the name is highlighted only where the format puts it at
            // offset 2.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_guard_red)),
                    2, 2 + entity.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOpenContent.setText(builder);
        } catch (Exception e) {
        }
    }
}
