/*
 * Shows a bottom-sheet card for one user. setUserInfo fills in the avatar, name, city and number,
 * signature, tags and the follow, fan and charm counts. It also uses the role values and
 * permission flags given to the constructor to decide which moderation buttons appear. Taps on
 * follow and home page go to the subclass's onClickFocus and onClickUser with the shown user's id.
 * The manager, ban, report and @ buttons go to the constructor's listener, and then the dialog
 * closes. setUserInfo must run before any tap, because the follow and home-page cases read the
 * stored user.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.include.IncludeUserTag;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XArithUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 主播
 */
public abstract class AnchorDialog extends BaseBottomDialog {

    @BindView(R.id.dialog_ll_bottom)
    public View mBottomView;
    @BindView(R.id.dialog_anchor_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.dialog_anchor_tv_name)
    public TextView mTvName;
    @BindView(R.id.dialog_anchor_tv_info)
    public TextView mTvInfo;
    @BindView(R.id.dialog_anchor_tv_intro)
    public TextView mTvIntro;
    @BindView(R.id.dialog_anchor_ll_num)
    public View mInfoView;
    @BindView(R.id.dialog_anchor_tv_focus)
    public TextView mTvFocus;
    @BindView(R.id.dialog_anchor_tv_fans)
    public TextView mTvFans;
    @BindView(R.id.dialog_anchor_tv_charm)
    public TextView mTvCharm;
    @BindView(R.id.dialog_anchor_tv_manager)
    public TextView mTvMaster;
    @BindView(R.id.dialog_anchor_tv_banned)
    public TextView mTvBanned;
    @BindView(R.id.dialog_anchor_tv_report)
    public TextView mTvReport;
    @BindView(R.id.dialog_anchor_line)
    public View mBannedLine;
    @BindView(R.id.dialog_tv_focus)
    public TextView mTvAddFocus;
    @BindView(R.id.dialog_tv_at)
    public TextView mTvAt;
    /**
     * Receives the manager, ban, report and @ taps, which the dialog does not handle itself; it
     * must be non-null.
     */
    private View.OnClickListener mOnClickListener;
    private UserEntity mUserEntity;
    /**
     * setUserInfo compares mRole with 4 and 3 and mUserRole with 3, and only those comparisons
     * decide which buttons and rows show.
     */
    private int mRole;
    private int mUserRole;
    /**
     * Outside the mUserRole 3 branch, hasForbidden controls the ban button and its divider, and
     * hasBlack controls the manager button.
     */
    private boolean hasForbidden;
    private boolean hasBlack;
    private IncludeUserTag mUserTag;

    public AnchorDialog(Context context, int role, boolean hasForbidden, boolean hasBlack, int userRole, View.OnClickListener onClickListener) {
        super(context);
        // Binds against the inherited mView, so the view fields can be used only after the base
        // constructor has returned.
        ButterKnife.bind(this, mView);
        mRole = role;
        mUserRole = userRole;
        this.hasForbidden = hasForbidden;
        this.hasBlack = hasBlack;
        mOnClickListener = onClickListener;
        mUserTag = new IncludeUserTag(mView, R.id.dialog_anchor_ll_tags);
    }

    public abstract void onClickFocus(String id);

    public abstract void onClickUser(String id);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_anchor;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @OnClick({R.id.dialog_anchor_tv_manager, R.id.dialog_anchor_tv_banned, R.id.dialog_anchor_tv_report, R.id.dialog_tv_focus, R.id.dialog_tv_at, R.id.dialog_tv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_focus://加关注
                // isFastDoubleClick guards only the two taps that call into the subclass. Follow
                // leaves the dialog open, while home page closes it.
                if (XOnClickListener.isFastDoubleClick())
                    return;
                onClickFocus(mUserEntity.getUserId());
                break;
            case R.id.dialog_tv_home://用户主页
                if (XOnClickListener.isFastDoubleClick())
                    return;
                onClickUser(mUserEntity.getUserId());
                dismiss();
                break;
            // Every other bound id (manager, ban, report, @) is forwarded to mOnClickListener and
            // then closes the dialog.
            default:
                mOnClickListener.onClick(view);
                dismiss();
                break;
        }
    }

    public AnchorDialog setUserInfo(UserEntity userEntity) {
        mUserEntity = userEntity;
        // The viewer's own id from the local store. Each check below compares the shown user
        // against it and, on the viewer's own card, hides report, the bottom bar and the
        // moderation buttons.
        String userId = GreenDaoManager.getInstance().getUserDao().getUserId();

        // When mUserRole is 3, the manager button shows only if mRole is 4 and the card belongs to
        // someone else, and ban with its divider is hidden. Otherwise hasBlack and hasForbidden
        // decide. INVISIBLE keeps the buttons' space in the layout, unlike GONE.
        if (mUserRole == 3) {
            mTvMaster.setVisibility((mRole == 4 && !userEntity.getUserId().equals(userId)) ? View.VISIBLE : View.INVISIBLE);
            mTvBanned.setVisibility(View.INVISIBLE);
            mBannedLine.setVisibility(View.INVISIBLE);
        } else {
            mTvMaster.setVisibility((hasBlack && !userEntity.getUserId().equals(userId)) ? View.VISIBLE : View.INVISIBLE);
            mTvBanned.setVisibility((hasForbidden && !userEntity.getUserId().equals(userId)) ? View.VISIBLE : View.INVISIBLE);
            mBannedLine.setVisibility((hasForbidden && !userEntity.getUserId().equals(userId)) ? View.VISIBLE : View.INVISIBLE);
        }
        mTvReport.setVisibility(userEntity.getUserId().equals(userId) ? View.INVISIBLE : View.VISIBLE);
        mBottomView.setVisibility(userEntity.getUserId().equals(userId) ? View.INVISIBLE : View.VISIBLE);
        mUserTag.setSex(userEntity.getUserSex());
        mUserTag.setAge(userEntity.getUserAge());
        // A missing medal shine status falls back to 1 as the second argument.
        mUserTag.setWealthLevel(userEntity.getWealthLevel(), userEntity.getMedalShinyStatus() == null ? 1 : userEntity.getMedalShinyStatus().getWealthLevel().intValue());

        ImageLoader.loadAuto(userEntity.getUserAvatar(), mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mTvName.setText(userEntity.getUserName());
        // The city, or an empty string when cityInfo is null, fills the leading %s. The user
        // number is passed as the second argument, for the app_no_value text, in the same
        // String.format call.
        mTvInfo.setText(String.format(" %s  " + ResourceUtils.getString(R.string.app_no_value), userEntity.getCityInfo() == null ? "" : userEntity.getCityInfo().getAreaCity(), userEntity.getUserNo()));
        mTvIntro.setText(userEntity.getUserSign());
        // GONE for an empty or null signature, so the card closes up instead of leaving a blank
        // line.
        mTvIntro.setVisibility(TextUtils.isEmpty(userEntity.getUserSign()) ? View.GONE : View.VISIBLE);
        mTvAt.setVisibility(mRole == 3 ? View.GONE : View.VISIBLE);
        mTvAddFocus.setText(ResourceUtils.getString(userEntity.getIsFollower() == 1 ? R.string.focused : R.string.add_focus));
        mInfoView.setVisibility(mUserRole == 3 ? View.VISIBLE : View.GONE);

        // Each count is formatted by XArithUtil.scale into its template. The text from offset
        // (formatted length - template length + 2) to the end then gets size 12 and the
        // txt_white_50 colour. For example, a 4-character value that replaces a two-character
        // placeholder makes the text 2 longer than the template, so the offset is 4. When the
        // template opens with the placeholder, the span therefore starts just after the value.
        String strFocus = String.format(mContext.getString(R.string.focus_num), XArithUtil.scale(userEntity.getFollowCount()));
        new XTextViewSetSpan(mTvFocus, strFocus).setSizeSpan(strFocus.length() - mContext.getString(R.string.focus_num).length() + 2, strFocus.length(), 12)
                .setForegroundColorSpan(strFocus.length() - mContext.getString(R.string.focus_num).length() + 2, strFocus.length(), ContextCompat.getColor(mContext, R.color.txt_white_50))
                .show();
        String strFans = String.format(mContext.getString(R.string.fans_num), XArithUtil.scale(userEntity.getFansCount()));
        new XTextViewSetSpan(mTvFans, strFans).setSizeSpan(strFans.length() - mContext.getString(R.string.fans_num).length() + 2, strFans.length(), 12)
                .setForegroundColorSpan(strFans.length() - mContext.getString(R.string.fans_num).length() + 2, strFans.length(), ContextCompat.getColor(mContext, R.color.txt_white_50))
                .show();
        String strCharm = String.format(mContext.getString(R.string.charm_num), XArithUtil.scale(userEntity.getStarValue()));
        new XTextViewSetSpan(mTvCharm, strCharm).setSizeSpan(strCharm.length() - mContext.getString(R.string.charm_num).length() + 2, strCharm.length(), 12)
                .setForegroundColorSpan(strCharm.length() - mContext.getString(R.string.charm_num).length() + 2, strCharm.length(), ContextCompat.getColor(mContext, R.color.txt_white_50))
                .show();
        return this;
    }
}
