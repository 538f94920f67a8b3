/*
 * Shows a cancellable profile card for a user. The constructor binds the views and wraps the tag
 * row in IncludeUserTag. setUserInfo then fills in name, location, signature, avatar, level tags
 * and follow state, sizes the avatar, and starts a request for the user's noble badge that updates
 * the tag row when it returns. Clicks on name, avatar, report or follow call the matching abstract
 * hook, and the card then always dismisses.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.include.IncludeUserTag;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.http.NobilityApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XAppManager;
import x.lib.utils.XDpUtil;

public abstract class VoiceUserDialog extends Dialog {

    @BindView(R.id.dialog_voice_avatar)
    public FrameLayout mAvatarView;
    @BindView(R.id.dialog_voice_user_avatar)
    public ImageView mAvatar;

    @BindView(R.id.dialog_voice_user_content)
    public View mFrameLayout;
    //用户信息
    @BindView(R.id.dialog_voice_user_info)
    public TextView mInfo;
    @BindView(R.id.dialog_voice_user_name)
    public TextView mName;
    //个签
    @BindView(R.id.dialog_voice_user_intro)
    public TextView mIntro;
    @BindView(R.id.dialog_voice_user_report)
    public TextView mReport;
    //关注
    @BindView(R.id.dialog_voice_user_focus)
    public TextView mFocus;
    //用户标签
    public IncludeUserTag mUserTag;

    public VoiceUserDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_voice_user);
        ButterKnife.bind(this);
        // The tag row is built by hand from this dialog and the tags container id, not through an
        // annotation, so it must follow ButterKnife.bind and unbind never clears it.
        mUserTag = new IncludeUserTag(this, R.id.dialog_voice_user_tags);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.dialog_voice_user_report, R.id.dialog_voice_user_name, R.id.dialog_voice_user_avatar, R.id.dialog_voice_user_focus})
    public void onViewClicked(View view) {
        // Every click routed here dismisses after its hook, including follow.
        switch (view.getId()) {
            case R.id.dialog_voice_user_name:
            case R.id.dialog_voice_user_avatar:
                onUserClick();
                break;
            case R.id.dialog_voice_user_report:
                onReportClick();
                break;
            case R.id.dialog_voice_user_focus:
                onFocusClick();
                break;
        }
        dismiss();
    }

    public void setFocus(boolean isFocus) {
        mFocus.setTextColor(ResourceUtils.getColor(isFocus ? x.lib.R.color.txt_909 : x.lib.R.color.txt_303));
        mFocus.setBackgroundResource(isFocus ? R.drawable.bg_grey_14 : R.drawable.btn_headline);
        mFocus.setText(ResourceUtils.getString(isFocus ? R.string.focused : R.string.focus));
    }

    public VoiceUserDialog setUserInfo(UserEntity userEntity) {
        mName.setText(userEntity.getUserName());
        // The city name is used when city info is present, otherwise the country name. For
        // example, a user with no city info and number 1001 shows the country name, four spaces,
        // then "ID：1001".
        mInfo.setText((userEntity.getCityInfo() == null ? userEntity.getCountryName() : userEntity.getCityInfo().getAreaCity()) + "    ID：" + userEntity.getUserNo());
        mIntro.setText(userEntity.getUserSign());
        ImageLoader.loadAuto(userEntity.getUserAvatar(), mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        // When no medal shine status exists, 1 is passed as the shine value; otherwise its
        // wealth-level entry is unboxed to an int.
        mUserTag.setWealthLevel(userEntity.getWealthLevel(), userEntity.getMedalShinyStatus() == null ? 1 : userEntity.getMedalShinyStatus().getWealthLevel().intValue());
        mUserTag.setStarLevel(userEntity.getStarLevel());
        // The special-number tag is set only when the user has a non-empty one; otherwise the tag
        // row keeps whatever it showed before.
        if (!TextUtils.isEmpty(userEntity.getNiceNo())) {
            mUserTag.setUserNiceNo(userEntity.getNiceNo(), 1);
        }
        mUserTag.setSex(userEntity.getUserSex());
        mUserTag.setAge(userEntity.getUserAge());

        setFocus(userEntity.getIsFollower() == 1);
        // The existing layout params objects are changed in place: the content gets a 36 dp top
        // margin and the avatar frame becomes a 72 by 72 dp square, converted to pixels for the
        // current density.
        FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) mFrameLayout.getLayoutParams();
        imgParams.topMargin = XDpUtil.dp2px(36.0F);

        imgParams = (FrameLayout.LayoutParams) mAvatarView.getLayoutParams();
        imgParams.width = XDpUtil.dp2px(72.0F);
        imgParams.height = XDpUtil.dp2px(72.0F);

        // The shown user is compared with the locally stored user id. For the signed-in user,
        // report becomes INVISIBLE and keeps its space, while follow becomes GONE.
        if (userEntity.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
            mReport.setVisibility(View.INVISIBLE);
            mFocus.setVisibility(View.GONE);
        } else {
            mReport.setVisibility(View.VISIBLE);
            mFocus.setVisibility(View.VISIBLE);
        }
        // The request is asynchronous, so setUserInfo returns before the noble badge is known.
        getNoble(userEntity.getUserId());
        return this;
    }

    public abstract void onUserClick();

    public abstract void onReportClick();

    public abstract void onFocusClick();


    private void getNoble(String uid) {
        // The current activity hosts the request and its progress subscriber; with no current
        // activity, the badge is simply not loaded.
        BaseActivity activity = (BaseActivity) XAppManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        RequestHelper.request(activity, ApiClient.createService(NobilityApi.class).getUserNobilityPrivilege(uid))
                .subscribe(new ProgressSubscriber<>(activity, new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> data) {
                        // The tag row is updated from the payload's icon field only when the
                        // payload is non-null.
                        if (data.getData() != null && mUserTag!=null) {
                            mUserTag.setNobleLevel(data.getData().icon);
                        }
                    }

                    // Errors are ignored, which leaves the noble badge unset.
                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }
}
