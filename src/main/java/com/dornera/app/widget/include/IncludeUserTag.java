/*
 * Renders a user's badge strip: role badges, sex and age, special number, wealth, noble, star and
 * medal images, plus a Flow of activity medals added at run time. Each setter shows its view as it
 * sets it and returns this. Only setUserRole hides anything, and only its two role views, so
 * reusing one instance for several users leaves earlier badges visible. Both constructors bind the
 * fields and then call init.
 */
package com.dornera.app.widget.include;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import app.common.GiftCache;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;

public class IncludeUserTag extends XBaseInclude {

    @BindView(R.id.user_tag_room_official)
    public ImageView mOfficialView;

    @BindView(R.id.user_tag_room_master)
    public ImageView mMasterView;

    @BindView(R.id.user_tag_sex)
    public TextView mSexView;

    @BindView(R.id.user_tag_new)
    public ImageView mNewView;

    @BindView(R.id.user_tag_wealth_level)
    public GrayImageView mWealthLevel;

    @BindView(R.id.user_tag_charm_level)
    public TextView mCharmLevel;

    @BindView(R.id.user_tag_no)
    public TextView mUserNo;

    @BindView(R.id.user_tag_noble)
    public ImageView mNoble;

    @BindView(R.id.user_tag_room_medal)
    public ImageView mIvMedal;

    @BindView(R.id.flow)
    public Flow mFlow;

    /**
     * Sex icons are loaded once per instance in init, each with its bounds fixed to its minimum
     * width and height.
     */
    private Drawable mGirlTag, mBoyTag;

    public IncludeUserTag(Dialog view, int viewId) {
        super(view, viewId);
        ButterKnife.bind(this, this.view);
        init();
    }

    public IncludeUserTag(View view, int viewId) {
        super(view, viewId);
        ButterKnife.bind(this, this.view);
        init();
    }

    private void init() {
        mBoyTag = ResourceUtils.getDrawable(R.drawable.icon_chat_sex_male);
        mBoyTag.setBounds(0, 0, mBoyTag.getMinimumWidth(), mBoyTag.getMinimumHeight());
        mGirlTag = ResourceUtils.getDrawable(R.drawable.icon_chat_sex_female);
        mGirlTag.setBounds(0, 0, mGirlTag.getMinimumWidth(), mGirlTag.getMinimumHeight());
    }

    /**
     * Role 99 shows only the official badge. Roles 2, 3 and 4 show the master view with their own
     * icon (4 super, 3 master, 2 host), and any other role hides both. For example, role 3 hides
     * the official view, shows the master view and sets icon_chat_master.
     */
    public IncludeUserTag setUserRole(int role) {
        mOfficialView.setVisibility(role == 99 ? View.VISIBLE : View.GONE);
        mMasterView.setVisibility(role == 2 || role == 3 || role == 4 ? View.VISIBLE : View.GONE);
        if (role == 2 || role == 4 || role == 3) {
            mMasterView.setImageResource(role == 4 ? R.drawable.icon_chat_super : role == 3 ? R.drawable.icon_chat_master : R.drawable.icon_host);
        }
        return this;
    }

    /**
     * Only sex 1 gets the male background; every other value, including 0, falls to the female
     * one.
     */
    public IncludeUserTag setSex(int sex) {
        mSexView.setBackgroundResource(sex == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        mSexView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The age is drawn as text on the same view as the sex background, so setSex and setAge
     * together build one badge.
     */
    public IncludeUserTag setAge(int age) {
        mSexView.setText(String.valueOf(age));
        mSexView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * niceLevel 3 and 2 each pick their own background; every other value, including 0 or a
     * negative number, uses the first-level background.
     */
    public IncludeUserTag setUserNiceNo(String no, int niceLevel) {
        mUserNo.setText(no);
        mUserNo.setBackgroundResource(niceLevel == 3 ? R.drawable.icon_nice_no_third : niceLevel == 2 ? R.drawable.icon_nice_no_second : R.drawable.icon_nice_no_first);
        mUserNo.setVisibility(View.VISIBLE);
        return this;
    }

    public IncludeUserTag setWealthLevel(int wealthLevel) {
        mWealthLevel.setImageResource(ResourceUtils.getWealthLevelIcon(wealthLevel));
        mWealthLevel.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * setGrayMode receives true for every role except 1.
     */
    public IncludeUserTag setWealthLevel(int wealthLevel, int role) {
        mWealthLevel.setImageResource(ResourceUtils.getWealthLevelIcon(wealthLevel));
        mWealthLevel.setGrayMode(role != 1);
        mWealthLevel.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * Levels of 0 or below leave the view untouched, so a noble icon shown earlier stays visible.
     */
    public IncludeUserTag setNobleLevel(int nobleLevel) {
        if (nobleLevel > 0) {
            mNoble.setImageResource(ResourceUtils.getNobleIcon(nobleLevel));
            mNoble.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * This overload loads the icon from a URL and likewise ignores null or empty input.
     */
    public IncludeUserTag setNobleLevel(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadAutoDefault(url, mNoble);
            mNoble.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Unlike the noble setters, this shows the view before loading and does not check the URL.
     */
    public IncludeUserTag setMeal(String url) {
        mIvMedal.setVisibility(View.VISIBLE);
        ImageLoader.loadAutoTransparent(url, mIvMedal);
        return this;
    }

    public IncludeUserTag setStarLevel(int starLevel) {
        mCharmLevel.setBackgroundResource(ResourceUtils.getStarLevelIcon(starLevel));
        mCharmLevel.setVisibility(View.VISIBLE);
        return this;
    }

    public IncludeUserTag showNew() {
        mNewView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * For each medal key, looks up the entry in GiftCache and skips keys that have no entry or an
     * empty level image. New views are appended on every call without removing earlier ones, and a
     * null list throws.
     */
    public IncludeUserTag setActivityMeal(List<String> medal) {
        for (String s : medal) {
            ActivityMedalEntity activityMedalEntity = GiftCache.getInstance().getActivityMedal(s);
            if (activityMedalEntity != null && !TextUtils.isEmpty(activityMedalEntity.getLevelImg())) {
                ImageView imageView = new ImageView(this.context);
                // Each medal is 20 dp tall with its own width, and the CENTER scale type draws the
                // image unscaled inside that box.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XDpUtil.dp2px(20.0F));
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // Flow refers to its members by id, so each new view needs a unique generated id
                // before Flow can reference it.
                imageView.setId(ImageView.generateViewId());
                ImageLoader.loadAutoTransparent(activityMedalEntity.getLevelImg(), imageView);
                ((ConstraintLayout) getView()).addView(imageView);
                // Flow only positions views that are already in the same ConstraintLayout, which
                // is why the root addView comes first. That cast also requires the root to be a
                // ConstraintLayout.
                mFlow.addView(imageView);
            }
        }
        return this;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {

    }

}
