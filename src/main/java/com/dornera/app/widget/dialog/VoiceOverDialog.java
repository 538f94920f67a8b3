/*
 * Shows an end-of-call summary dialog for a chat partner. The constructor inflates the layout and
 * binds views through ButterKnife, and callers then fill it with setUserInfo and setSettleInfo
 * before showing it. Clicks on the bound views arrive in onViewClicked, which dismisses the dialog
 * for every action except follow and hands each one to an abstract hook that a subclass
 * implements. Back and outside touches cannot cancel it, so it closes only through these buttons
 * or an explicit dismiss.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

public abstract class VoiceOverDialog extends Dialog {

    @BindView(R.id.dialog_voice_over_avatar)
    public ImageView mAvatar;
    @BindView(R.id.dialog_voice_over_name)
    public TextView mName;

    @BindView(R.id.dialog_voice_over_time)
    public TextView mTime;
    @BindView(R.id.dialog_voice_over_price)
    public TextView mPrice;
    @BindView(R.id.dialog_voice_over_price_h)
    public TextView mPriceName;

    @BindView(R.id.dialog_voice_over_report)
    public TextView mReport;
    @BindView(R.id.dialog_voice_over_focus)
    public TextView mFocus;
    @BindView(R.id.dialog_voice_over_again)
    public TextView mAgain;
    @BindView(R.id.dialog_voice_over_lll)
    public View mLine;

    public VoiceOverDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_voice_chat_over);
        // Binding must come after setContentView because views are looked up in the inflated
        // window content; every annotated field is null until this runs.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.dialog_voice_over_report, R.id.dialog_voice_over_focus, R.id.dialog_voice_over_again, R.id.dialog_voice_over_out, R.id.dialog_voice_over_name, R.id.dialog_voice_over_avatar})
    public void onViewClicked(View view) {
        // Follow is the only action that does not dismiss, so the dialog stays up and setFocus can
        // repaint the button after the subclass handles the click.
        switch (view.getId()) {
            case R.id.dialog_voice_over_avatar:
            case R.id.dialog_voice_over_name:
                dismiss();
                onUserClick();
                break;
            case R.id.dialog_voice_over_report:
                dismiss();
                onReportClick();
                break;
            case R.id.dialog_voice_over_focus:
                onFocusClick();
                break;
            case R.id.dialog_voice_over_again:
                dismiss();
                onAgainClick();
                break;
            case R.id.dialog_voice_over_out:
                dismiss();
                onOutClick();
                break;
        }
    }

    /**
     * True gives the grey followed style and text; false gives the headline follow style.
     */
    public void setFocus(boolean isFocus) {
        mFocus.setTextColor(ResourceUtils.getColor(isFocus ? x.lib.R.color.txt_909 : x.lib.R.color.txt_303));
        mFocus.setBackgroundResource(isFocus ? R.drawable.bg_grey_14 : R.drawable.btn_headline);
        mFocus.setText(ResourceUtils.getString(isFocus ? R.string.focused : R.string.focus));
    }

    public void setSettleInfo(boolean isReceive, String time, long price, String name) {
        mTime.setText(time);
        mPrice.setText(String.valueOf(price));
        // The format string is chosen by direction, received versus paid, and the name fills its
        // placeholder.
        mPriceName.setText(String.format(ResourceUtils.getString(isReceive ? R.string.talk_price_in : R.string.talk_price), name));
    }

    public VoiceOverDialog setUserInfo(boolean isVideo, UserEntity userEntity) {
        mName.setText(userEntity.getUserName());
        ImageLoader.loadAuto(userEntity.getUserAvatar(), mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        // Only an isFollower value of exactly 1 counts as followed; any other value shows the
        // follow button.
        setFocus(userEntity.getIsFollower() == 1);
        // The shown user is compared with the locally stored user id. For the signed-in user,
        // report becomes INVISIBLE and keeps its space, while follow becomes GONE.
        if (userEntity.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
            mReport.setVisibility(View.INVISIBLE);
            mFocus.setVisibility(View.GONE);
        } else {
            mReport.setVisibility(View.VISIBLE);
            mFocus.setVisibility(View.VISIBLE);
        }
        // For video, the again button and its divider are hidden; when false, their visibility is
        // left as it was.
        if (isVideo) {
            mLine.setVisibility(View.GONE);
            mAgain.setVisibility(View.GONE);
        }
        return this;
    }

    public abstract void onUserClick();

    public abstract void onReportClick();

    public abstract void onFocusClick();

    public abstract void onAgainClick();

    public abstract void onOutClick();
}
