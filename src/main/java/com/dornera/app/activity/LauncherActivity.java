/*
 * Runs the splash screen. It drops duplicate launches, and on first run it plays a bundled video
 * and then asks the user to accept the user and privacy agreements, stored under "AGREEMENT". Once
 * the user has agreed, it may ask to open notification settings. initSdks then restores the stored
 * login app ids, resets the cache directories and calls initConfig. initConfig loads the server
 * config into Constants and SpUtils (or reapplies the saved copy), starts one-key-login setup and
 * calls loadBanner, which shows an opening image with a countdown or goes straight to
 * navigateToHome. The countdown disposable and the MediaPlayer are the shared state, and onDestroy
 * releases both.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.ConfigInfo;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.global.App;
import com.dornera.app.helper.QqHelper;
import com.dornera.app.helper.WeiboHelper;
import com.dornera.app.helper.WeixinHelper;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;
import app.common.AntiFraudManager;
import app.common.MainDialogUtils;
import app.common.MmkvStore;
import app.config.CacheDirs;
import app.http.ConfigApi;
import app.http.RequestHelper;
import app.util2.ImageLoader;
import app.util2.NotificationSettingsUtil;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.chuanglan.shanyan_sdk.listener.InitListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XNetUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XClickableSpan;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.activity_launcher_surface)
    SurfaceView mSurfaceView;
    @BindView(R.id.activity_launcher_bg)
    ImageView mLauncher;
    @BindView(R.id.activity_launcher_time)
    TextView mTime;

    /**
     * Holds the notification-permission dialog from showPermissionDialog; the agreement dialog
     * uses a local variable instead.
     */
    Dialog dialog;

    /**
     * Plays the first-run video. It is created only when the agreement has not been accepted, and
     * releasePlayer sets it back to null so later surface callbacks skip it.
     */
    private MediaPlayer player;

    /**
     * The countdown subscription from startCountdown. It is disposed before being replaced, in
     * navigateToHome and in onDestroy, so at most one countdown ticks.
     */
    private Disposable disposable;
    /**
     * Set when the user is sent to system notification settings; onResume reads and clears it to
     * continue startup on return.
     */
    private boolean isPermissionSet = false;
    /**
     * Seconds shown on the skip label, counted down by startCountdown. Starting at 3, the jump
     * home comes when it reaches 1, about two seconds after the countdown starts.
     */
    int time = 3;


    /**
     * Chooses between the first-run video and the static splash. If the network is up and the
     * agreement was accepted earlier, startup continues directly; otherwise the agreement dialog
     * shown after the video continues it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flags = getIntent().getFlags();
        /*true：脱离于应用程序的后台判断*/
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        /*true：判断当前的activity是不是所在任务栈的根,即不是通过点击Luncher图标进入*/
        if (!isTaskRoot()) {
            // Both branches below finish, so only the task's root instance goes on to build the
            // splash.
            Intent intent = getIntent();
            String action = intent.getAction();
                /*防止重新点击Luncher图标,启动多个主界面*/
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            } else {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_launcher);
        Analytics.onEvent("launch_show");
        ButterKnife.bind(this);
        // Only onAgreementAccepted writes AGREEMENT as true; on a fresh install it defaults to
        // false.
        boolean isAgreed = (boolean) SpUtils.get(mContext, "AGREEMENT", false);

        ImmersionBar.with(this).fullScreen(true).init();

        if (!isAgreed) {
            mSurfaceView.setVisibility(View.VISIBLE);
            // The surface may be created before or after the player is released; surfaceCreated
            // attaches the display only while the player still exists.
            mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    if (player != null) {
                        player.setDisplay(surfaceHolder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                }
            });

            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!player.isPlaying()) {
                        player.start();
                    }
                }
            });

            // The agreement dialog appears only once the video finishes or reports an error.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    showAgreementDialog();
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    showAgreementDialog();
                    return false;
                }
            });

            try {
                // The video is read straight from the raw resource by offset and length.
                // prepareAsync keeps the main thread free, and onPrepared starts playback.
                AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.launcher_video);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mLauncher.setImageResource(R.drawable.bg_splash);
            mLauncher.setVisibility(View.VISIBLE);
        }

        // Without a network, startup stops here after the toast: neither initSdks nor loadBanner
        // is reached from this call.
        if (!XNetUtil.isNetworkAvailable(this)) {
            XToast.showToast(getString(R.string.net_error));
            return;
        }

        // For returning users, a missing notification permission is asked about first. initSdks
        // then follows from the dialog's "no" button or from onResume after settings.
        if (isAgreed) {
            final boolean hasNotificationPermission = NotificationSettingsUtil.isNotificationEnabled(mContext);
            if (!hasNotificationPermission) {
                showPermissionDialog();
            } else {
                initSdks();
            }
            initViews();
        }


        // Copies the localized coin names from resources into static Constants fields.
        Constants.COIN_NAME = ResourceUtils.getString(R.string.coin_name);
        Constants.COIN_NAME_INCOME = ResourceUtils.getString(R.string.coin_bi);
        Constants.COIN_NAME_YUAN = ResourceUtils.getString(R.string.coin_yuan);


    }


    /**
     * 权限提示弹窗：允许
     */
    private void onPermissionAllowed(MainDialog dialog) {
        // Startup pauses here; initSdks runs from onResume once the user returns from settings,
        // guarded by isPermissionSet.
        dialog.dismiss();
        NotificationSettingsUtil.openNotificationSettings(mActivity);
        isPermissionSet = true;
    }

    /**
     * Continues startup at once without notification access.
     */
    private void onPermissionDenied(MainDialog dialog) {
        dialog.dismiss();
        initSdks();
    }


    /**
     * Acceptance is stored before dismissing, because the agreement dialog's dismiss listener
     * reads AGREEMENT and finishes the activity when it is still false. App then starts its
     * third-party SDKs, and the same returning-user path as in onCreate follows.
     */
    private void onAgreementAccepted(MainDialog dialog) {
        SpUtils.put(mContext, "AGREEMENT", true);
        dialog.dismiss();
        App.getInstance().initThirdPartySdks();
        final boolean hasNotificationPermission = NotificationSettingsUtil.isNotificationEnabled(mContext);
        if (!hasNotificationPermission) {
            showPermissionDialog();
        } else {
            initSdks();
        }
        initViews();
    }

    /**
     * Dismissing without storing acceptance also fires the dismiss listener's finish; the explicit
     * finish closes the screen either way.
     */
    private void onAgreementDeclined(MainDialog dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * Type 0 opens the user agreement and any other value opens the privacy policy, each in
     * WebViewActivity with a matching title.
     */
    private void openAgreementPage(int type) {
        final Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", type == 0 ? Constants.Html.HTML_USER : Constants.Html.HTML_PRIVACY);
        intent.putExtra("title", getString(type == 0 ? R.string.user_agreement : R.string.privacy_agreement));
        startActivity(intent);
    }

    /**
     * Restores the login app ids saved by an earlier successful initConfig; these are empty
     * strings on first run. It installs WbSdk only when a Weibo id exists, resets the cache
     * directories and then fetches the config, which eventually leads to the banner and to home.
     */
    @SuppressLint("CheckResult")
    private void initSdks() {
        WeixinHelper.wxAppId = (String) SpUtils.get(this, "App_ID_WX", "");
        QqHelper.appId = (String) SpUtils.get(this, "App_ID_QQ", "");
        WeiboHelper.weiboAppId = (String) SpUtils.get(this, "App_ID_WEIBO", "");
        if (!TextUtils.isEmpty(WeiboHelper.weiboAppId)) {
            WbSdk.install(this, new AuthInfo(this, WeiboHelper.weiboAppId, "https://www.redirect.example/app/", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        }

        CacheDirs.init(this);
        CacheDirs.clearCache();


        initConfig();


    }

    private void navigateToHome() {
        // Skip, the countdown's end and the launch ad's answers (the ad is asked for twice) all
        // lead here: the first goes home and ends the countdown, the later ones find the screen
        // finishing.
        if (isFinishing()) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // A stored youth-mode password routes to YouthModeActivity instead of MainActivity; an
        // empty or missing value means normal mode.
        String youthPwd = (String) SpUtils.get(App.getInstance(), "YOUTH_MODE_PWD", "");
        if (TextUtils.isEmpty(youthPwd)) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, YouthModeActivity.class));
        }
        finish();
    }


    /**
     * Requests the opening-screen banners. The first banner is saved under GLOBAL as JSON and
     * shown over the video surface with the countdown. An empty list, a rejected result or a
     * request error goes home at once.
     */
    @SuppressLint("CheckResult")
    private void loadBanner() {

        final ProgressSubscriber<ResultEntity<ListEntity<BannerEntity>>> subscriber = new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {

            @Override
            public void onNext(ResultEntity<ListEntity<BannerEntity>> resultEntity) {
                // Both the null and the size checks must pass before get(0) runs; an empty list
                // counts as no ad.
                if (resultEntity.isSuccess() && resultEntity.getData().getList() != null && resultEntity.getData().getList().size() > 0) {
                    SpUtils.put(mContext, "GLOBAL", XJSONUtils.toJson(resultEntity.getData().getList().get(0)));
                    mSurfaceView.setVisibility(View.GONE);
                    mLauncher.setVisibility(View.VISIBLE);
                    ImageLoader.loadAutoWithOptions(resultEntity.getData().getList().get(0).getBannerPic(), mLauncher, ImageLoader.centerCropResOptions(R.drawable.icon_launch));
                    startCountdown();
                } else {
                    navigateToHome();
                }
            }

            @Override
            public void error(Throwable e) {
                navigateToHome();
            }
        }, false);

        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getOpenScreenBanners()).subscribe(subscriber);
    }

    /**
     * Builds the two-button notification prompt, with the app name put into the message via
     * String.format. "Allow" opens settings and pauses startup until onResume; "no" continues with
     * initSdks.
     */
    private void showPermissionDialog() {

        dialog = MainDialogUtils.buildStyledDialog(mContext, String.format(getString(R.string.hint_notification), getString(x.lib.R.string.app_name)), null, getString(R.string.allow), ResourceUtils.getColor(x.lib.R.color.md_white_1000), R.drawable.btn_login,
                mainDialog -> onPermissionAllowed(mainDialog),
                getString(R.string.no), ResourceUtils.getColor(x.lib.R.color.txt_303), R.drawable.shape_f7f7fa_c20,
                mainDialog -> onPermissionDenied(mainDialog));
        dialog.show();
    }

    /**
     * Stops the player only if it is playing, then releases and clears it. A second call, as from
     * onDestroy after the agreement dialog, then does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Fallback used when the live config fetch is rejected, fails or completes. It rebuilds only
     * the login app ids, the one-key-login id and the fans price from the INIT_CONFIG JSON saved
     * by an earlier successful fetch, and does nothing when none was saved. Unlike initConfig, it
     * writes nothing back to SpUtils.
     */
    private void applyStoredConfig() {
        String json = (String) SpUtils.get(mContext, "INIT_CONFIG", "");
        if (TextUtils.isEmpty(json)) return;
        ConfigInfo configInfo = XJSONUtils.fromJson(json, ConfigInfo.class);
        ConfigInfo.ChannelConfig channelConfig = configInfo.getChannelConfig();
        TextUtils.isEmpty(channelConfig.getCoinName());
        if (channelConfig.getOauths() != null) {
            // Oauth types 21, 31 and 41 fill the WeixinHelper, QqHelper and WeiboHelper ids
            // respectively; only the last also installs WbSdk.
            for (ConfigInfo.ChannelConfig.Oauth oauth : channelConfig.getOauths()) {
                if (oauth.getType() == 21) {
                    WeixinHelper.wxAppId = oauth.getAppId();
                }
                if (oauth.getType() == 31) {
                    QqHelper.appId = oauth.getAppId();
                }
                if (oauth.getType() == 41) {
                    WeiboHelper.weiboAppId = oauth.getAppId();
                    WbSdk.install(mContext, new AuthInfo(mContext, WeiboHelper.weiboAppId, "https://www.redirect.example/app/", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                }
            }
            // This check is nested under the oauth check, so a config without oauths leaves
            // OneKeyAppId unchanged.
            if (channelConfig.getOneKeyLogin() != null) {
                Constants.OneKeyAppId = channelConfig.getOneKeyLogin().getAppId();
            }
        }
        if (configInfo.getPriceConfig() != null) {
            Constants.FANS_PRICE = configInfo.getPriceConfig().getFansTeamPrice();
        }
    }

    /**
     * Shown after the video ends or fails. It releases the player, makes the two agreement titles
     * inside the hint text clickable, and finishes the activity if the dialog closes in any way
     * before acceptance is stored.
     */
    private void showAgreementDialog() {
        releasePlayer();
        final XClickableSpan agreement = new XClickableSpan(mContext, R.color.txt_live_name, new XOnClickListener() {

            @Override
            public void onXClick(View view) {
                openAgreementPage(0);
            }

        });
        final XClickableSpan policy = new XClickableSpan(mContext, R.color.txt_live_name, new XOnClickListener() {

            @Override
            public void onXClick(View view) {
                openAgreementPage(1);
            }

        });

        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(getString(R.string.hint_agreement));
        final String contentString = content.toString();
        final String userString = getString(R.string.user_agreement);
        final String privacyString = getString(R.string.privacy_agreement);
        // Precondition: hint_agreement must contain both title strings, since indexOf gives -1
        // otherwise and setSpan rejects a negative start. Only the first occurrence of each title
        // is linked.
        content.setSpan(agreement, contentString.indexOf(userString), contentString.indexOf(userString) + userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(policy, contentString.indexOf(privacyString), contentString.indexOf(privacyString) + privacyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final MainDialog dialog = new MainDialog(mContext).setTitleText(getString(R.string.u_p_agreement)).setContentText(getString(R.string.hint_agreement)).setConfirmText(getString(R.string.accept)).setConfirmClickListener(clicked -> onAgreementAccepted(clicked)).setCancelText(getString(R.string.temporarily_not_used)).setCancelClickListener(clicked -> onAgreementDeclined(clicked));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                boolean agreed = (boolean) SpUtils.get(mContext, "AGREEMENT", false);
                if (!agreed) {
                    finish();
                }
            }
        });
        // Back may close the dialog, after which the dismiss listener finishes the screen; a tap
        // outside does not close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The spanned content replaces the plain text set in the builder chain above, which is
        // what makes the links work; the body is left-aligned.
        dialog.setContentText(content).setContentGravity(Gravity.LEFT).show();
    }

    private void startCountdown() {
        // An ad that answers after the screen went home (skip) starts nothing.
        if (isFinishing()) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // The label shows the starting value before the first tick, for example "3s" followed by
        // the skip text.
        mTime.setText(time + "s " + ResourceUtils.getString(R.string.skip));
        mTime.setVisibility(View.VISIBLE);
        // interval emits on a background scheduler, so observeOn moves each tick to the main
        // thread before the TextView is touched.
        disposable = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        time--;
                        mTime.setText(time + "s " + ResourceUtils.getString(R.string.skip));
                        // With time at 3, the ticks give 2 and then 1. At 1 the subscription ends
                        // and the screen goes home, so "1s" is the last label shown.
                        if (time == 1) {
                            disposable.dispose();
                            navigateToHome();
                        }
                    }
                });
    }

    /**
     * The countdown label doubles as the skip button; once the screen is finishing, navigateToHome
     * ignores further taps.
     */
    @OnClick(R.id.activity_launcher_time)
    public void onViewClicked() {
        navigateToHome();
    }


    /**
     * Fetches the init config on io and handles it on the main thread through flatMap's three
     * handlers: next, error and complete. Each handler calls loadBanner and returns an Observable
     * that starts one-key login with Constants.OneKeyAppId and emits its status, which the final
     * subscriber ignores. A single Retrofit response emits and then completes, so a normal reply
     * runs both the next and the complete handlers.
     */
    @SuppressLint("CheckResult")
    private void initConfig() {
        ApiClient.getRetrofit()
                .create(ConfigApi.class)
                .getInitConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ResultEntity<ConfigInfo>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(ResultEntity<ConfigInfo> result) throws Exception {
                        // On success the config fields are copied into Constants, and the whole
                        // config is saved under INIT_CONFIG for applyStoredConfig. A rejected
                        // result falls back to that saved copy.
                        if (result.isSuccess()) {
                            // Anti-fraud setup runs only when getShumei() returns a value, and
                            // uses the application context.
                            if (result.getData().getChannelConfig().getShumei() != null) {
                                AntiFraudManager.getInstance().init(mContext.getApplicationContext(), result.getData().getChannelConfig().getShumei());
                            }
                            SpUtils.put(mContext, "INIT_CONFIG", XJSONUtils.toJson(result.getData()));
                            ConfigInfo.ChannelConfig channelConfig = result.getData().getChannelConfig();
                            Constants.mCustomerUserId = channelConfig.getCustomerUserId();
                            Constants.nobilityCustomerId = result.getData().getNobilityCustomerId();
                            Constants.wxAppService = result.getData().getChannelConfig().getWxAppService();
                            Constants.wxSalesService = result.getData().getChannelConfig().getWxSalesService();

                            Constants.Html.HTML_RTC_RANK = result.getData().getRtcRankUrl();
                            Constants.Html.HTML_WEEK_RANK = result.getData().getGiftRankUrl();
                            Constants.Html.HTML_WALL_URL = result.getData().getGiftWallUrl();
                            Constants.Html.HTML_ROOM_STREAM = result.getData().getRtcRoomStreamUrl();
                            Constants.Html.HTML_TRANS_DIAMOND = result.getData().getTransDiamondUrl();
                            Constants.Html.HTML_MUSIC_URL = result.getData().getMusicUrl();

                            Constants.Html.HTML_PRODUCT_DETAIL_URL = result.getData().getProductDetailsUrl();
                            Constants.Html.HTML_PRODUCT_ORDER_URL = result.getData().getProductOrdersUrl();
                            Constants.Html.HTML_SHIP_ADDRESS_URL = result.getData().getShippingAddressUrl();

                            Constants.Html.HTML_USER_RANK = result.getData().getRtcHlRankUrl();
                            Constants.Html.HTML_HEADLINE_RULE = result.getData().getActivityRuleUrl();

                            Constants.Html.HTML_WATCH_RANK_URL = result.getData().getWatchRankUrl();
                            Constants.Html.HTML_LOVE_RANK_URL = result.getData().getLoveValueRankUrl();


                            TextUtils.isEmpty(channelConfig.getCoinName());

                            Constants.Html.HTML_NOBLE = channelConfig.getUrlNoble();

                            Constants.Html.HTML_NICE_NO = channelConfig.getUrlNiceNo();
                            Constants.Html.HTML_VIP = channelConfig.getUrlVip();
                            Constants.Html.HTML_LEVEL = channelConfig.getUrlLevel();
                            Constants.Html.HTML_WALLET = channelConfig.getUrlVirtualCoin();
                            Constants.Html.HTML_COIN_SHOP = channelConfig.getUrlCoinShop();
                            Constants.Html.HTML_WALLET_RECHARGE = channelConfig.getUrlRechargeRewards();
                            Constants.Html.HTML_TIME_WALLET = channelConfig.getUrlChatTimeWallet();
                            Constants.Html.HTML_RANK = channelConfig.getRankAddress();


                            Constants.mMarketStatus = channelConfig.getMarketStatus();

                            Constants.LiveConfig.liveFps = channelConfig.getLiveFps();
                            Constants.LiveConfig.liveKbps = channelConfig.getLiveKbps();
                            Constants.LiveConfig.connectMicroFps = channelConfig.getConnectMicroFps();
                            Constants.LiveConfig.connectMicroKbps = channelConfig.getConnectMicroKbps();
                            // The speak and private-chat limits are updated only when the switch
                            // status is 1; other values record the status but keep the earlier
                            // limits.
                            if (channelConfig.getAuditInfo() != null) {
                                Constants.switchStatus = channelConfig.getAuditInfo().getSwitchStatus();
                                if (channelConfig.getAuditInfo().getSwitchStatus() == 1) {
                                    Constants.roomSpeakLevelLimit = channelConfig.getAuditInfo().getRoomSpeakLevelLimit();
                                    Constants.privateSpeakLevelLimit = channelConfig.getAuditInfo().getPrivateSpeakLevelLimit();
                                    Constants.privateSpeakReceiveLevelLimit = channelConfig.getAuditInfo().getPrivateSpeakReceiveLevelLimit();
                                    // The user-id limit arrives as a JSON string that is parsed
                                    // into a List<UserEntity>; if parsing fails, the error is
                                    // printed and the previous list stays.
                                    if (!TextUtils.isEmpty(channelConfig.getAuditInfo().getPrivateChatUserIdsLimit())) {
                                        try {
                                            Constants.privateChatUserIdsLimit = new Gson().fromJson(channelConfig.getAuditInfo().getPrivateChatUserIdsLimit(), new TypeToken<List<UserEntity>>() {
                                            }.getType());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Same oauth type mapping as applyStoredConfig, but each id is also
                            // saved under its App_ID_ key so initSdks can restore it on the next
                            // launch.
                            if (channelConfig.getOauths() != null) {
                                for (ConfigInfo.ChannelConfig.Oauth oauth : channelConfig.getOauths()) {
                                    if (oauth.getType() == 21) {
                                        WeixinHelper.wxAppId = oauth.getAppId();
                                        SpUtils.put(mContext, "App_ID_WX", oauth.getAppId());
                                    }
                                    if (oauth.getType() == 31) {
                                        QqHelper.appId = oauth.getAppId();
                                        SpUtils.put(mContext, "App_ID_QQ", oauth.getAppId());
                                    }
                                    if (oauth.getType() == 41) {
                                        WeiboHelper.weiboAppId = oauth.getAppId();
                                        SpUtils.put(mContext, "App_ID_WEIBO", oauth.getAppId());
                                        WbSdk.install(mContext, new AuthInfo(mContext, WeiboHelper.weiboAppId, "https://www.redirect.example/app/", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                                    }
                                }
                                if (channelConfig.getOneKeyLogin() != null) {
                                    Constants.OneKeyAppId = channelConfig.getOneKeyLogin().getAppId();
                                }
                            }
                            if (result.getData().getPriceConfig() != null) {
                                Constants.FANS_PRICE = result.getData().getPriceConfig().getFansTeamPrice();
                            }
                            // Optional lists are stored as JSON only when present, so an absent
                            // one keeps whatever an earlier launch saved. The single RTC room
                            // categories go to MmkvStore rather than SpUtils.
                            if (result.getData().getChannelConfig().getLiveCategories() != null) {
                                SpUtils.put(mContext, "LIVE_CATEGORY", XJSONUtils.toJson(result.getData().getChannelConfig().getLiveCategories()));
                            }
                            if (result.getData().getLiveRates() != null) {
                                SpUtils.put(mContext, "LIVE_RATE", XJSONUtils.toJson(result.getData().getLiveRates()));
                            }
                            if (result.getData().getChannelConfig().getSingleChatCategories() != null) {
                                SpUtils.put(mContext, "SINGLE_CHAT_CATEGORY", XJSONUtils.toJson(result.getData().getChannelConfig().getSingleChatCategories()));
                            }
                            if (result.getData().getChannelConfig().getRtcRoomCategories() != null) {
                                SpUtils.put(mContext, "RTC_ROOM_CATEGORY", XJSONUtils.toJson(result.getData().getChannelConfig().getRtcRoomCategories()));
                            }
                            if (result.getData().getChannelConfig().getSingleRtcRoomCategories() != null) {
                                MmkvStore.putString("single_rtc_room_categories", XJSONUtils.toJson(result.getData().getChannelConfig().getSingleRtcRoomCategories()));
                            }
                            if (result.getData().getForbiddenWordOptions() != null) {
                                SpUtils.put(mContext, "FORBIDDEN", XJSONUtils.toJson(result.getData().getForbiddenWordOptions()));
                            }
                            // An empty tips text or socket URL likewise keeps the earlier stored
                            // value.
                            if (!TextUtils.isEmpty(channelConfig.getLiveTips())) {
                                SpUtils.put(mContext, "LIVE_TIPS", channelConfig.getLiveTips());
                            }
                            if (!TextUtils.isEmpty(channelConfig.getLiveMsgServer())) {
                                SpUtils.put(mContext, "LIVE_SOCKET_URL", channelConfig.getLiveMsgServer());
                            }
                        } else {
                            applyStoredConfig();
                        }
                        // The banner request starts only after the branch above has applied the
                        // fresh or the saved config.
                        loadBanner();
                        // flatMap subscribes to this right after it returns. The emitter only
                        // calls onNext, so this inner stream does not complete.
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                OneKeyLoginManager.getInstance().init(getApplicationContext(), Constants.OneKeyAppId, new InitListener() {
                                    @Override
                                    public void getInitStatus(int i, String s) {
                                        XLog.i("ShanYanHelper", Constants.OneKeyAppId + ", init=" + i + ", result=" + s + "@@@@@@@@@@@@@");
                                        emitter.onNext(i);
                                    }
                                });
                            }
                        });
                    }
                }, new Function<Throwable, ObservableSource<? extends Integer>>() {
                    @Override
                    public ObservableSource<? extends Integer> apply(Throwable e) throws Exception {
                        // On a network or parse failure, the banner is requested first and then
                        // the saved config is applied; that also sets OneKeyAppId before one-key
                        // login starts below.
                        loadBanner();
                        applyStoredConfig();
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                OneKeyLoginManager.getInstance().init(getApplicationContext(), Constants.OneKeyAppId, new InitListener() {
                                    @Override
                                    public void getInitStatus(int i, String s) {
                                        XLog.i("ShanYanHelper", Constants.OneKeyAppId + ", init=" + i + ", result=" + s + "############");
                                        emitter.onNext(i);
                                    }
                                });
                            }
                        });
                    }
                }, new Callable<ObservableSource<? extends Integer>>() {
                    @Override
                    public ObservableSource<? extends Integer> call() throws Exception {
                        // After a normal response this runs following the next handler, so the
                        // banner is requested a second time and the saved config, just rewritten
                        // on success, is applied again.
                        loadBanner();
                        applyStoredConfig();
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                OneKeyLoginManager.getInstance().init(getApplicationContext(), Constants.OneKeyAppId, new InitListener() {
                                    @Override
                                    public void getInitStatus(int i, String s) {
                                        XLog.i("ShanYanHelper", Constants.OneKeyAppId + ", init=" + i + ", result=" + s + ":::::::::::");
                                        emitter.onNext(i);
                                    }
                                });
                            }
                        });
                    }
                }).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                });
    }

    /**
     * Left empty; it is called from onCreate and from onAgreementAccepted once startup continues.
     */
    @Override
    public void initViews() {

    }

    /**
     * Stops the countdown and the video so that neither calls back into a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        releasePlayer();
    }

    /**
     * Continues startup once after the user comes back from notification settings. The flag is
     * cleared first so later resumes do not run initSdks again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPermissionSet) {
            isPermissionSet = false;
            initSdks();
        }
    }
}
