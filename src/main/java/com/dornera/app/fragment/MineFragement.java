/*
 * Shows the current user's profile page: a header with avatar, badges, level progress, balances
 * and counts, a five-column menu grid, a banner carousel, and click routing to other screens.
 * updateUserInfo draws the header from the user row cached by GreenDaoManager, adding detail from
 * the last UserEntity fetched from the server when one exists. init, onResume, pull-to-refresh and
 * several EventBus events call it again. Each network loader (user info, level progress, nobility,
 * score, time wallet, banners, unread visitors) goes through RequestHelper and updates its own
 * part of the view when the response arrives. Most navigation first passes
 * BaseActivity.checkLogin, so the host must be a BaseActivity.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.activity.ASMRDownloadActivity;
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
import com.dornera.app.adapter.MeMenuAdapter;
import com.dornera.app.adapter.MeMenuAdapter.MenuItem;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AuthInfoEntity;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LiveSettingEntity;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.TimeWalletEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.UserLevelProgressEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.UserHead;
import com.dornera.app.widget.banner.MineHolderView;
import com.dornera.app.widget.dialog.CompleteMaterialDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.SignInDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.http.ConfigApi;
import app.http.FamilyApi;
import app.http.NobilityApi;
import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.UserApi;
import app.http.WalletApi;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.common.MainDialogUtils;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XNumUtils;
import x.lib.utils.XStringUtils;
import x.lib.utils.XSystemUtil;


public class MineFragement extends BaseFragment {

    @BindView(R.id.me_charm_icon)
    public ImageView mCharmIcon;
    @BindView(R.id.me_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.me_avatar)
    public UserHead mUserHead;
    @BindView(R.id.me_fans)
    public TextView mTvFans;
    @BindView(R.id.iv_medal)
    public ImageView mIvMedal;
    /**
     * Shows either the nice number with a level-specific background or the formatted plain user
     * number; updateUserInfo chooses which.
     */
    @BindView(R.id.me_id)
    public TextView mTvNo;
    @BindView(R.id.me_star_level)
    public TextView mTvStarLevel;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.me_menu)
    public RecyclerView mRecyclerView;
    @BindView(R.id.me_charm_progress)
    public ProgressBar mPbCharm;
    @BindView(R.id.me_wealth_progress)
    public ProgressBar mPbWealth;
    @BindView(R.id.me_shop)
    public TextView mShop;
    @BindView(R.id.me_official)
    public ImageView mTagOfficial;
    @BindView(R.id.me_wealth_icon)
    public ImageView mWealthIcon;
    /**
     * Gray mode follows the stored wealthLevelShiny flag, both when the header is drawn and when
     * the shiny-status event arrives.
     */
    @BindView(R.id.me_wealth_level)
    public GrayImageView mIvWealthLevel;
    @BindView(R.id.me_nobility)
    public TextView mNoble;
    /**
     * A TextView rather than an image: its text is the user's age and its background marks the
     * sex.
     */
    @BindView(R.id.me_sex)
    public TextView mIvSex;
    @BindView(R.id.banner)
    public ConvenientBanner mBanner;
    @BindView(R.id.me_focus)
    public TextView mTvFocus;
    @BindView(R.id.coin_bi)
    public TextView mTvCoinBi;
    @BindView(R.id.tv_coin_sum)
    public TextView mTvCoinSum;
    @BindView(R.id.tv_gold)
    public TextView mTvGold;
    @BindView(R.id.tv_mine_footprint)
    public TextView mTvFootNum;
    @BindView(R.id.tv_mine_visitor)
    public TextView mTvMineVisitor;
    @BindView(R.id.me_noble)
    public ImageView mIvNoble;
    @BindView(R.id.me_nice)
    public TextView mNice;
    @BindView(R.id.fl_auth_icon)
    public FrameLayout mFlAuthIcon;
    /**
     * Badge for unread visitors, shown as "+N" only for a non-empty count other than "0".
     */
    @BindView(R.id.tv_unread_visitor)
    public TextView mTvUnreadVisitor;


    /**
     * Cached user row, re-read from GreenDaoManager on every updateUserInfo call; the copy-ID
     * click returns early while it is still null.
     */
    public User user;
    /**
     * Last successful server profile from loadUserInfo; null until then, and while it is null the
     * header hides the auth icon and medal and shows the plain user number.
     */
    public UserEntity userEntity;
    /**
     * Minute balance kept from the time-wallet response; it keeps its old value when the response
     * carries no data.
     */
    public String minutes;

    /**
     * The arguments Bundle is always empty; the fragment takes no parameters.
     */
    public static MineFragement newInstance() {
        Bundle bundle = new Bundle();
        MineFragement fragment = new MineFragement();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the fan and follow counts are rendered; a null Long is printed as the text "null" by
     * String.valueOf.
     */
    public final void setFansAndFollow(Long fansCount, Long loveCount, Long charmNum, Long wealthNum) {
        mTvFans.setText(String.valueOf(fansCount));
        mTvFocus.setText(String.valueOf(loveCount));
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        initClicks();
        init();
    }

    /**
     * Loads the user's nobility privilege and shows its icon; null data or an empty icon URL hides
     * the icon, and errors leave it unchanged.
     */
    public final void getNoble() {
        RequestHelper.request(getContext(), ApiClient.createService(NobilityApi.class).getSelfNobilityPrivilege())
                .subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> result) {
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().icon)) {
                            mIvNoble.setVisibility(View.VISIBLE);
                            ImageLoader.loadAutoDefault(result.getData().icon, mIvNoble);
                        } else
                            mIvNoble.setVisibility(View.GONE);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void init() {
        super.init();
        // The PagerHelper instance is created and not kept.
        new PagerHelper(mContext);
        // Draws the header from the cached user straight away, before any network response.
        updateUserInfo();
    }

    @Override
    public void initClicks() {
        // Pull-to-refresh reruns the same loaders as onResume and also posts REFRESH_WALLET and
        // REFRESH_FAMILY for other subscribers. The spinner is stopped by whichever of
        // loadUserInfo, loadLevelProgress or loadScore finishes first, and by loadUnreadVisitor
        // only on error.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadUserInfo();
            loadLevelProgress();
            getNoble();
            loadScore();
            loadTimeWallet();
            loadBanners(null);
            loadUnreadVisitor();
            EventBus.getDefault().post(new XEvent("REFRESH_WALLET", null));
            EventBus.getDefault().post(new XEvent("REFRESH_FAMILY", null));
        });
    }

    @Override
    public void initViews() {
        // Only pull-down refresh is used; load-more at the bottom is turned off.
        mSmartRefreshLayout.setEnableLoadMore(false);

        // The shop and nobility entries appear only when their web page constants are non-empty,
        // so an empty URL hides the entry instead of opening a blank page.
        mShop.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_COIN_SHOP) ? View.GONE : View.VISIBLE);
        mNoble.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_NOBLE) ? View.GONE : View.VISIBLE);

        // 13 items in 5 columns give three rows of 5, 5 and 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        List<MenuItem> list = new ArrayList<>();
        list.add(MenuItem.create(ResourceUtils.getString(R.string.room_in), R.drawable.icon_anchor_audio));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_family), R.drawable.tab_family));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.certification), R.drawable.tab_realauth));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_start_live), R.drawable.tab_start_live));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_vow_center), R.drawable.tab_vow));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_auth), R.drawable.tab_auth));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_order_center), R.drawable.tab_order_center));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.my_collect), R.drawable.icon_collect_tag));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.audio_cache), R.drawable.icon_download));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_invite), R.drawable.tab_invite));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_sign), R.drawable.icon_sign_mine));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_help), R.drawable.tab_help));
        list.add(MenuItem.create(ResourceUtils.getString(R.string.tab_me_setting), R.drawable.tab_setting));

        // Each item's title is also its identity: handleMenuItem matches on the title text, not on
        // position, so reordering this list changes only the layout.
        BaseQuickAdapter<MenuItem, BaseViewHolder> adapter = new MeMenuAdapter(R.layout.item_me_menu, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem returns the MenuItem at the tapped position in the list built above.
                MenuItem item = (MenuItem) adapter.getItem(position);
                handleMenuItem(item);
            }
        });
    }

    /**
     * Dispatches by comparing the item title with string resources in order, so the first matching
     * branch wins; a title matching none does nothing. Most branches log an analytics event, and
     * the gated ones call checkLogin, which casts mContext to BaseActivity.
     */
    public final void handleMenuItem(MenuItem item) {
        if (getString(R.string.room_in).equals(item.getTitle())) {
            Analytics.onEvent("my_myroom_click");
            startActivity(new Intent(mContext, MyAudioActivity.class));
        } else if (getString(R.string.tab_family).equals(item.getTitle())) {
            Analytics.onEvent("my_family_click");
            openFamilyPage();
        } else if (getString(R.string.certification).equals(item.getTitle())) {
            // Does not navigate directly: it fetches the auth status first and then picks the auth
            // form or the result page.
            checkAuthStatus();
            Analytics.onEvent("my_identification_click");
        } else if (getString(R.string.tab_start_live).equals(item.getTitle())) {
            Analytics.onEvent("my_startbroadcast_click");
            // Live start is gated twice: checkLogin here, then the server's passType check in
            // checkStartLive.
            if (((BaseActivity) mContext).checkLogin()) {
                checkStartLive();
            }
        } else if (getString(R.string.tab_vow_center).equals(item.getTitle())) {
            // The analytics event below fires whether or not the login check passes.
            if (((BaseActivity) mContext).checkLogin())
                startActivity(new Intent(mContext, VowCenterActivity.class));
            Analytics.onEvent("my_wishcenter_click");
        } else if (getString(R.string.tab_auth).equals(item.getTitle())) {
            Analytics.onEvent("my_authentication_click");
            startActivity(new Intent(mContext, CertificationActivity.class));
        } else if (getString(R.string.tab_order_center).equals(item.getTitle())) {
            Analytics.onEvent("my_ordercenter_click");
            if (((BaseActivity) mContext).checkLogin())
                startActivity(new Intent(mContext, OrderCenterActivity.class));
        } else if (getString(R.string.tab_level).equals(item.getTitle())) {
            if (((BaseActivity) mContext).checkLogin()) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_LEVEL);
                // The title extra is the int resource id, not the resolved string.
                intent.putExtra("title", R.string.tab_level);
                startActivity(intent);
                Analytics.onEvent("my_myrank_click");
            }
        } else if (getString(R.string.my_collect).equals(item.getTitle())) {
            if (((BaseActivity) mContext).checkLogin()) {
                startActivity(new Intent(mContext, CollectActivity.class));
            }
            // Logged on every tap, after the login-gated navigation attempt.
            Analytics.onEvent("my_collection_click");
        } else if (getString(R.string.audio_cache).equals(item.getTitle())) {
            if (((BaseActivity) mContext).checkLogin()) {
                ASMRDownloadActivity.start(mContext);
            }
            Analytics.onEvent("my_audiocache_click");
        } else if (getString(R.string.tab_visitor).equals(item.getTitle())) {
            if (((BaseActivity) mContext).checkLogin()) {
                startActivity(new Intent(mContext, VisitorActivity.class));
            }
        } else if (getString(R.string.tab_invite).equals(item.getTitle())) {
            // The invite poster, help and settings entries open without a login check.
            Analytics.onEvent("my_share_click");
            startActivity(new Intent(mContext, PosterActivity.class));
        } else if (getString(R.string.tab_help).equals(item.getTitle())) {
            Analytics.onEvent("my_help_click");
            startActivity(new Intent(mContext, FeedbackActivity.class));
        } else if (getString(R.string.tab_sign).equals(item.getTitle())) {
            // Sign-in opens a dialog in place and logs no analytics event.
            showSignIn();
        } else if (getString(R.string.tab_me_setting).equals(item.getTitle())) {
            Analytics.onEvent("my_setup_click");
            startActivity(new Intent(mContext, SettingActivity.class));
        }
    }


    /**
     * 获取轮播图数据
     */
    public final void loadBanners(String tag) {
        // The first argument is passed to the banner API as given; tag is null from every caller
        // here. On a failed result the banner's visibility is left as it was, and errors are
        // ignored.
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getBanners(501, tag))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<BannerEntity>> resultEntity) {
                        if (!resultEntity.isSuccess()) return;
                        List<BannerEntity> list = resultEntity.getData().getList();
                        // An empty or missing list hides the carousel entirely, not just its
                        // pages.
                        if (list == null || list.isEmpty()) {
                            mBanner.setVisibility(View.GONE);
                            return;
                        }
                        mBanner.setVisibility(View.VISIBLE);
                        initBanner(list);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    public final void initBanner(List<BannerEntity> banners) {
        // Looping and the page dots apply only with two or more banners; a single banner is
        // static. For example, 3 banners loop with dots, and 1 banner shows no dots.
        if (banners.size() > 1) {
            mBanner.setCanLoop(true);
            mBanner.setPageIndicator(new int[]{R.drawable.dot_white_t25, R.drawable.dot_white});
        } else mBanner.setCanLoop(false);
        mBanner.setPages(new CBViewHolderCreator<MineHolderView>() {
            @Override
            public MineHolderView createHolder() {
                return new MineHolderView();
            }
        }, banners).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (banners.size() < position) return;
                // position indexes the same list passed to setPages, so the captured banners list
                // must not change after this call.
                BannerEntity entity = banners.get(position);
                Analytics.onEvent("my_banner_click");
                // Two actions are handled: an H5 action with a non-empty URL opens the web view,
                // and code 201 opens recharge only when the ext id is exactly "recharge". Every
                // other action, and 201 with another ext id, does nothing beyond the analytics
                // event.
                switch (entity.getBannerAction()) {
                    case Constants.BannerAction.ACTION_H5:
                        if (XStringUtils.isEmpty(entity.getBannerUrl()))
                            return;

                        Intent intent = new Intent();
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", entity.getBannerUrl());
                        startActivity(intent);
                        break;
                    case 201:
                        if (TextUtils.equals(entity.getBannerExtId(), "recharge")) {
                            Intent intent1 = new Intent(mContext, RechargeActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loads wealth and charm progress for the two progress bars; a failed result shows the server
     * message.
     */
    public final void loadLevelProgress() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getLevelProgress())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserLevelProgressEntity>>() {

                    @Override
                    public void onNext(ResultEntity<UserLevelProgressEntity> resultEntity) {
                        // Called before the success check so the refresh spinner stops on any
                        // response, successful or not.
                        mSmartRefreshLayout.finishRefresh();
                        if (resultEntity.isSuccess()) {
                            if (resultEntity.getData() != null)
                                updateLevelProgress(resultEntity.getData());
                        } else
                            XToast.showToast(resultEntity.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    /**
     * Asks the server for the user's family. It records the family id in the cached user, then
     * opens the family page, or the sign-up page when there is none.
     */
    public final void openFamilyPage() {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getFamily())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillFamilyEntity>>() {

                    @Override
                    public void onNext(ResultEntity<SkillFamilyEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            User userDao = GreenDaoManager.getInstance().getUserDao();
                            // Null data and an empty family id both count as no family; the cached
                            // id is then set to "" so later reads see a defined value.
                            if (resultEntity.getData() == null || TextUtils.isEmpty(resultEntity.getData().getFamilyId())) {
                                userDao.setFamilyId("");
                                startActivity(new Intent(mContext, FamilySignActivity.class));
                            } else {
                                userDao.setFamilyId(resultEntity.getData().getFamilyId());
                                Intent intent = new Intent(mContext, FamilyActivity.class);
                                intent.putExtra("AGENT_ID", resultEntity.getData().getFamilyId());
                                startActivity(intent);
                            }
                            // Persists the familyId change. This runs after startActivity in both
                            // branches and only on a successful result.
                            GreenDaoManager.getInstance().updateUser(userDao);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Fetches the real-name auth info and routes to the auth form or to the result page. It is
     * reached from the certification menu item and from the passType 3 dialog.
     */
    public final void checkAuthStatus() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getAuthInfo())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AuthInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AuthInfoEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            //未认证
                            if (resultEntity.getData() == null || !resultEntity.getData().isAuthStatus() && resultEntity.getData().getOcrStatus() == null && TextUtils.isEmpty(resultEntity.getData().getRemark())) {
                                Intent intent = new Intent(mActivity, PackageAuthActivity.class);
                                intent.putExtra("isRealNameAuth", true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, AuthResultActivity.class);
                                // The whole auth entity goes to the result page under "AUTH".
                                intent.putExtra("AUTH", resultEntity.getData());
                                startActivity(intent);
                            }
                        } else
                            XToast.showToast(resultEntity.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Asks the server whether the user may start a live room; passType decides whether to open the
     * room settings or which requirement dialog to show.
     */
    public final void checkStartLive() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getLive())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<LiveSettingEntity>>() {
                    // The dialog is dismissed before navigating, so it does not stay open beneath
                    // the bind-phone screen.
                    private void goBindPhone(MainDialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, BindPhoneActivity.class));
                    }

                    @Override
                    public void onNext(ResultEntity<LiveSettingEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // passType 为 1 时可直接开播，其余情况提示完成对应条件
                            if (resultEntity.getData().getPassType() == 1) {
                                startActivity(new Intent(mContext, PersonalRoomSettingActivity.class));
                            } else if (resultEntity.getData().getPassType() == 2) {
                                // passType 2 asks for phone binding, 3 for real-name auth, and 4
                                // for joining a family. Each confirm button dismisses the dialog
                                // and runs the matching flow.
                                MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.tips),
                                                getString(R.string.for_the_security_of_your_account_information_please_bind_phone),
                                                getString(R.string.go_bind), dialog -> goBindPhone(dialog), getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            } else if (resultEntity.getData().getPassType() == 3) {
                                MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.tips),
                                                getString(R.string.for_the_security_of_your_account_information_please_auth),
                                                getString(R.string.gotoauth), dialog -> goAuth(dialog), getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            } else if (resultEntity.getData().getPassType() == 4) {
                                MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.tips),
                                                getString(R.string.for_the_security_of_your_account_information_please_join_family),
                                                getString(R.string.goto_join), dialog -> goJoinFamily(dialog), getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            } else if (resultEntity.getData().getPassType() == 5) {
                                // passType 5 shows a notice only: both buttons have null
                                // listeners. Any passType other than 1 to 5 shows nothing.
                                MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.tips),
                                                getString(R.string.for_the_security_of_your_account_information_please_contact_custom),
                                                getString(R.string.ok), null, getString(R.string.cancel), null)
                                        .setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
                                        .setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
                                        .show();
                            }

                        } else
                            XToast.showToast(resultEntity.getMsg());
                    }

                    // Reuses openFamilyPage, so joining from this dialog follows the same server
                    // check as the family menu item.
                    private void goJoinFamily(MainDialog dialog) {
                        dialog.dismiss();
                        openFamilyPage();
                    }

                    // Reuses checkAuthStatus, so this dialog leads to the same form-or-result
                    // choice as the certification menu item.
                    private void goAuth(MainDialog dialog) {
                        dialog.dismiss();
                        checkAuthStatus();
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Fetches the full profile with a null argument, stores it in userEntity and the DB, and
     * redraws the header.
     */
    public void loadUserInfo() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserInfo(null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {

                    @Override
                    public void onNext(ResultEntity<UserEntity> o) {
                        mSmartRefreshLayout.finishRefresh();
                        if (o.isSuccess()) {
                            if (o.getData() != null) {
                                userEntity = o.getData();
                                // The visitor and footprint counts come only from this response;
                                // updateUserInfo resets them only in its logged-out branch.
                                mTvMineVisitor.setText(XNumUtils.getThousandUnitsFormat(userEntity.getIntervieweeCount()));
                                mTvFootNum.setText(XNumUtils.getThousandUnitsFormat(userEntity.getVisitCount()));
                                // The DB must be updated before updateUserInfo, because that
                                // method re-reads the user from GreenDaoManager rather than using
                                // this response.
                                GreenDaoManager.getInstance().updateUser(o.getData());
                                updateUserInfo();
                            }
                        } else {
                            XToast.showToast(o.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    public void showSignIn() {
        new SignInDialog(mContext).show();
    }

    /**
     * Loads the minute balance. Unlike the other loaders it does not touch the refresh spinner,
     * and it shows a toast on errors as well as on failed results.
     */
    public final void loadTimeWallet() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getTimeWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<TimeWalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<TimeWalletEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData() != null)
                                minutes = result.getData().getMinutes();
                            // Runs on every successful result, even when data is null and minutes
                            // keeps its old value.
                            updateUserInfo();
                        } else
                            XToast.showToast(result.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Fetches the profile completeness score and may show the completion dialog.
     */
    public final void loadScore() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getScore(null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Integer>>() {
                    @Override
                    public void onNext(ResultEntity<Integer> resultEntity) {
                        mSmartRefreshLayout.finishRefresh();
                        if (resultEntity.isSuccess()) {
                            Integer data = resultEntity.getData();
                            // 资料完整度低于 50 且未提示过时弹出完善资料提示
                            if (data == null || 50 <= data || ((Boolean) SpUtils.get(getActivity(), "ME_SCORE_IS_SHOW", false)))
                                return;
                            showScoreDialog(data);
                        } else
                            XToast.showToast(resultEntity.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    /**
     * Refreshes the unread-visitor badge; onHiddenChanged also calls it when the fragment becomes
     * visible again.
     */
    public final void loadUnreadVisitor() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUnreadVisitorCount())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<String>>() {
                    @Override
                    public void onNext(ResultEntity<String> o) {
                        if (o.isSuccess()) {
                            String data = o.getData();
                            // Example: "3" shows "+3", while null, "" or "0" hide the badge. Any
                            // other non-numeric text is shown as given.
                            if (!TextUtils.isEmpty(data) && !TextUtils.equals("0", data)) {
                                mTvUnreadVisitor.setVisibility(View.VISIBLE);
                                mTvUnreadVisitor.setText("+" + data);
                            } else
                                mTvUnreadVisitor.setVisibility(View.GONE);
                        } else
                            XToast.showToast(o.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    /**
     * Draws the whole header from the cached user. An empty token selects the logged-out state;
     * otherwise the user's fields are rendered, and userEntity adds the auth icon, medal and nice
     * number when present.
     */
    public final void updateUserInfo() {
        user = GreenDaoManager.getInstance().getUserDao();
        if (TextUtils.isEmpty(user.getToken())) {
            // Logged out: every badge is hidden, both progress bars and all counters are zeroed,
            // and the name shows the login prompt.
            mUserHead.clear();
            mUserHead.setAvatar(R.mipmap.ic_launcher);
            mTvName.setText(R.string.login_verify);
            mFlAuthIcon.setVisibility(View.GONE);
            mTagOfficial.setVisibility(View.GONE);
            mIvWealthLevel.setVisibility(View.GONE);
            mTvStarLevel.setVisibility(View.GONE);
            mWealthIcon.setVisibility(View.GONE);
            mCharmIcon.setVisibility(View.GONE);
            mPbWealth.setProgress(0);
            mPbCharm.setProgress(0);
            mIvSex.setVisibility(View.GONE);
            mIvMedal.setVisibility(View.GONE);
            mTvNo.setVisibility(View.GONE);
            mIvNoble.setVisibility(View.GONE);
            mTvCoinSum.setText("0");
            mTvCoinBi.setText("0");
            mTvGold.setText("0");
            mTvMineVisitor.setText("0");
            mTvFootNum.setText("0");
            mTvUnreadVisitor.setVisibility(View.GONE);
            setFansAndFollow(0L, 0L, 0L, 0L);
        } else {
            mUserHead.setAvatarSize(user.getAvatar(), true);
            mUserHead.setHeadwearId(user.getHeadwearAnimationId());
            // isAuth comes only from the server profile; before loadUserInfo succeeds it counts as
            // 0 and the auth icon stays hidden.
            int auth = userEntity == null ? 0 : userEntity.getIsAuth();
            mFlAuthIcon.setVisibility(auth == 1 ? View.VISIBLE : View.GONE);
            mTagOfficial.setVisibility(user.getIsOfficial().intValue() == 1 ? View.VISIBLE : View.GONE);
            mTvName.setText(user.getNickName());
            mTvCoinSum.setText(XNumUtils.getThousandUnitsFormat(user.getCoin()));
            mTvCoinBi.setText(XNumUtils.getThousandUnitsFormat(user.getStarChen()));
            mTvGold.setText(XNumUtils.getThousandUnitsFormat(user.getGoldBalance()));
            mIvWealthLevel.setImageResource(ResourceUtils.getWealthLevelIcon(user.getWealthLevel()));
            // When the shiny flag is null, gray mode is not changed and keeps its previous state.
            if (user.getWealthLevelShiny() != null)
                mIvWealthLevel.setGrayMode(1 != user.getWealthLevelShiny());
            mIvWealthLevel.setVisibility(View.VISIBLE);
            mTvStarLevel.setVisibility(View.VISIBLE);
            mWealthIcon.setVisibility(View.VISIBLE);
            mWealthIcon.setImageResource(ResourceUtils.getWealthLevelIcon(user.getWealthLevel()));
            mCharmIcon.setVisibility(View.VISIBLE);
            mCharmIcon.setImageResource(ResourceUtils.getStarLevelIcon(user.getStarLevel()));
            // The charm icon and the star-level background use the same icon lookup for the star
            // level.
            mTvStarLevel.setBackgroundResource(ResourceUtils.getStarLevelIcon(user.getStarLevel()));
            // Sex 1 selects the male background; any other value, including 0, selects the female
            // one.
            mIvSex.setBackgroundResource(user.getSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
            mIvSex.setText(String.valueOf(user.getAge()));
            mIvSex.setVisibility(View.VISIBLE);

            if (userEntity != null && userEntity.getMedal() != null) {
                mIvMedal.setVisibility(View.VISIBLE);
                ImageLoader.loadAutoTransparent(userEntity.getMedal().getMedalImage(), mIvMedal);
            } else {
                mIvMedal.setVisibility(View.GONE);
            }

            // 靓号永久有效（-1）或未过期时展示靓号
            if (userEntity != null && userEntity.getUserNiceNo() != null
                    && (-1 == userEntity.getUserNiceNo().getBindExpireTime() || userEntity.getUserNiceNo().getBindExpireTime() > System.currentTimeMillis())) {
                mTvNo.setText(String.valueOf(userEntity.getUserNiceNo().getNiceNo()));
                mTvNo.setTextColor(ResourceUtils.getColor(R.color.txt_white));
                // Level 2 and level 3 get their own backgrounds; any other level falls back to the
                // first-level background. All three use the same 20dp left and 4dp right padding.
                switch (userEntity.getUserNiceNo().getNiceLevel()) {
                    case 2:
                        mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
                        mTvNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_nice_no_second));
                        break;
                    case 3:
                        mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
                        mTvNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_nice_no_third));
                        break;
                    default:
                        mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
                        mTvNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_nice_no_first));
                        break;
                }
            } else {
                // The plain user number uses smaller, even padding and a gray background, and it
                // is shown when there is no nice number or when it has expired.
                mTvNo.setPadding(XDpUtil.dp2px(6), XDpUtil.dp2px(1), XDpUtil.dp2px(6), XDpUtil.dp2px(1));
                mTvNo.setText(String.format(getString(R.string.app_no_value_copy), user.getUserNo()));
                mTvNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_c7_gray));
            }
            mTvNo.setVisibility(View.VISIBLE);
            // The star and wealth values are passed along, but only the fan and follow counts are
            // displayed.
            setFansAndFollow(user.getFansCount(), user.getFollowCount(), user.getStarValue(), user.getWealthValue());
        }
    }

    /**
     * Sets both progress bars from the server list, zeroing a bar when its score type is missing
     * or its values cannot be parsed.
     */
    public final void updateLevelProgress(UserLevelProgressEntity data) {
        UserLevelProgressEntity.UserLevelProgressItem wealth = null;
        UserLevelProgressEntity.UserLevelProgressItem charm = null;
        List<UserLevelProgressEntity.UserLevelProgressItem> progressList = data.getList();
        if (progressList == null || progressList.isEmpty()) {
            mPbWealth.setProgress(0);
            mPbCharm.setProgress(0);
            return;
        }

        // scoreType 11 为财富值，31 为魅力值
        for (UserLevelProgressEntity.UserLevelProgressItem progress : progressList) {
            if (progress.getScoreType() == 11) {
                wealth = progress;
            } else if (progress.getScoreType() == 31) {
                charm = progress;
            }
        }
        if (wealth == null) {
            mPbWealth.setProgress(0);
        } else {
            try {
                // Float division scaled to percent, then truncated: a score of "250" with a next
                // value of "1000" gives 25. Non-numeric or null strings throw
                // NumberFormatException, which the catch turns into 0.
                int wealthProgress = (int) (1.0f * Long.parseLong(wealth.getScoreValue()) / Long.parseLong(wealth.getNextValue()) * 100);
                mPbWealth.setProgress(wealthProgress);
            } catch (Exception e) {
                mPbWealth.setProgress(0);
                e.printStackTrace();
            }
        }

        if (charm == null) {
            mPbCharm.setProgress(0);
        } else {
            try {
                // Same calculation as the wealth bar: for example "999" of "1000" gives 99.9,
                // truncated to 99.
                int charmProgress = (int) (1.0f * Long.parseLong(charm.getScoreValue()) / Long.parseLong(charm.getNextValue()) * 100);
                mPbCharm.setProgress(charmProgress);
            } catch (Exception e) {
                mPbCharm.setProgress(0);
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.view_me, R.id.me_avatar, R.id.tv_gold, R.id.coin_bi, R.id.tv_coin_sum, R.id.me_fans, R.id.me_focus
            , R.id.tv_mine_footprint, R.id.ll_mine_visitor, R.id.me_shop, R.id.me_recharge, R.id.me_nobility, R.id.me_package,
            R.id.me_charm_bg, R.id.me_wealth_bg, R.id.me_wallet_bg, R.id.me_id, R.id.me_nice, R.id.l1, R.id.l2, R.id.l3, R.id.l4})
    public void onViewClickListener(View v) {
        // Paired ids such as l1 and me_focus share a branch, so both views behave the same way.
        // Most branches are gated by checkLogin.
        switch (v.getId()) {
            case R.id.l1:
            case R.id.me_focus:
                Analytics.onEvent("my_follow_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    Intent intent = new Intent(mContext, FansFollowActivity.class);
                    // FansFollowActivity gets type 0 from the follow entries and type 1 from the
                    // fans entries below.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.l2:
            case R.id.me_fans:
                Analytics.onEvent("my_fans_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    Intent intent = new Intent(mContext, FansFollowActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.l3:
            case R.id.tv_mine_footprint:
                Analytics.onEvent("my_footprint_click");
                // The footprint entry has no login check and opens the visitor page at position 1;
                // the visitor entry opens it with no position extra.
                Intent intent = new Intent(mContext, VisitorActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.l4:
            case R.id.ll_mine_visitor:
                if (((BaseActivity) mContext).checkLogin()) {
                    Analytics.onEvent("my_visitor_click");
                    startActivity(new Intent(mContext, VisitorActivity.class));
                }
                break;
            case R.id.me_nobility:
                Analytics.onEvent("my_noble_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    intent1.putExtra("url", Constants.Html.HTML_NOBLE);
                    intent1.putExtra("title", R.string.tab_nobility);
                    startActivity(intent1);
                }
                break;
            case R.id.me_avatar:
            case R.id.view_me:
                if (((BaseActivity) mContext).checkLogin())
                    UserActivity.launchUserActivity(mContext, null);
                break;
            case R.id.coin_bi:
                if (((BaseActivity) mContext).checkLogin()) {
                    Analytics.onEvent("my_wealth_details_click");
                    Analytics.onEvent("my_wealth_pinkdiamond_click");
                    MineWalletActivity.startWithPosition(mContext, 1);
                }
                break;
            case R.id.me_wealth_bg:
            case R.id.me_charm_bg:
                if (((BaseActivity) mContext).checkLogin()) {
                    // The level page opens only when logged in and the level URL is non-empty. The
                    // wealth-level or charm-level analytics event below fires in every case.
                    if (!TextUtils.isEmpty(Constants.Html.HTML_LEVEL)) {
                        Intent intent1 = new Intent(mContext, WebViewActivity.class);
                        intent1.putExtra("url", Constants.Html.HTML_LEVEL);
                        intent1.putExtra("title", R.string.tab_level);
                        startActivity(intent1);
                        Analytics.onEvent("my_myrank_click");
                    }
                }
                if (v.getId() == R.id.me_wealth_bg) {
                    Analytics.onEvent("my_wealthlevel_click");
                } else {
                    Analytics.onEvent("my_charmlevel_click");
                }
                break;
            case R.id.tv_gold:
                if (((BaseActivity) mContext).checkLogin()) {
                    Analytics.onEvent("my_wealth_details_click");
                    Analytics.onEvent("my_wealth_goldcoin_click");
                    MineWalletActivity.startWithPosition(mContext, 2);
                }
                break;
            case R.id.me_shop:
                Analytics.onEvent("my_shopmall_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    intent1.putExtra("url", Constants.Html.HTML_COIN_SHOP);
                    intent1.putExtra("title", R.string.tab_shop);
                    startActivity(intent1);
                }
                break;
            case R.id.me_recharge:
                Analytics.onEvent("my_recharge_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    startActivity(new Intent(mContext, RechargeActivity.class));
                }
                break;
            case R.id.me_package:
                Analytics.onEvent("my_knapsack_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    startActivity(new Intent(mContext, PackageActivity.class));
                }
                break;
            case R.id.me_wallet_bg:
                if (((BaseActivity) mContext).checkLogin()) {
                    Analytics.onEvent("my_wealth_details_click");
                    MineWalletActivity.start(mContext);
                }
                break;
            case R.id.tv_coin_sum:
                if (((BaseActivity) mContext).checkLogin()) {
                    Analytics.onEvent("my_wealth_diamond_click");
                    Analytics.onEvent("my_wealth_details_click");
                    MineWalletActivity.start(mContext);
                }
                break;
            case R.id.me_id:
                // user is assigned in updateUserInfo, which init runs, so this return only applies
                // before init.
                if (user == null)
                    return;
                // Copies the plain user number even when a nice number is what is shown.
                XSystemUtil.copy(mContext, user.getUserNo());
                XToast.showToast(R.string.hint_copy);
                break;
            case R.id.me_nice:
                Analytics.onEvent("my_goodid_click");
                if (((BaseActivity) mContext).checkLogin()) {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    intent1.putExtra("url", Constants.Html.HTML_NICE_NO);
                    intent1.putExtra("title", R.string.tab_nice);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cached user first, so the header reflects login state at once; the
        // loaders then refine it, but only while logged in.
        updateUserInfo();
        if (GreenDaoManager.getInstance().isLogin()) {
            loadUserInfo();
            loadLevelProgress();
            getNoble();
            loadTimeWallet();
            loadScore();
            loadBanners(null);
            loadUnreadVisitor();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes only the unread-visitor badge; the other loaders run
        // only from onResume or pull-to-refresh.
        if (!hidden && GreenDaoManager.getInstance().isLogin()) {
            loadUnreadVisitor();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Login, logout, recharge and profile-change events only redraw from the cached user and
        // start no network request. The shiny-status event updates just the wealth-level gray
        // mode.
        switch (event.eventType) {
            case "USER_INFO":
            case "event_login":
            case "event_logout":
            case "RECHARGE":
            case "MODIFY_INFO":
                updateUserInfo();
                break;
            case "user:medal:shiny:status:changed":
                // Reads the DB user again here rather than using the user field, which may be
                // older.
                if (GreenDaoManager.getInstance().getUserDao().getWealthLevelShiny() != null)
                    mIvWealthLevel.setGrayMode(
                            GreenDaoManager.getInstance().getUserDao().getWealthLevelShiny() != 1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the profile completion dialog with the given score; its confirm button dismisses it
     * and opens the user settings page.
     */
    public void showScoreDialog(Integer data) {
        // The flag is saved before the dialog is shown, so loadScore will not show it again even
        // if this dialog is dismissed without action.
        SpUtils.put(getActivity(), "ME_SCORE_IS_SHOW", true);
        CompleteMaterialDialog dialog = CompleteMaterialDialog.getInstance(mActivity);
        dialog.showDialog();
        // The score is passed as text, for example 40 becomes "40".
        dialog.setSocre(data + "");
        dialog.setCompleteClickListener(new CompleteMaterialDialog.OnMitClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                startActivity(new Intent(mContext, UserSetActivity.class));
            }
        });
    }

}
