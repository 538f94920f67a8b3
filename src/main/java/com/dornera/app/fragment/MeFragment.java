/*
 * Builds the user's own profile screen. It lays out the menu rows, draws the user stored through
 * GreenDaoManager, and switches between logged-in and logged-out layouts depending on whether that
 * user has a token. onResume and pull-to-refresh fetch user info, credit score, time-wallet
 * minutes and wish progress from the server. Each response updates the shared fields userEntity or
 * walletMinutes, or the stored user, and then redraws through bindUserInfo or the affected row.
 * Taps go through one ButterKnife handler that checks login, logs an analytics event and opens a
 * screen, sometimes after a server check; EventBus events keep the screen in step with changes
 * made elsewhere.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.activity.AuthResultActivity;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.BindPhoneActivity;
import com.dornera.app.activity.CertificationActivity;
import com.dornera.app.activity.CollectActivity;
import com.dornera.app.activity.FamilyActivity;
import com.dornera.app.activity.FamilySignActivity;
import com.dornera.app.activity.FansFollowActivity;
import com.dornera.app.activity.FeedbackActivity;
import com.dornera.app.activity.MineWalletActivity;
import com.dornera.app.activity.MyAudioActivity;
import com.dornera.app.activity.OrderCenterActivity;
import com.dornera.app.activity.PackageActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.PersonalRoomSettingActivity;
import com.dornera.app.activity.PosterActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.SettingActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserSetActivity;
import com.dornera.app.activity.VisitorActivity;
import com.dornera.app.activity.VowCenterActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AuthInfoEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.LiveSettingEntity;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.TimeWalletEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.util.SPLanguageUtil;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.dialog.CompleteMaterialDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeTxtImg;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.common.MainDialogUtils;

import app.config.GlideUtils;

import app.http.FamilyApi;
import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.UserApi;
import app.http.WalletApi;

import org.greenrobot.eventbus.EventBus;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XArithUtil;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * Uses mView, mContext and mActivity without declaring them, so they are inherited. mContext is
 * cast to BaseActivity for every login check and login call, so the fragment must be hosted by a
 * BaseActivity or those casts throw ClassCastException.
 */
public class MeFragment extends BaseFragment {
    /**
     * Its refresh listener is set in initClicks. The user-info and score callbacks each call
     * finishRefresh on success and on error, so the spinner stops when whichever of the two
     * returns first.
     */
    @BindView(R.id.me_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * This group and mLoginGroup are always set to opposite visibility in bindUserInfo, based on
     * whether the stored user has a token.
     */
    @BindView(R.id.me_no_login)
    public Group mNoLoginGroup;
    @BindView(R.id.me_login)
    public Group mLoginGroup;
    @BindView(R.id.me_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.me_name)
    public TextView mTvName;
    /**
     * A TextView despite its name: bindUserInfo gives it a male or female background from sex 1
     * versus any other value, and the user's age as its text.
     */
    @BindView(R.id.me_sex)
    public TextView mIvSex;
    @BindView(R.id.me_city)
    public TextView mTvCity;
    /**
     * Like mTvStarLevel, it is visible only while the stored user has a token.
     */
    @BindView(R.id.me_online)
    public TextView mIvOnline;
    @BindView(R.id.me_fans)
    public TextView mTvFans;
    @BindView(R.id.me_focus)
    public TextView mTvFocus;
    @BindView(R.id.me_charm)
    public TextView mTvCharm;
    @BindView(R.id.me_rich)
    public TextView mTvRich;
    /**
     * Gray mode follows the user's wealth-level shiny flag, set both in bindUserInfo and on the
     * shiny-status event.
     */
    @BindView(R.id.me_wealth_level)
    public GrayImageView mIvWealthLevel;
    @BindView(R.id.coin_bi)
    public TextView coinBi;
    @BindView(R.id.me_star_level)
    public TextView mTvStarLevel;
    @BindView(R.id.me_noble)
    public ImageView mIvNoble;
    /**
     * Hidden in initViews and on logout. bindUserInfo shows it, together with mTagOfficialLL, only
     * when the logged-in user's isOfficial equals 1.
     */
    @BindView(R.id.me_official)
    public View mTagOfficial;
    @BindView(R.id.me_shop)
    public TextView mShop;
    @BindView(R.id.me_nice)
    public TextView mNice;
    @BindView(R.id.me_vip)
    public TextView mVip;
    @BindView(R.id.me_nobility)
    public TextView mNoble;
    @BindView(R.id.tv_coin_sum)
    public TextView tvCoinSum;
    /**
     * Reloaded from GreenDaoManager at the start of every bindUserInfo call, so it holds the
     * stored user as of the last redraw. The click, wish, event and family code read the store
     * directly instead of this field.
     */
    public User currentUser;

    @BindView(R.id.iv_me_badge)
    public ImageView ivMeBadge;
    @BindView(R.id.tv_me_badge_name)
    public TextView tvMeBadgeName;
    @BindView(R.id.iv_me_bg)
    public ImageView ivMeBg;
    /**
     * Tapping it opens the VIP page only at VIP level 0. bindUserInfo picks its background per
     * level and hides it when the VIP URL is empty or the user is logged out.
     */
    @BindView(R.id.ll_badge_bg)
    public LinearLayoutCompat llBadgeBg;

    @BindView(R.id.iv_medal)
    public ImageView mIvMedal;

    @BindView(R.id.me_id)
    public TextView mTvNo;

    /**
     * Shares the VIP branch of the click handler with the VIP menu entry, so both open the same
     * page.
     */
    @BindView(R.id.me_vip_cover)
    public View mVipView;

    /**
     * Score banner that requestScoreInfo shows only for scores below 50, with the score written
     * into mTvScore.
     */
    @BindView(R.id.rl_score)
    public RelativeLayout mRlScore;
    @BindView(R.id.tv_score)
    public TextView mTvScore;
    @BindView(R.id.ll)
    public View mTagOfficialLL;

    /**
     * Only one of these two titles is visible at a time; initViews picks which one from the
     * selected language code.
     */
    @BindView(R.id.me_vip_iv_title)
    public View mIvVipTitle;
    @BindView(R.id.me_vip_tv_title)
    public View mTvVipTitle;


    /**
     * Handles kept for the rows whose content or visibility changes after setup. The other rows
     * built in initViews only get an icon and title and are not stored.
     */
    public IncludeTxtImg vowItem, walletTimeItem,orderItem, levelItem;
    /**
     * Last successful getUserInfo payload, null until the first one arrives. bindUserInfo reads
     * the medal and nice number only from here, not from the stored user, so the medal stays
     * hidden and the plain user number shows until then.
     */
    public UserEntity userEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Order matters here. bindUserInfo, reached through init, writes to vowItem and
     * walletTimeItem, which stay null until initViews creates them, so init must run last.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        initClicks();
        init();
    }

    /**
     * Draws only from the locally stored user; the network requests start in onResume or on a
     * pull.
     */
    @Override
    public void init() {
        bindUserInfo();
    }

    /**
     * A pull sends all four server requests at once, whatever the login state, and posts
     * REFRESH_WALLET and REFRESH_FAMILY for other subscribers. The switch in onXEventMainThread
     * has no case for either event.
     */
    @Override
    public void initClicks() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestUserInfo();
            requestScoreInfo();
            requestWalletTime();
            requestWishInfo();
            EventBus.getDefault().post(new XEvent("REFRESH_WALLET", null));
            EventBus.getDefault().post(new XEvent("REFRESH_FAMILY", null));
        });
    }

    /**
     * Wraps each menu row in an IncludeTxtImg with an icon, a title and usually a translucent
     * background. It then sets the visibility of optional entries from whether their web URL in
     * Constants.Html is non-empty.
     */
    @Override
    public void initViews() {
        // Kept so that requestWishInfo and bindUserInfo can write its content text and icon.
        vowItem = new IncludeTxtImg(mView, R.id.me_vow)//愿望中心
                .setIcon(R.drawable.tab_vow)
                .setTitle(getString(R.string.tab_vow_center))
                .setBackgroundResource(R.color.translucent);
        // The wish row content starts in the txt_606 color; requestWishInfo later writes progress
        // or the not-set text into it.
        vowItem.mTvContent.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_606));
        new IncludeTxtImg(mView, R.id.me_order_center)//订单中心
                .setIcon(R.drawable.tab_order_center)
                .setTitle(getString(R.string.tab_order_center))
                .setBackgroundResource(R.color.translucent);
        orderItem = new IncludeTxtImg(mView, R.id.me_order)//商城订单
                .setIcon(R.drawable.tab_order)
                .setTitle(getString(R.string.tab_order))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_package)//背包
                .setIcon(R.drawable.tab_package)
                .setTitle(getString(R.string.tab_package))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_visitor)//访客
                .setIcon(R.drawable.tab_visitor)
                .setTitle(getString(R.string.tab_visitor))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_live)//开始直播
                .setIcon(R.drawable.tab_start_live)
                .setTitle(getString(R.string.tab_start_live))
                .setBackgroundResource(R.color.translucent);
        walletTimeItem = new IncludeTxtImg(mView, R.id.me_wallet_time)//时间钱包
                .setIcon(R.drawable.ic_me_time_package)
                .setTitle(getString(R.string.tab_wallet_time))
                .setBackgroundResource(R.color.translucent);

        // Kept only so its visibility can follow HTML_LEVEL below.
        levelItem = new IncludeTxtImg(mView, R.id.me_level)
                .setIcon(R.drawable.tab_level)
                .setTitle(getString(R.string.tab_level))
                .setBackgroundResource(R.color.translucent);
        // The audio-room and collect rows keep their default background, with no translucent
        // override.
        new IncludeTxtImg(mView, R.id.me_live_audio)//我的语音房
                .setIcon(R.drawable.icon_anchor_audio)
                .setTitle(getString(R.string.anchor_audio));
        new IncludeTxtImg(mView, R.id.me_collect)//我的收藏
                .setIcon(R.drawable.icon_collect_tag)
                .setTitle(getString(R.string.my_collect));
        new IncludeTxtImg(mView, R.id.me_invite)//邀请
                .setIcon(R.drawable.tab_invite)
                .setTitle(getString(R.string.tab_invite))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_family)//家族
                .setIcon(R.drawable.tab_family)
                .setTitle(getString(R.string.tab_family))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_certification)
                .setIcon(R.drawable.tab_auth)
                .setTitle(getString(R.string.tab_auth))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_auth)
                .setIcon(R.drawable.tab_realauth)
                .setTitle(getString(R.string.certification))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_help)//帮助与反馈
                .setIcon(R.drawable.tab_help)
                .setTitle(getString(R.string.tab_help))
                .setBackgroundResource(R.color.translucent);
        new IncludeTxtImg(mView, R.id.me_setting)//设置
                .setIcon(R.drawable.tab_setting)
                .setTitle(getString(R.string.tab_setting))
                .setBackgroundResource(R.color.translucent);
        // An entry whose URL constant is empty is hidden, so its tap, which passes that URL to
        // WebViewActivity, cannot happen from that entry.
        mShop.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_COIN_SHOP) ? View.GONE : View.VISIBLE);
        mNice.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_NICE_NO) ? View.GONE : View.VISIBLE);
        mVip.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_VIP) ? View.GONE : View.VISIBLE);
        mNoble.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_NOBLE) ? View.GONE : View.VISIBLE);
        levelItem.getView().setVisibility(TextUtils.isEmpty(Constants.Html.HTML_LEVEL) ? View.GONE : View.VISIBLE);
        walletTimeItem.getView().setVisibility(TextUtils.isEmpty(Constants.Html.HTML_TIME_WALLET) ? View.GONE : View.VISIBLE);
        orderItem.getView().setVisibility(TextUtils.isEmpty(Constants.Html.HTML_PRODUCT_ORDER_URL) ? View.GONE : View.VISIBLE);
        // Language code 2 shows the text title in place of the image title; any other value shows
        // the image.
        mIvVipTitle.setVisibility((SPLanguageUtil.getInstance(mContext).getSelectedLanguage() == 2) ? View.GONE : View.VISIBLE);
        mTvVipTitle.setVisibility((SPLanguageUtil.getInstance(mContext).getSelectedLanguage() == 2) ? View.VISIBLE : View.GONE);
        //隐藏掉的功能
        orderItem.getView().setVisibility(View.GONE);
        // These calls and the order-row call just above run after the URL checks and override
        // them. The order and time-wallet rows and both official tags start hidden whatever the
        // constants hold. bindUserInfo can reveal the official tags again for official users, but
        // nothing here shows the two rows again.
        walletTimeItem.getView().setVisibility(View.GONE);
        mTagOfficial.setVisibility(View.GONE);
        mTagOfficialLL.setVisibility(View.GONE);
        // Load-more is switched off, so the layout is used for pull-to-refresh only.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Redraws from the stored user first, so cached data shows at once. It then refetches the four
     * server sources only if GreenDaoManager.isLogin is true. bindUserInfo decides login
     * separately, from the token.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindUserInfo();
        if (GreenDaoManager.getInstance().isLogin()) {
            requestUserInfo();
            requestWalletTime();
            requestScoreInfo();
            requestWishInfo();
        }
    }

    /**
     * One handler for every bound tap target. Most branches gate on checkLogin before launching.
     * Setting, audio room, invite, certification, help and complete-material launch without that
     * gate, and the badge only reads the stored VIP level. Family and auth first go through a
     * server request. Web entries pass the page URL under "url" and, except the shop order, a
     * string resource id rather than text under "title".
     */
    @OnClick({R.id.me_no_login_to, R.id.me_info, R.id.iv_right_arrow, R.id.me_vip_cover, R.id.me_visitor, R.id.me_setting, R.id.me_package, R.id.me_shop, R.id.me_live_audio,
            R.id.me_wallet_time, R.id.me_collect, R.id.me_invite, R.id.me_family, R.id.me_avatar, R.id.me_live, R.id.me_nice, R.id.me_vip, R.id.me_nobility,
            R.id.me_charm, R.id.me_level, R.id.me_recharge, R.id.me_rich, R.id.me_auth, R.id.me_wallet, R.id.me_fans, R.id.tv_complete_material,
            R.id.me_wallet_rl, R.id.ll_badge_bg, R.id.me_help, R.id.me_focus, R.id.me_vow, R.id.me_order_center, R.id.me_order,R.id.me_certification})
    public void onViewClicked(View v) {
        // Drops a tap that follows another too quickly, so a double tap cannot open two screens or
        // send two requests.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.me_info:
                if (((BaseActivity) mContext).checkLogin())
                    UserActivity.launchUserActivity(mContext, null);
                break;
            //我的粉丝
            case R.id.me_fans:
                Analytics.onEvent("my_fans_click");

                if (((BaseActivity) mContext).checkLogin()) {
                    Intent fansIntent = new Intent(mContext, FansFollowActivity.class);
                    // Type 1 selects the fans list; the follow branch below opens the same
                    // activity with type 0.
                    fansIntent.putExtra("type", 1);
                    startActivity(fansIntent);
                }
                break;
            //我的关注
            case R.id.me_focus:
                Analytics.onEvent("my_follow_click");

                if (((BaseActivity) mContext).checkLogin()) {
                    Intent focusIntent = new Intent(mContext, FansFollowActivity.class);
                    focusIntent.putExtra("type", 0);
                    startActivity(focusIntent);
                }
                break;
            case R.id.iv_right_arrow:
                Analytics.onEvent("my_more_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    UserActivity.launchUserActivity(mContext,null);
                }
                break;
            //我的访客
            case R.id.me_visitor:
                Analytics.onEvent("my_visitor_click");

                if (((BaseActivity) mContext).checkLogin())
                    startActivity(new Intent(mContext, VisitorActivity.class));
                break;
            //设置
            case R.id.me_setting:
                Analytics.onEvent("my_setup_click");

                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            //背包
            case R.id.me_package:
                Analytics.onEvent("my_knapsack_click");

                if (((BaseActivity) mContext).checkLogin())
                    startActivity(new Intent(mContext, PackageActivity.class));
                break;
            //钱包
            case R.id.me_wallet:
            //钱包，金额
            case R.id.me_wallet_rl:
                // Both wallet targets share this branch. The event is logged only after the login
                // check passes, unlike most entries, which log before checking.
                if (((BaseActivity) mContext).checkLogin()) {
                    Analytics.onEvent("my_wealth_details_click");
                    MineWalletActivity.start(mContext);
                }
                break;
            case R.id.me_recharge:
                Analytics.onEvent("my_wealth_recharge_click");

                if (((BaseActivity) mContext).checkLogin())
                    startActivity(new Intent(mContext, RechargeActivity.class));
                break;
            //开通直播
            case R.id.me_live:
                // The analytics event below fires whether or not the login check passed.
                // startBroadcastCheck asks the server which gate applies before any room screen
                // opens.
                if (((BaseActivity) mContext).checkLogin())
                    startBroadcastCheck();
                Analytics.onEvent("my_startbroadcast_click");

                break;
            //商城
            case R.id.me_shop:
                Analytics.onEvent("my_shopmall_click");

                // Leaves the switch when not logged in, so the shop page is not opened.
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent liveIntent = new Intent(mContext, WebViewActivity.class);
                liveIntent.putExtra("url", Constants.Html.HTML_COIN_SHOP);
                liveIntent.putExtra("title", R.string.tab_shop);
                startActivity(liveIntent);
                break;
            case R.id.me_live_audio:
                Analytics.onEvent("my_myroom_click");
                startActivity(new Intent(mContext, MyAudioActivity.class));
                break;
            //邀请
            case R.id.me_invite:
                Analytics.onEvent("my_share_click");

                startActivity(new Intent(mContext, PosterActivity.class));
                break;
            //家族
            case R.id.me_family:
                // Family routing depends on server state, so the tap only starts
                // requestFamilyInfo, which opens either the family page or the sign-up page.
                Analytics.onEvent("my_family_click");
                requestFamilyInfo();
                break;
            case R.id.me_avatar:
                Analytics.onEvent("my_headportrait_click");

                if (((BaseActivity) mContext).checkLogin())
                    UserActivity.launchUserActivity(mContext, null);
                break;
            case R.id.me_certification:
                Analytics.onEvent("my_authentication_click");
                startActivity(new Intent(mContext, CertificationActivity.class));
                break;
            // requestAuthInfo chooses between the result screen and the verification screen. The
            // event is logged as soon as the request is queued, before it completes.
            case R.id.me_auth:
                requestAuthInfo();
                Analytics.onEvent("my_identification_click");
                break;
            //靓号
            case R.id.me_nice:
                Analytics.onEvent("my_goodid_click");
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent niceIntent = new Intent(mContext, WebViewActivity.class);
                niceIntent.putExtra("url", Constants.Html.HTML_NICE_NO);
                niceIntent.putExtra("title", R.string.tab_nice);
                startActivity(niceIntent);
                break;
            //VIP特权
            case R.id.me_vip:
            // The VIP menu entry and the VIP cover share this branch, and neither logs an event.
            case R.id.me_vip_cover:
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent vipIntent = new Intent(mContext, WebViewActivity.class);
                vipIntent.putExtra("url", Constants.Html.HTML_VIP);
                vipIntent.putExtra("title", R.string.tab_vip);
                startActivity(vipIntent);
                break;
            //爵位
            case R.id.me_nobility:
                Analytics.onEvent("my_noble_click");
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent nobleIntent = new Intent(mContext, WebViewActivity.class);
                nobleIntent.putExtra("url", Constants.Html.HTML_NOBLE);
                nobleIntent.putExtra("title", R.string.tab_nobility);
                startActivity(nobleIntent);
                break;
            // The charm and wealth counters only log an event and open nothing.
            case R.id.me_charm:
                Analytics.onEvent("my_Starshinevalue_click");
                break;
            case R.id.me_level:
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_LEVEL);
                intent.putExtra("title", R.string.tab_level);
                startActivity(intent);
                Analytics.onEvent("my_myrank_click");

                break;
            case R.id.me_rich:
                Analytics.onEvent("my_regalvalue_click");
                break;
            // Starts login directly, with no checkLogin gate.
            case R.id.me_no_login_to:
                ((BaseActivity) mContext).login();
                break;
            //商城订单
            case R.id.me_order:
                // Unlike the other web entries, no title extra is passed here.
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent orderIntent = new Intent(mContext, WebViewActivity.class);
                orderIntent.putExtra("url", Constants.Html.HTML_PRODUCT_ORDER_URL);
                startActivity(orderIntent);
                break;
            //时间钱包
            case R.id.me_wallet_time:
                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent walletTimeIntent = new Intent(mContext, WebViewActivity.class);
                walletTimeIntent.putExtra("url", Constants.Html.HTML_TIME_WALLET);
                walletTimeIntent.putExtra("title", R.string.tab_wallet_time);
                startActivity(walletTimeIntent);
                break;
            // Opens profile editing without a login check.
            case R.id.tv_complete_material:
                Intent cunIntent = new Intent(mContext, UserSetActivity.class);
                startActivity(cunIntent);
                Analytics.onEvent("my_supplement_click");

                break;
            // Reads a fresh stored user into a local variable that shadows the currentUser field.
            // Only VIP level 0 opens the VIP page, with no title; any other level does nothing.
            case R.id.ll_badge_bg:
                User currentUser = GreenDaoManager.getInstance().getUserDao();
                if (currentUser.getVipLevel() == 0) {
                    Intent vipBadgeIntent = new Intent(mContext, WebViewActivity.class);
                    vipBadgeIntent.putExtra("url", Constants.Html.HTML_VIP);
                    startActivity(vipBadgeIntent);
                }
                break;
            //订单中心
            case R.id.me_order_center:
                Analytics.onEvent("my_ordercenter_click");

                if (!((BaseActivity) mContext).checkLogin()) break;
                Intent orderCenterIntent = new Intent(mContext, OrderCenterActivity.class);
                startActivity(orderCenterIntent);
                break;
            //愿望中心
            case R.id.me_vow:
                if (((BaseActivity) mContext).checkLogin())
                    startActivity(new Intent(mContext, VowCenterActivity.class));
                Analytics.onEvent("my_wishcenter_click");
                break;
            //帮助与反馈
            case R.id.me_help:
                Analytics.onEvent("my_help_click");

                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            //我的收藏
            case R.id.me_collect:
                if (((BaseActivity) mContext).checkLogin())
                    startActivity(new Intent(mContext, CollectActivity.class));
                Analytics.onEvent("my_collection_click");
                break;
        }
    }

    /**
     * Fetches the full profile. On success with data it keeps the payload in userEntity, saves it
     * through updateUser, then redraws. Setting userEntity before bindUserInfo matters because the
     * medal and nice-number views read it rather than the stored user. A failed result shows the
     * server message as a toast; a transport error only ends the refresh.
     */
    public void requestUserInfo() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserInfo(null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> result) {
                        // Ends the pull-to-refresh spinner on every response, success or not,
                        // before any redraw.
                        mSmartRefreshLayout.finishRefresh();
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                // 更新用户数据
                                userEntity = result.getData();
                                // Persisting matters because bindUserInfo reads the store, not the
                                // response, for everything except the medal and nice number.
                                GreenDaoManager.getInstance().updateUser(result.getData());
                                bindUserInfo();
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    /**
     * Minutes string from the last successful time-wallet response. It is null until then and is
     * kept across later successful responses that carry no data.
     */
    public String walletMinutes;

    /**
     * Redraws after any successful response, even one with no data, so the row keeps any minutes
     * stored earlier. Unlike the user and score requests, it never ends the refresh spinner, and
     * it shows transport error messages as toasts.
     */
    public final void requestWalletTime() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getTimeWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<TimeWalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<TimeWalletEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                walletMinutes = result.getData().getMinutes();
                            }
                            bindUserInfo();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Reads the stored user's id synchronously before sending, so it expects a stored user to
     * exist. No data means no wish is open, and the row shows the not-set text with no icon.
     * Failed results and transport errors leave the row unchanged.
     */
    public final void requestWishInfo() {
        User user = GreenDaoManager.getInstance().getUserDao();
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getWishOpenedDetail(user.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WishEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WishEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData() == null) {
                                // Clears any gift icon left by an earlier response, so the not-set
                                // text is shown alone.
                                vowItem.mTvContent.setCompoundDrawables(null, null, null, null);
                                vowItem.mTvContent.setText(R.string.no_set);
                                vowItem.mTvContent.setVisibility(View.VISIBLE);
                            } else {
                                // The icon arrives asynchronously, while the text below is set
                                // right away, so the count can appear before its icon.
                                GlideUtils.withContext(mContext)
                                        .asDrawable()
                                        .apply(ImageLoader.centerCropResOptions(R.mipmap.ic_launcher))
                                        .load(result.getData().getGiftIcon())
                                        .override(XDpUtil.dp2px(20), XDpUtil.dp2px(20))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                // Drawables passed to setCompoundDrawables are drawn
                                                // only within explicit bounds; here the bounds come
                                                // from the drawable's minimum width and height.
                                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                                vowItem.mTvContent.setCompoundDrawables(resource, null, null, null);
                                                vowItem.mTvContent.setCompoundDrawablePadding(XDpUtil.dp2px(4));
                                            }
                                        });
                                // Shows progress as current over target; for example, 3 of 10
                                // gives "3/10".
                                vowItem.mTvContent.setText(result.getData().getCurrentNum() + "/" + result.getData().getGiftNum());
                                vowItem.mTvContent.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Formats each counter through XArithUtil.scale and restyles the tail of each string with size
     * 13 and the txt_909 color. The span starts at the formatted length minus the template length
     * plus 2. With a single two-character placeholder such as %s, that equals the length of the
     * inserted value. Example: "128" in a 9-character template gives a 10-character result, start
     * 10 − 9 + 2 = 3, so characters 3 to 10, everything after the number, are restyled.
     */
    public final void showCounts(long fansCount, long followCount, long charmCount, long richCount) {
        String fansStr = String.format(getString(R.string.fans_num), XArithUtil.scale(fansCount));
        new XTextViewSetSpan(mTvFans, fansStr)
                .setSizeSpan(fansStr.length() - getString(R.string.fans_num).length() + 2, fansStr.length(), 13)
                .setForegroundColorSpan(fansStr.length() - getString(R.string.fans_num).length() + 2, fansStr.length(), ContextCompat.getColor(mContext, x.lib.R.color.txt_909))
                .show();

        String focusStr = String.format(getString(R.string.focus_num), XArithUtil.scale(followCount));
        new XTextViewSetSpan(mTvFocus, focusStr)
                .setSizeSpan(focusStr.length() - getString(R.string.focus_num).length() + 2, focusStr.length(), 13)
                .setForegroundColorSpan(focusStr.length() - getString(R.string.focus_num).length() + 2, focusStr.length(), ContextCompat.getColor(mContext, x.lib.R.color.txt_909))
                .show();

        // bindUserInfo feeds this counter the stored user's star value, and the next one its
        // wealth value.
        String charmStr = String.format(getString(R.string.charm_num), XArithUtil.scale(charmCount));
        new XTextViewSetSpan(mTvCharm, charmStr)
                .setSizeSpan(charmStr.length() - getString(R.string.charm_num).length() + 2, charmStr.length(), 13)
                .setForegroundColorSpan(charmStr.length() - getString(R.string.charm_num).length() + 2, charmStr.length(), ContextCompat.getColor(mContext, x.lib.R.color.txt_909))
                .show();

        String richStr = String.format(getString(R.string.rich_num), XArithUtil.scale(richCount));
        new XTextViewSetSpan(mTvRich, richStr)
                .setSizeSpan(richStr.length() - getString(R.string.rich_num).length() + 2, richStr.length(), 13)
                .setForegroundColorSpan(richStr.length() - getString(R.string.rich_num).length() + 2, richStr.length(), ContextCompat.getColor(mContext, x.lib.R.color.txt_909))
                .show();
    }


    /**
     * Redraws the whole header from the stored user plus the userEntity and walletMinutes fields.
     * It is called from setup, resume, server callbacks and events, and can run any number of
     * times. A null or empty token counts as logged out. The logged-out branch resets the avatar,
     * background art, coin texts, wish and wallet rows, badge and official tags. The counters are
     * drawn in both states.
     */
    public final void bindUserInfo() {
        currentUser = GreenDaoManager.getInstance().getUserDao();
        XLog.v(XJSONUtils.toJson(currentUser));
        boolean isLogin = !TextUtils.isEmpty(currentUser.getToken());
        mNoLoginGroup.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mLoginGroup.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mIvOnline.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvStarLevel.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // Hidden first, then shown again below only for a noble level above 0.
        mIvNoble.setVisibility(View.GONE);
        if (isLogin) {
            mTagOfficial.setVisibility(currentUser.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
            mTagOfficialLL.setVisibility(currentUser.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
            // For a logged-in user, the VIP cover shows only when a VIP URL exists and the level
            // is 0.
            mVipView.setVisibility(!TextUtils.isEmpty(Constants.Html.HTML_VIP) && currentUser.getVipLevel() == 0 ? View.VISIBLE : View.GONE);
            // Appending an empty string turns a null avatar into the text "null" rather than
            // passing null to the loader.
            ImageLoader.loadAutoWithOptions(currentUser.getAvatar() + "", mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            mTvName.setText(currentUser.getNickName());
            tvCoinSum.setText(currentUser.getCoin() + "");
            coinBi.setText(Constants.COIN_NAME_CHEN + " " + currentUser.getStarChen());
            // The time-wallet row keeps its previous text while walletMinutes is null or empty.
            if (!TextUtils.isEmpty(walletMinutes)) {
                walletTimeItem.setContent(walletMinutes + ResourceUtils.getString(R.string.minutes), ResourceUtils.getColor(R.color.txt_c0c));
            }
            mIvWealthLevel.setImageResource(ResourceUtils.getWealthLevelIcon(currentUser.getWealthLevel()));
            // A null shiny flag leaves gray mode as it was; 1 shows the icon in color, and any
            // other value grays it.
            if (currentUser.getWealthLevelShiny() != null)
                mIvWealthLevel.setGrayMode(currentUser.getWealthLevelShiny() != 1);
            mTvStarLevel.setBackgroundResource(ResourceUtils.getStarLevelIcon(currentUser.getStarLevel()));
            mIvSex.setBackgroundResource(currentUser.getSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
            mIvSex.setText(String.valueOf(currentUser.getAge()));
            mTvCity.setText(currentUser.getLocationCity());
            mTvCity.setVisibility(TextUtils.isEmpty(currentUser.getLocationCity()) ? View.GONE : View.VISIBLE);
            // The medal shows only once requestUserInfo has filled userEntity with a non-null
            // medal.
            if (userEntity != null && userEntity.getMedal() != null) {
                mIvMedal.setVisibility(View.VISIBLE);
                ImageLoader.loadAutoTransparent(userEntity.getMedal().getMedalImage(), mIvMedal);
            } else {
                mIvMedal.setVisibility(View.GONE);
            }
            // The nice number is used when its bind expiry is -1, which never expires, or when the
            // expiry in milliseconds is still ahead of the current time; otherwise the plain user
            // number is shown. Example: -1 passes, while an expiry one second in the past fails.
            if (userEntity != null && userEntity.getUserNiceNo() != null &&
                    ((-1L == userEntity.getUserNiceNo().getBindExpireTime()) || userEntity.getUserNiceNo().getBindExpireTime() > System.currentTimeMillis())) {
                mTvNo.setText(userEntity.getUserNiceNo().getNiceNo() + "");
                mTvNo.setTextColor(ResourceUtils.getColor(R.color.txt_white));

                // Levels 2 and 3 get their own backgrounds, and every other level, including 1,
                // falls to the default first style. All three styles use the same 20dp left and
                // 4dp right padding.
                switch (userEntity.getUserNiceNo().getNiceLevel()) {
                    default:
                        mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
                        mTvNo.setBackgroundResource(R.drawable.icon_nice_no_first);
                        break;
                    case 2:
                        mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
                        mTvNo.setBackgroundResource(R.drawable.icon_nice_no_second);
                        break;
                    case 3:
                        mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
                        mTvNo.setBackgroundResource(R.drawable.icon_nice_no_third);
                        break;
                }
            } else {
                // Clears the padding and background so that a nice-number style from an earlier
                // redraw does not linger on the plain number.
                mTvNo.setText(String.format(getString(R.string.app_no_value), currentUser.getUserNo()));
                mTvNo.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_606));
                mTvNo.setPadding(0, 0, 0, 0);
                mTvNo.setBackground(null);
            }
            mIvNoble.setImageResource(ResourceUtils.getNobleIcon(currentUser.getNobleLevel()));
            mIvNoble.setVisibility(currentUser.getNobleLevel() > 0 ? View.VISIBLE : View.GONE);
            llBadgeBg.setVisibility(!TextUtils.isEmpty(Constants.Html.HTML_VIP) ? View.VISIBLE : View.GONE);
            // Levels 0, 1, 2, and 3 or above map to the ordinary, bronze, silver and gold art. A
            // negative level matches no branch and leaves the previous images in place.
            if (currentUser.getVipLevel() == 0) {//普通会员
                tvMeBadgeName.setText(getString(R.string.open_vip_tag));
                ivMeBg.setImageResource(R.drawable.ic_me_bg_ordinary);
                ivMeBadge.setImageResource(R.drawable.ic_badge_ordinary);
                llBadgeBg.setBackgroundResource(R.drawable.ic_me_badge_bg);
            } else if (currentUser.getVipLevel() == 1) {//青铜会员
                tvMeBadgeName.setText(getString(R.string.vip_level_1));
                ivMeBg.setImageResource(R.drawable.ic_me_bg_bronze);
                ivMeBadge.setImageResource(R.drawable.ic_badge_bronze);
                llBadgeBg.setBackgroundResource(R.drawable.ic_me_badge_member);
            } else if (currentUser.getVipLevel() == 2) {//白银会员
                tvMeBadgeName.setText(getString(R.string.vip_level_2));
                ivMeBg.setImageResource(R.drawable.ic_me_bg_silver);
                ivMeBadge.setImageResource(R.drawable.ic_badge_silver);
                llBadgeBg.setBackgroundResource(R.drawable.ic_me_badge_member);
            } else if (currentUser.getVipLevel() >= 3) {//黄金会员
                tvMeBadgeName.setText(getString(R.string.vip_level_3));
                ivMeBg.setImageResource(R.drawable.ic_me_bg_gold);
                ivMeBadge.setImageResource(R.drawable.ic_badge_gold);
                llBadgeBg.setBackgroundResource(R.drawable.ic_me_badge_member);
            }
        } else {
            // Logged out: clears the wish row text and icon, which only requestWishInfo fills.
            vowItem.mTvContent.setCompoundDrawables(null, null, null, null);
            vowItem.mTvContent.setText("");
            // When logged out, the VIP cover depends only on whether a VIP URL exists.
            mVipView.setVisibility(!TextUtils.isEmpty(Constants.Html.HTML_VIP) ? View.VISIBLE : View.GONE);
            ivMeBg.setImageResource(R.drawable.ic_me_bg_ordinary);
            mIvAvatar.setImageResource(R.mipmap.ic_launcher);
            // The coin total still comes from the stored user, while the second coin text is fixed
            // at 0.
            tvCoinSum.setText(currentUser.getCoin() + "");
            coinBi.setText(Constants.COIN_NAME_INCOME + " 0");
            walletTimeItem.setContent("");
            llBadgeBg.setVisibility(View.GONE);
            mTagOfficial.setVisibility(View.GONE);
            mTagOfficialLL.setVisibility(View.GONE);
        }
        // Runs in both states, so the counters show whatever the stored user holds, even when
        // logged out.
        showCounts(currentUser.getFansCount(), currentUser.getFollowCount(), currentUser.getStarValue(), currentUser.getWealthValue());
    }

    /**
     * Every event goes to the base class first. Profile, login, logout and recharge events only
     * redraw from the stored user, with no network call. A wish-task change refetches wish
     * progress. The shiny-status event updates only the wealth icon's gray mode, with the same
     * null rule as bindUserInfo. Other types do nothing more here.
     */
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        switch (event.eventType) {
            case "MODIFY_INFO":
            case "USER_INFO":
            case "event_logout":
            case "event_login":
            case "RECHARGE":
                bindUserInfo();
                break;
            case "WISH_TASK_CHANGED":
                requestWishInfo();
                break;
            case "user:medal:shiny:status:changed":
                if (GreenDaoManager.getInstance().getUserDao().getWealthLevelShiny() != null)
                    mIvWealthLevel.setGrayMode(GreenDaoManager.getInstance().getUserDao().getWealthLevelShiny() != 1);
                break;
        }
    }

    /**
     * 开播跳转选择房间
     */
    public final void startBroadcastCheck() {
        // Asks the server whether the user may go live. Pass type 1 opens room settings directly.
        // Types 2, 3 and 4 show a dialog whose confirm button leads to phone binding, the auth
        // lookup or the family lookup. Type 5 shows a notice with no button actions, and any other
        // value does nothing. Failed results are shown as toasts; transport errors are ignored.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getLive())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<LiveSettingEntity>>() {
                    @Override
                    public void onNext(ResultEntity<LiveSettingEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData().getPassType() == 1) {
                                startActivity(new Intent(mContext, PersonalRoomSettingActivity.class));
                            } else if (result.getData().getPassType() == 2) {
                                MainDialogUtils.buildOkCancelDialog(mContext,
                                        getString(R.string.tips),
                                        getString(R.string.for_the_security_of_your_account_information_please_bind_phone),
                                        getString(R.string.go_bind),
                                        mainDialog -> goToBindPhone(mainDialog),
                                        getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            } else if (result.getData().getPassType() == 3) {
                                MainDialogUtils.buildOkCancelDialog(mContext,
                                        getString(R.string.tips),
                                        getString(R.string.for_the_security_of_your_account_information_please_auth),
                                        getString(R.string.gotoauth),
                                        mainDialog -> goToAuth(mainDialog),
                                        getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            } else if (result.getData().getPassType() == 4) {
                                MainDialogUtils.buildOkCancelDialog(mContext,
                                        getString(R.string.tips),
                                        getString(R.string.for_the_security_of_your_account_information_please_join_family),
                                        getString(R.string.goto_join),
                                        mainDialog -> goToJoinFamily(mainDialog),
                                        getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            } else if (result.getData().getPassType() == 5) {
                                // No confirm or cancel action is passed, so neither button leads
                                // anywhere else.
                                MainDialogUtils.buildOkCancelDialog(mContext,
                                        getString(R.string.tips),
                                        getString(R.string.for_the_security_of_your_account_information_please_contact_custom),
                                        getString(R.string.ok), null,
                                        getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Dismisses the dialog before moving on, so it is not left over the next screen; the auth and
     * family targets below follow the same order.
     */
    private void goToBindPhone(MainDialog mainDialog) {
        mainDialog.dismiss();
        startActivity(new Intent(mContext, BindPhoneActivity.class));
    }

    /**
     * Reuses the auth menu entry's lookup, so the user lands on the result or verification screen
     * according to server state.
     */
    private void goToAuth(MainDialog mainDialog) {
        mainDialog.dismiss();
        requestAuthInfo();
    }

    private void goToJoinFamily(MainDialog mainDialog) {
        mainDialog.dismiss();
        requestFamilyInfo();
    }

    /**
     * 请求家族信息
     */
    public final void requestFamilyInfo() {
        // On success, a non-empty family id means membership: the id is stored on the user and
        // FamilyActivity opens with it as AGENT_ID. Otherwise the id is cleared to an empty string
        // and the family sign-up screen opens. A failed result returns silently, and transport
        // errors are ignored.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getFamily())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillFamilyEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SkillFamilyEntity> result) {
                        if (!result.isSuccess()) return;
                        User user = GreenDaoManager.getInstance().getUserDao();
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getFamilyId())) {//有所属家族
                            user.setFamilyId(result.getData().getFamilyId());
                            Intent familyIntent = new Intent(mContext, FamilyActivity.class);
                            familyIntent.putExtra("AGENT_ID", result.getData().getFamilyId());
                            startActivity(familyIntent);
                        } else {
                            user.setFamilyId("");
                            startActivity(new Intent(mContext, FamilySignActivity.class));
                        }
                        // Saves after both branches, so the stored family id always matches the
                        // latest successful answer.
                        GreenDaoManager.getInstance().updateUser(user);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 请求认证信息
     */
    public final void requestAuthInfo() {
        // Any sign of an earlier attempt opens the result screen with the whole entity under AUTH:
        // auth status true, a non-null OCR status, or a non-empty remark. No data, or none of
        // these, opens PackageAuthActivity with isRealNameAuth set to true. Failed results show
        // the server message as a toast, and transport errors are ignored.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getAuthInfo())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AuthInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AuthInfoEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData() != null && (result.getData().isAuthStatus() || result.getData().getOcrStatus() != null || !TextUtils.isEmpty(result.getData().getRemark()))) {
                                Intent authIntent = new Intent(mContext, AuthResultActivity.class);
                                authIntent.putExtra("AUTH", result.getData());
                                startActivity(authIntent);
                            } else {
                                Intent i = new Intent(mActivity, PackageAuthActivity.class);
                                i.putExtra("isRealNameAuth", true);

                                startActivity(i);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 请求分数信息
     */
    public final void requestScoreInfo() {
        // A score below 50 shows the banner with the score and, the first time, a dialog; a null
        // score, or one of 50 or more, hides the banner. Example: 42 shows the banner, plus the
        // dialog while ME_SCORE_IS_SHOW is still false; 50 hides it. Every response ends the
        // refresh spinner.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getScore(null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Integer>>() {
                    @Override
                    public void onNext(ResultEntity<Integer> result) {
                        mSmartRefreshLayout.finishRefresh();
                        if (result.isSuccess()) {
                            Integer score = result.getData();
                            if (score != null && 50 > score) {
                                //显示隐藏信息
                                mRlScore.setVisibility(View.VISIBLE);
                                mTvScore.setText(getString(R.string.score_three_format, score + ""));
                                // The flag read through SpUtils defaults to false, so the dialog
                                // appears until showScoreDialog records it.
                                if (!(boolean) SpUtils.get(getActivity(), "ME_SCORE_IS_SHOW", false)) {
                                    showScoreDialog(score);
                                }
                            } else {
                                mRlScore.setVisibility(View.GONE);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    /**
     * Writes the shown flag before opening the dialog, so the dialog is not offered again even if
     * the user closes it without acting. The complete button dismisses the dialog and opens
     * profile editing.
     */
    public void showScoreDialog(Integer score) {
        //标记为显示过
        SpUtils.put(getActivity(), "ME_SCORE_IS_SHOW", true);
        CompleteMaterialDialog dialog = CompleteMaterialDialog.getInstance(mActivity);
        dialog.showDialog();
        dialog.setSocre(score + "");
        dialog.setCompleteClickListener(new CompleteMaterialDialog.OnMitClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                Intent intent = new Intent(mContext, UserSetActivity.class);
                startActivity(intent);
            }
        });
    }
}
