/*
 * Builds a bottom-sheet card for one user in an audio room and turns taps on it into numeric
 * action codes. The constructor binds the views with ButterKnife, prepares drawables and sets up
 * the two view flippers. setUserInfo then fills the profile and decides which action buttons are
 * visible from the viewer's role, the seat, the room type and whether the card is the viewer's
 * own, and it ends by requesting the noble icon. Separate setters fill the wish flipper, the
 * lit-gift flipper and thumbnails, and the guard row; some of them act only while the dialog is
 * showing. Each tap goes to the abstract onClick, and dismissal releases the animation views.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.widget.HeadwearLayout;
import com.dornera.app.widget.PagView;
import com.dornera.app.widget.include.IncludeUserTag;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.common.GiftCache;

import java.util.List;

import app.http.NobilityApi;
import app.http.RequestHelper;

import org.libpag.PAGView;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XAppManager;
import x.lib.utils.XDpUtil;

/**
 * Abstract so each caller supplies onClick; it also listens to its own dismissal and to the noble
 * PAG animation, so the animation views are released when either one ends.
 */
public abstract class AudioUserDialog extends BaseBottomDialog implements DialogInterface.OnDismissListener, PAGView.PAGViewListener {
    @BindView(R.id.dialog_audio_user_content)
    public View mFrameLayout;
    @BindView(R.id.dialog_audio_avatar)
    public FrameLayout mAvatarView;
    @BindView(R.id.dialog_audio_user_avatar)
    public ImageView mAvatar;
    @BindView(R.id.dialog_audio_user_avatar_svga)
    public HeadwearLayout mHeadwearLayout;
    @BindView(R.id.pag_noble_anim)
    public PagView mPagViewNoble;
    @BindView(R.id.dialog_audio_user_name)
    public TextView mName;
    @BindView(R.id.dialog_audio_user_info)
    public TextView mInfo;
    @BindView(R.id.dialog_audio_user_intro)
    public TextView mIntro;
    @BindView(R.id.dialog_audio_user_lover_avatar)
    public ImageView mLoverAvatar;
    @BindView(R.id.dialog_audio_user_lover_bg)
    public View mLoverView;

    @BindView(R.id.dialog_audio_tag_focus)
    public CheckedTextView mFocus;
    @BindView(R.id.dialog_audio_tag_banned)
    public TextView mBanned;

    @BindView(R.id.dialog_audio_tag_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.dialog_audio_tag_chat)
    public TextView mTvTagAt;
    @BindView(R.id.dialog_audio_tag_out)
    public TextView mTvAudioTagOut;
    @BindView(R.id.dialog_audio_tag_off_mic)
    public CheckedTextView mMic;
    @BindView(R.id.dialog_audio_tag_clear)
    public TextView mClearValue;
    @BindView(R.id.dialog_audio_tag_mic)
    public CheckedTextView mOffWheat;
    @BindView(R.id.dialog_audio_tag_dispatch)
    public View mViewDisatch;

    @BindView(R.id.dialog_audio_user_manage)
    public TextView mManage;
    @BindView(R.id.dialog_audio_tag_gift)
    public View mGift;
    @BindView(R.id.dialog_audio_tag_at)
    public TextView mAt;
    @BindView(R.id.dialog_audio_user_report)
    public TextView mReport;
    @BindView(R.id.dialog_audio_user_1)
    public View mUserOption1;
    @BindView(R.id.dialog_audio_user_2)
    public View mUserOption2;
    @BindView(R.id.line)
    public View mLine;

    @BindView(R.id.vow_view_flipper)
    public ViewFlipper mVowFipper;
    @BindView(R.id.vow_title)
    public TextView mVowTitle;

    /**
     * Holds the last list passed to setWishOpenedDetail, which may be null, and is returned by
     * getWishInfo.
     */
    private List<WishEntity> mWishEntityList;

    @BindView(R.id.gift_wall_title)
    public TextView mGiftWallTitle;
    @BindView(R.id.gift_wall_1)
    public ImageView mGiftWallIcon1;
    @BindView(R.id.gift_wall_2)
    public ImageView mGiftWallIcon2;
    @BindView(R.id.gift_wall_3)
    public ImageView mGiftWallIcon3;

    @BindView(R.id.view_flipper)
    public ViewFlipper mVFlipperGiftWall;

    @BindView(R.id.ll_fillper_bg)
    public LinearLayout mLlFillperBg;

    @BindView(R.id.guard_title)
    public TextView mGuardTitle;
    @BindView(R.id.guard_avatar_1)
    public ImageView mGuardAvatar1;
    @BindView(R.id.guard_avatar_2)
    public ImageView mGuardAvatar2;
    @BindView(R.id.guard_avatar_3)
    public ImageView mGuardAvatar3;

    @BindView(R.id.guard_1)
    public ImageView mGuardBackground1;
    @BindView(R.id.guard_2)
    public ImageView mGuardBackground2;
    @BindView(R.id.guard_3)
    public ImageView mGuardBackground3;

    /**
     * Wraps the tag row inside the dialog layout; it is created in the constructor after binding
     * and is also updated later by the asynchronous noble request in getNoble.
     */
    public IncludeUserTag mUserTag;
    /**
     * Seat of the shown user, or null when the user is not seated; whether it is null decides
     * which mic and seat buttons apply, and the off-mic tap flips its mic flag in place.
     */
    public SeatInfo mSeatInfo;

    /**
     * Fetched once in the constructor with bounds set to their minimum size, because
     * setCompoundDrawables draws nothing for a drawable whose bounds were never set.
     */
    private Drawable mCountDown;
    private Drawable mBannedDrawable;

    private  Context mContext;

    private WishEntity mWishInfo;


    public AudioUserDialog(Context context) {
        super(context, R.style.BottomDialog);

        this.mContext = context;

        // Binds to mView from the base dialog; every @BindView field stays null until this runs,
        // so all the view setup below depends on this order.
        ButterKnife.bind(this, mView);
        // Builds the tag helper over the included tag layout and gives it this dialog as its host.
        mUserTag = new IncludeUserTag(this, R.id.dialog_audio_user_tags);
        mCountDown = ResourceUtils.getDrawable(R.drawable.icon_time_on);
        mCountDown.setBounds(0, 0, mCountDown.getMinimumWidth(), mCountDown.getMinimumHeight());
        mBannedDrawable = ResourceUtils.getDrawable(R.drawable.icon_audio_chat_off);
        mBannedDrawable.setBounds(0, 0, mBannedDrawable.getMinimumWidth(), mBannedDrawable.getMinimumHeight());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //数据面板展示
        Analytics.onEvent("databox_load");

        // Once startFlipping is called, both flippers advance every 3000 ms with the same slide-up
        // animations; setWishOpenedDetail later attaches a listener to this in-animation.
        mVowFipper.setFlipInterval(3000);
        mVowFipper.setInAnimation(mContext, R.anim.animation_down_up_in_animation);//设置一个View从无到有（显示）的动画效果
        mVowFipper.setOutAnimation(mContext, R.anim.animation_down_up_out_animation);//设置View从有到无（消失）的动画效果

        mVFlipperGiftWall.setFlipInterval(3000);
        mVFlipperGiftWall.setInAnimation(mContext, R.anim.animation_down_up_in_animation);//设置一个View从无到有（显示）的动画效果
        mVFlipperGiftWall.setOutAnimation(mContext, R.anim.animation_down_up_out_animation);//设置View从有到无（消失）的动画效果

        // Registers the dialog as its own dismiss listener so onDismiss can release the animation
        // views.
        setOnDismissListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_user;
    }

    /**
     * Requests the user's nobility privilege and, when the response carries data, puts its icon on
     * the tag row. The request and its progress subscriber need the current activity as a
     * BaseActivity, and the call is skipped silently when there is no current activity. The error
     * callback is empty, so on failure the tag simply keeps its previous state.
     */
    private void getNoble(String userId) {
        BaseActivity mActivity = (BaseActivity) XAppManager.getAppManager().currentActivity();
        if (mActivity == null) {
            return;
        }
        NobilityApi nobilityApi = ApiClient.createService(NobilityApi.class);
        RequestHelper.request(mActivity, nobilityApi.getUserNobilityPrivilege(userId))
                .subscribe(new ProgressSubscriber<>(mActivity, new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> result) {
                        if (result.getData() != null) {
                            if (mUserTag != null) {
                                mUserTag.setNobleLevel(result.getData().icon);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                }));
    }

    public List<WishEntity> getWishInfo() {
        return mWishEntityList;
    }

    /**
     * Stores the wish list and adds one item view per wish to the wish flipper, each tagged with
     * its WishEntity so the title can follow the visible item. The title starts from the first
     * wish: currentNum 3 and giftNum 10 pass "3/10" to the format string. Views are only added
     * here, so a second call appends a second set. For null or empty input, one placeholder item
     * is shown and the title reads as not set.
     */
    public void setWishOpenedDetail(List<WishEntity> data) {
        mWishEntityList = data;

        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                WishEntity entity = data.get(i);
                if (i == 0) {
                    mVowTitle.setText(ResourceUtils.formatString(R.string.vow_number, entity.getCurrentNum() + "/" + entity.getGiftNum()));
                }
                View view = View.inflate(mContext, R.layout.item_audio_wish, null);
                // The tag is what the animation listener below reads back to update the title.
                view.setTag(entity);

                TextView giftName = (TextView) view.findViewById(R.id.vow_gift_name);
                ImageView giftIcon = (ImageView) view.findViewById(R.id.vow_gift_icon);
                ProgressBar progress = (ProgressBar) view.findViewById(R.id.vow_progress);

                giftName.setText(entity.getGiftName());
                ImageLoader.loadAutoTransparent(entity.getGiftIcon(), giftIcon);
                // The bar's maximum is the target gift count and its progress is the current
                // count, so 3 of 10 draws a bar about 30 percent full.
                progress.setMax(entity.getGiftNum());
                progress.setProgress(entity.getCurrentNum());
                mVowFipper.addView(view);
            }

            //设置翻页动画监听事件
            mVowFipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //开始动画时候的回调函数
                    WishEntity currentEntity = (WishEntity) mVowFipper.getCurrentView().getTag();
                    if (currentEntity != null) {
                        mVowTitle.setText(ResourceUtils.formatString(R.string.vow_number, currentEntity.getCurrentNum() + "/" + currentEntity.getGiftNum()));
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Flipping starts only with two or more wishes; a single wish stays still.
            if (data.size() > 1) {
                mVowFipper.startFlipping();
            }
        } else {
            mVowTitle.setText(ResourceUtils.formatString(R.string.vow_number, ResourceUtils.getString(R.string.no_set)));
            View view = View.inflate(mContext, R.layout.item_audio_wish, null);
            TextView giftName = (TextView) view.findViewById(R.id.vow_gift_name);
            ImageView giftIcon = (ImageView) view.findViewById(R.id.vow_gift_icon);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.vow_progress);
            giftName.setText(R.string.vow_is_empty);
            giftIcon.setImageResource(R.drawable.icon_vow_gift_default);
            // A maximum of 10 with progress 0 draws an empty bar for the placeholder.
            progress.setMax(10);
            progress.setProgress(0);
            mVowTitle.setText(ResourceUtils.formatString(R.string.vow_number, ResourceUtils.getString(R.string.no_set)));
            mVowFipper.addView(view);
        }
    }

    /**
     * Rebuilds the scrolling list of lit gifts. It clears the flipper, then adds one row per entry
     * in the light list with the winner's avatar and name, the gift name and icon, and five star
     * icons. The background panel is VISIBLE only when the light list has entries and INVISIBLE
     * otherwise, so it keeps its space. A null light list adds nothing, but data itself is
     * dereferenced and must not be null.
     */
    public void setUserGiftWall(int num, GiftPavilionEntity data) {
        mVFlipperGiftWall.removeAllViews();
        data.getGiftList();

        mLlFillperBg.setVisibility(data.getLightList() != null && data.getLightList().size() != 0 ? View.VISIBLE : View.INVISIBLE);

        if (data.getLightList() != null) {
            for (GiftEntity entity : data.getLightList()) {
                View view = View.inflate(mContext, R.layout.item_gift_pav, null);
                ImageView avatarIcon = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tvNameTv = (TextView) view.findViewById(R.id.tv_name);
                TextView tName = (TextView) view.findViewById(R.id.tv_gift_name);
                LinearLayout starLayout = (LinearLayout) view.findViewById(R.id.ll_star);
                ImageView giftIcon = (ImageView) view.findViewById(R.id.iv_gift);

                ImageLoader.loadAutoDefault(entity.getWinnerAvatar(), avatarIcon);
                tvNameTv.setText(entity.getWinnerName());
                tName.setText(entity.getGiftName());
                ImageLoader.loadAutoDefault(entity.getGiftIcon(), giftIcon);
                // Always draws five stars, lighting the first getGiftLevel of them: level 3 gives
                // three lit and two unlit stars, and a level above 5 lights all five.
                for (int i = 0; i < 5; i++) {
                    ImageView starIcon = new ImageView(mContext);
                    starIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    if (i < entity.getGiftLevel()) {
                        starIcon.setImageResource(R.drawable.icon_hight_star);
                    } else {
                        starIcon.setImageResource(R.drawable.icon_unhigh_star);
                    }
                    starLayout.addView(starIcon);
                    // Layout params are read only after addView, because the LinearLayout assigns
                    // default LinearLayout.LayoutParams when a view without params is added; a
                    // freshly created ImageView has none before that.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starIcon.getLayoutParams();
                    // Each star is a 4 dp square placed 4 dp after the previous one, with no
                    // margin before the first.
                    params.leftMargin = XDpUtil.dp2px(i == 0 ? 0 : 4);
                    params.width = XDpUtil.dp2px(4);
                    params.height = XDpUtil.dp2px(4);
                    starIcon.setLayoutParams(params);
                }
                mVFlipperGiftWall.addView(view);
            }
            // As with wishes, the list scrolls only when more than one gift is lit.
            if (data.getLightList().size() > 1){
                mVFlipperGiftWall.startFlipping();
            }
        }
    }


    /**
     * Fills the gift-wall title and the three thumbnails, but only while the dialog is showing and
     * data is non-null, so a call made before show does nothing. The title receives the lit count
     * and the total: 2 lit and 5 unlit pass "2" and "7". Thumbnails take lit gifts first, and
     * unlit gifts at 20 percent alpha fill the remaining slots. The unlit list is read without a
     * null check, so it must be non-null.
     */
    public void setGiftUserWallDetail(GiftPavilionEntity data) {
        if (mGiftWallTitle != null && isShowing() && data != null) {
            mGiftWallTitle.setText(ResourceUtils.formatString(R.string.gift_wall_number, data.getLightList() == null ? "0" : String.valueOf(data.getLightList().size()), String.valueOf((data.getLightList() == null ? 0 : data.getLightList().size()) + data.getUnLightList().size())));

            // Only the first three lit gifts are drawn; any further entries are walked over and
            // ignored.
            for (int i = 0; data.getLightList() != null && i < data.getLightList().size(); i++) {
                if (i == 0) {
                    ImageLoader.loadAutoWithOptions(data.getLightList().get(i).getGiftIcon(), mGiftWallIcon1, ImageLoader.centerCropOptions());
                } else if (i == 1) {
                    ImageLoader.loadAutoWithOptions(data.getLightList().get(i).getGiftIcon(), mGiftWallIcon2, ImageLoader.centerCropOptions());
                } else if (i == 2) {
                    ImageLoader.loadAutoWithOptions(data.getLightList().get(i).getGiftIcon(), mGiftWallIcon3, ImageLoader.centerCropOptions());
                }
            }

            // 点亮不足三个时，用半透明的未点亮礼物补齐
            if (data.getLightList() == null || data.getLightList().size() < 3) {
                int lightSize = data.getLightList() == null ? 0 : data.getLightList().size();
                // The lit count shifts where the unlit gifts land: with one lit gift, unlit index
                // 0 fills slot 2 and index 1 fills slot 3, and fewer unlit gifts leave the later
                // slots untouched.
                switch (lightSize) {
                    case 0:
                        for (int i = 0; i < data.getUnLightList().size(); i++) {
                            if (i == 0) {
                                mGiftWallIcon1.setAlpha(0.2F);
                                ImageLoader.loadAutoWithOptions(data.getUnLightList().get(i).getGiftIcon(), mGiftWallIcon1, ImageLoader.centerCropOptions());
                            } else if (i == 1) {
                                mGiftWallIcon2.setAlpha(0.2F);
                                ImageLoader.loadAutoWithOptions(data.getUnLightList().get(i).getGiftIcon(), mGiftWallIcon2, ImageLoader.centerCropOptions());
                            } else if (i == 2) {
                                mGiftWallIcon3.setAlpha(0.2F);
                                ImageLoader.loadAutoWithOptions(data.getUnLightList().get(i).getGiftIcon(), mGiftWallIcon3, ImageLoader.centerCropOptions());
                                // Returning once slot 3 is filled ends the loop early; nothing
                                // follows the switch, so it acts the same as stopping the loop.
                                return;
                            }
                        }
                        break;
                    case 1:
                        for (int i = 0; i < data.getUnLightList().size(); i++) {
                            if (i == 0) {
                                mGiftWallIcon2.setAlpha(0.2F);
                                ImageLoader.loadAutoWithOptions(data.getUnLightList().get(i).getGiftIcon(), mGiftWallIcon2, ImageLoader.centerCropOptions());
                            } else if (i == 1) {
                                mGiftWallIcon3.setAlpha(0.2F);
                                ImageLoader.loadAutoWithOptions(data.getUnLightList().get(i).getGiftIcon(), mGiftWallIcon3, ImageLoader.centerCropOptions());
                                return;
                            }
                        }
                        break;
                    case 2:
                        // With two lit gifts only slot 3 is free, and it takes the first unlit
                        // gift if there is one.
                        if (data.getUnLightList().size() > 0) {
                            mGiftWallIcon3.setAlpha(0.2F);
                            ImageLoader.loadAutoWithOptions(data.getUnLightList().get(0).getGiftIcon(), mGiftWallIcon3, ImageLoader.centerCropOptions());
                        }
                        break;
                }
            }

        }
    }

    /**
     * Shows num in the guard title and loads up to three guard avatars, each with its background
     * image, again only while the dialog is showing. num is printed as given and does not depend
     * on the size of data. data must be non-null, and with fewer than three entries the remaining
     * slots keep whatever they showed before.
     */
    public void setUserUserWatchRelation(int num, List<GuardEntity> data) {

        if (mGuardTitle != null && isShowing()) {
            mGuardTitle.setText(ResourceUtils.formatString(R.string.guard_number, num));

            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadAutoWithOptions(data.get(i).getUserAvatar(), mGuardAvatar1, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                    ImageLoader.loadAutoDefault(data.get(i).getBgImage(), mGuardBackground1);
                } else if (i == 1) {
                    ImageLoader.loadAutoWithOptions(data.get(i).getUserAvatar(), mGuardAvatar2, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                    ImageLoader.loadAutoDefault(data.get(i).getBgImage(), mGuardBackground2);
                } else if (i == 2) {
                    ImageLoader.loadAutoWithOptions(data.get(i).getUserAvatar(), mGuardAvatar3, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                    ImageLoader.loadAutoDefault(data.get(i).getBgImage(), mGuardBackground3);
                }
            }
        }

    }

    @Override
    public void onAnimationStart(PAGView pagView) {

    }

    /**
     * When the noble card animation finishes, its view is released so it does not stay active
     * after playing.
     */
    @Override
    public void onAnimationEnd(PAGView pagView) {
        if (mPagViewNoble != null) {
            mPagViewNoble.onDestory();
        }
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {

    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {

    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    /**
     * Fills the card for one user and sets which actions are visible, then returns this so calls
     * can be chained. Visibility depends on seatInfo, which is null when the user has no seat, on
     * myRole and entityRole compared as numbers, and on isSelf, isPk and roomType. data must be
     * non-null, and entityRole is unboxed in the role comparison, so it must not be null.
     */
    public AudioUserDialog setUserInfo(SeatInfo seatInfo, UserEntity data, int myRole, boolean isVoice, boolean isPk, boolean isFiat, boolean isSelf, Integer entityRole, int roomType) {

        // The lover avatar and its background appear only when the user has couple info.
        if (data.getCoupleUserInfoVO() != null) {
            mLoverView.setVisibility(View.VISIBLE);
            mLoverAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadAuto(data.getCoupleUserInfoVO().getCoupleUserAvatar(), mLoverAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        } else {
            mLoverView.setVisibility(View.GONE);
            mLoverAvatar.setVisibility(View.GONE);
        }


        mSeatInfo = seatInfo;

        mName.setText(data.getUserName());
        // The info line reads the ID label, the user number, two spaces, the fans label and the
        // fan count, using full-width colons.
        mInfo.setText("ID：" + data.getUserNo() + "  " + ResourceUtils.getString(R.string.fans) + "：" + data.getFansCount());
        mInfo.setVisibility(View.VISIBLE);
        // A follower flag of exactly 1 means followed; any other value shows the plain follow
        // label.
        setFocus(data.getIsFollower() == 1);

        mIntro.setText(data.getUserSign());
        ImageLoader.loadAuto(data.getUserAvatar(), mAvatar, ImageLoader.defaultOptions());

        mUserTag.setUserRole(entityRole);
        // The wealth medal shine status defaults to 1 when the user has no shiny-status object.
        mUserTag.setWealthLevel(data.getWealthLevel(), data.getMedalShinyStatus() == null ? 1 : data.getMedalShinyStatus().getWealthLevel());
        mUserTag.setStarLevel(data.getStarLevel());
        mUserTag.setSex(data.getUserSex());

        // Activity medals and the regular medal are set only when present, so the tag row keeps
        // any earlier medal state when they are missing.
        if (data.getActivitiesMedalImgArr() != null && data.getActivitiesMedalImgArr().size() != 0) {
            mUserTag.setActivityMeal(data.getActivitiesMedalImgArr());
        }

        if (data.getMedal() != null) {
            mUserTag.setMeal(data.getMedal().getMedalImage());
        }

        mUserTag.setAge(data.getUserAge());

        // The noble view is visible only when a card animation id is set, and an animation starts
        // only when the gift cache already holds an entry for that id.
        mPagViewNoble.setVisibility(TextUtils.isEmpty(data.getCardAnimationId()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getCardAnimationId())) {
            GiftAnimationEntity entity = GiftCache.getInstance().getGiftAnimation(data.getCardAnimationId());
            mPagViewNoble.addListener(this);
            if (entity != null) {
                mPagViewNoble.setRepeatCount(0);
                mPagViewNoble.startDowloadInternetAnimatoin(mContext, entity.getAnimationFile());
            }
        }

        if (data.getUserNiceNo() != null) {
            // The nice number is shown when its binding never expires, marked by -1, or when its
            // expiry is later than the current time in milliseconds.
            if (-1 == data.getUserNiceNo().getBindExpireTime() || (data.getUserNiceNo().getBindExpireTime() > System.currentTimeMillis())) {
                mUserTag.setUserNiceNo(data.getNiceNo(), data.getUserNiceNo().getNiceLevel());
            }
        }

        mVowTitle.setText(ResourceUtils.formatString(R.string.vow_number, ResourceUtils.getString(R.string.no_set)));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
        RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) mAvatarView.getLayoutParams();
        RelativeLayout.LayoutParams mNobleLayoutParams = (RelativeLayout.LayoutParams) mPagViewNoble.getLayoutParams();
        // The avatar frame defaults to 72 dp. It grows to 96 dp with an 11 dp top margin only when
        // the headwear's animation is in the gift cache; then the headwear layout draws the avatar
        // at size 64 and the plain avatar is hidden.
        avatarParams.width = XDpUtil.dp2px(72);
        avatarParams.height = XDpUtil.dp2px(72);

        if (data.getHeadwear() != null) {
            GiftAnimationEntity giftAnimation = GiftCache.getInstance().getGiftAnimation(data.getHeadwear().getAnimationId());
            if (giftAnimation != null) {
                avatarParams.width = XDpUtil.dp2px(96);
                avatarParams.height = XDpUtil.dp2px(96);
                avatarParams.topMargin = XDpUtil.dp2px(11);
                mHeadwearLayout.setAvatarSize(64, data.getUserAvatar());
                mHeadwearLayout.setHeadwear(giftAnimation.getAnimationFormat(), giftAnimation.getAnimationFile());
                mHeadwearLayout.setVisibility(View.VISIBLE);
                mAvatar.setVisibility(View.GONE);
            } else {
                mHeadwearLayout.setVisibility(View.GONE);
                mAvatar.setVisibility(View.VISIBLE);
            }
        } else {
            mHeadwearLayout.setVisibility(View.GONE);
            mAvatar.setVisibility(View.VISIBLE);
        }

        // For a seated user, the mic toggle reflects micDisabled == 1 and the countdown label
        // offers removal while seconds remain. For an unseated user, the seat button switches to
        // the up-mic label and the ban button gets its top icon.
        if (mSeatInfo != null) {
            mOffWheat.setChecked(true);
            mOffWheat.setText(ResourceUtils.getString(R.string.down_mic));
            mMic.setChecked(seatInfo.getMicDisabled() == 1);
            mMic.setText(ResourceUtils.getString(seatInfo.getMicDisabled() == 1 ? R.string.mic_open : R.string.mic_close));
            mTvCountDown.setText(ResourceUtils.getString(seatInfo.getCountDownSeconds() > 0 ? R.string.remove_time_seat : R.string.set_time_seat));
        } else {
            mOffWheat.setChecked(false);
            mOffWheat.setText(ResourceUtils.getString(R.string.up_mic));
            mBanned.setCompoundDrawables(null, mBannedDrawable, null, null);
            mBanned.setText(ResourceUtils.getString(R.string.banned));
        }

        // On another user's card, the first option row and report are shown and the management
        // controls start hidden. They appear only when myRole is 2 or higher. Manage additionally
        // needs PK in a personal room, or myRole 3 or higher in any other room type, so role 2 in
        // a non-personal room gets the second option row but no manage button.
        if (!isSelf) {
            mUserOption1.setVisibility(View.VISIBLE);
            mUserOption2.setVisibility(View.GONE);
            mReport.setVisibility(View.VISIBLE);
            mManage.setVisibility(View.GONE);
            mMic.setVisibility(View.GONE);
            mOffWheat.setVisibility(View.GONE);
            mClearValue.setVisibility(View.GONE);
            if (myRole >= 2) {
                mUserOption2.setVisibility(View.VISIBLE);
                if (roomType == Constants.RtcRoomType.PERSONAL) {
                    if (isPk) {
                        mManage.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (myRole >= 3) {
                        mManage.setVisibility(View.VISIBLE);
                    }
                }
                // The countdown and mic buttons act on a seat, so they show only when the user has
                // one.
                mTvCountDown.setVisibility(mSeatInfo != null ? View.VISIBLE : View.GONE);
                mMic.setVisibility(mSeatInfo != null ? View.VISIBLE : View.GONE);
                mOffWheat.setVisibility(View.VISIBLE);
                mClearValue.setVisibility(View.VISIBLE);
                mOffWheat.setVisibility(View.VISIBLE);

                // Dispatch appears only in PK mode inside an order-type room.
                if (isPk && roomType == Constants.RtcRoomType.ORDER) {
                    mViewDisatch.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On the viewer's own card, the option rows, manage and the divider are removed, and
            // report becomes INVISIBLE so the layout keeps its place.
            mUserOption1.setVisibility(View.GONE);
            mUserOption2.setVisibility(View.GONE);
            mManage.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mReport.setVisibility(View.INVISIBLE);
        }

        // Ban and kick show only when the viewer's role is at least the target's. This check runs
        // for the viewer's own card as well, because the isSelf branch above does not touch either
        // button.
        if (myRole < entityRole) {
            mBanned.setVisibility(View.GONE);
            //踢出房间
            mTvAudioTagOut.setVisibility(View.GONE);
        } else {
            mBanned.setVisibility(View.VISIBLE);
            //踢出房间
            mTvAudioTagOut.setVisibility(View.VISIBLE);
        }
        // Auction rooms always hide the clear button, overriding what the role branch set.
        if (roomType == Constants.RtcRoomType.AUCTION) {
            mClearValue.setVisibility(View.GONE);
        }

        // Started last; the noble icon arrives later from the network and lands on the same tag
        // row.
        getNoble(data.getUserId());

        return this;
    }

    /**
     * Acts only when b is true and the card is not the viewer's own; in every other case
     * visibility is left as it was.
     */
    public void setBottomOperateVisible(boolean b, boolean isSelf) {
        if (b && !isSelf) {
            mUserOption1.setVisibility(View.VISIBLE);
            mUserOption2.setVisibility(View.GONE);
        }
    }





    public void setMode(boolean isSelf) {
        mUserOption2.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the checked state and the label in step; setUserInfo calls it with the follower flag,
     * and it can be called again after a follow action.
     */
    public void setFocus(boolean isFocus) {
        mFocus.setChecked(isFocus);
        mFocus.setText(ResourceUtils.getString(isFocus ? R.string.focused : R.string.focus));
    }


    /**
     * Maps each bound view to an action code for onClick and logs an analytics event for some of
     * them. The avatar, the avatar frame and the name all send code 2. The subclass decides what
     * each code does.
     */
    @OnClick({R.id.dialog_audio_tag_gift, R.id.dialog_audio_user_avatar, R.id.dialog_audio_user_name, R.id.dialog_audio_tag_at,
            R.id.dialog_audio_tag_chat, R.id.dialog_audio_tag_focus, R.id.dialog_audio_tag_banned, R.id.dialog_audio_tag_clear,
            R.id.dialog_audio_tag_mic, R.id.dialog_audio_tag_off_mic, R.id.dialog_audio_tag_out, R.id.gift_wall_view,
            R.id.guard_view, R.id.dialog_audio_user_manage, R.id.dialog_audio_user_lover_bg, R.id.vow_view, R.id.dialog_audio_tag_dispatch,
            R.id.ll_fillper_bg, R.id.dialog_audio_user_report, R.id.dialog_audio_tag_count_down, R.id.dialog_audio_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_audio_tag_gift:
                Analytics.onEvent("databox_sendgift_click");
                onClick(1);
                break;
            case R.id.dialog_audio_user_manage:
                onClick(22);
                break;
            case R.id.dialog_audio_tag_focus:
                Analytics.onEvent("databox_follow_click");
                onClick(4);
                break;
            case R.id.dialog_audio_user_report:
                Analytics.onEvent("databox_report_click");
                onClick(11);
                break;
            case R.id.guard_view:
                onClick(15);
                Analytics.onEvent("databox_guard_item_click");
                break;
            case R.id.vow_view:
                onClick(17);
                Analytics.onEvent("databox_wish_item_click");
                break;
            case R.id.gift_wall_view:
                onClick(14);
                Analytics.onEvent("databox_giftPavilion_item_click");
                break;
            case R.id.dialog_audio_tag_banned:
                onClick(6);
                break;
            case R.id.dialog_audio_tag_count_down:
                onClick(13);
                break;
            case R.id.dialog_audio_tag_at:
                Analytics.onEvent("databox_ta_click");
                onClick(12);
                break;
            case R.id.dialog_audio_user_avatar:
            case R.id.dialog_audio_user_name:
            case R.id.dialog_audio_avatar:
                Analytics.onEvent("databox_headportrait_click");
                onClick(2);
                break;
            case R.id.dialog_audio_tag_chat:
                Analytics.onEvent("databox_sendmessage_click");
                onClick(3);
                break;
            case R.id.dialog_audio_tag_mic:
                onClick(5);
                break;
            case R.id.dialog_audio_tag_off_mic:
                // Ignored when there is no seat. Otherwise onClick(10) runs first, then the local
                // mic flag flips (1 becomes 0, anything else becomes 1) and the toggle bound to
                // mMic is redrawn, so the button changes right after the tap.
                if (mSeatInfo == null) {
                    return;
                }
                onClick(10);
                mSeatInfo.setMicDisabled(mSeatInfo.getMicDisabled() == 1 ? 0 : 1);
                mMic.setChecked(mSeatInfo.getMicDisabled() == 1);
                mMic.setText(ResourceUtils.getString(mSeatInfo.getMicDisabled() == 1 ? R.string.mic_open : R.string.mic_close));
                break;
            case R.id.dialog_audio_tag_clear:
                onClick(7);
                break;
            case R.id.dialog_audio_tag_out:
                onClick(8);
                break;
            case R.id.dialog_audio_user_lover_bg:
                onClick(19);
                break;
            case R.id.dialog_audio_tag_dispatch:
                onClick(16);
                break;
            case R.id.ll_fillper_bg:
                Analytics.onEvent("databox_nameScroll_item_click");
                onClick(18);
                break;
        }
    }

    // 点击操作的回调，index 为操作类型
    public abstract void onClick(int index);

    /**
     * Runs on every dismissal and releases the noble animation view and the headwear, so a later
     * show needs setUserInfo to start them again.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (mPagViewNoble != null) {
            mPagViewNoble.onDestory();
        }
        if (mHeadwearLayout != null) {
            mHeadwearLayout.clear();
        }
    }
}
