/*
 * Serves as the abstract base for the app's screens, holding shared login, third-party binding,
 * sharing, payment, room entry and push-notice dialogs. Each login path (one-key, the third-party
 * result in onActivityResult, and the cooling-period cancel) sends its request through a filter
 * that branches to phone binding, profile completion or a dialog. The request then fetches the
 * user profile, saves it through GreenDaoManager and posts "event_login". Push events reach
 * onXEventMainThread and the EventBus subscribers, and most act only when this activity is the
 * current one, keeping their dialogs in fields. Room entry runs getRoomInfo, then startAudioRoom,
 * then goRtcRoom, and delayed runnables auto-dismiss the reminder and skill dialogs until
 * onDestroy removes them.
 */
package com.dornera.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.laylib.security.lib.SecurityLib;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.dornera.app.api.TokenFunction;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.LoginEntity;
import com.dornera.app.entity.MusicEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.ActivityMedalLevelUpMsg;
import com.dornera.app.entity.message.LiveNobleDownNoticeMsg;
import com.dornera.app.entity.message.LiveNobleNoticeMsg;
import com.dornera.app.entity.message.RtcConveneFansNotice;
import com.dornera.app.entity.message.RtcSkillOrderDetailMsg;
import com.dornera.app.entity.message.UserRoomGuideMsg;
import com.dornera.app.entity.message.VoiceWaitMsg;
import com.dornera.app.entity.message.WishTaskCompleteMsg;
import com.dornera.app.global.App;
import com.dornera.app.helper.PayHelper;
import com.dornera.app.helper.QqHelper;
import com.dornera.app.helper.ShanYanHelper;
import com.dornera.app.helper.WeiboHelper;
import com.dornera.app.helper.WeixinHelper;
import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.music.MusicService;
import com.dornera.app.service.DownloadMusicService;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.CancellationTwoDialog;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.LevelUpDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.MatchReminderDialog;
import com.dornera.app.widget.dialog.NobleNoticeInfoDialog;
import com.dornera.app.widget.dialog.PkCrossInviteDialog;
import com.dornera.app.widget.dialog.PkInviteDialog;
import com.dornera.app.widget.dialog.RoomInviteDialog;
import com.dornera.app.widget.dialog.SkillInviteDialog;
import com.dornera.app.wxapi.WXActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.wangcheng.olive.R;

import utils.GenderFormatter;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import app.config.CacheDirs;
import app.config.GlideUtils;

import app.common.GiftCache;
import app.common.ImManager;
import app.common.MainDialogUtils;

import app.user.UserSettings;

import app.http.AppCommonApi;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.UserApi;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.CurrentRoom;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import x.lib.base.activity.XBaseActivity;
import x.lib.base.dialog.CustomDialog;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XAppUtils;
import x.lib.utils.XBitmapUtil;
import x.lib.utils.XDateUtils;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;
import x.lib.utils.XSystemUtil;

public abstract class BaseActivity extends XBaseActivity {

    /**
     * Set only by loginWeibo. onActivityResult forwards the authorize callback to it whenever it
     * is non-null, so it must be assigned before the authorize call starts.
     */
    private SsoHandler mSsoHandler;
    private WeiboHelper mWeiboHelper;
    private WeixinHelper mWeixinHelper;
    /**
     * Assigned by loginQq and by the QQ branches of both share overloads. While it is non-null,
     * onActivityResult passes every activity result to Tencent.onActivityResultData with a fresh
     * share listener.
     */
    private QqHelper mQqHelper;
    private ShanYanHelper mShanYanHelper;
    /**
     * Created by pay and recharge. onActivityResult needs it to query the payment status after
     * request code 99, and the query is skipped while it is null.
     */
    private PayHelper mPayHelper;


    /**
     * Set false in onPause and true in onResume. While it is false, showNobleNoticeInfoDialog
     * returns without showing anything, although the notice was already added to the queue.
     */
    private boolean mIsForeground = true;
    private NobleNoticeInfoDialog mNobleNoticeInfoDialog;
    /**
     * Queue of noble notices in arrival order. Index 0 is the notice currently on screen, and
     * showNextNobleNoticeInfoDialog removes it after its dialog is dismissed. Always read it
     * through getRoomNoticeInfoList, which creates it on first use.
     */
    private List<RoomNoticeInfo> mRoomNoticeInfoList;

    /**
     * Kept in fields so onStop, the voice cancel events and the reminder checks can test isShowing
     * or dismiss the current instance.
     */
    private PkInviteDialog mPkInviteDialog;
    private PkCrossInviteDialog mPkCrossInviteDialog;
    private MatchReminderDialog mMatchReminderDialog;
    private SkillInviteDialog mSkillInviteDialog;

    /**
     * 微博登录
     */
    public void loginWeibo(boolean firstLogin) {
        // A new handler is stored on every call, so onActivityResult forwards the callback to the
        // handler of the latest attempt.
        mSsoHandler = new SsoHandler(this);
        mWeiboHelper = new WeiboHelper(this);
        mWeiboHelper.authorize(mSsoHandler,firstLogin);
    }

    /**
     * 微信登录
     */
    public void loginWeixin(boolean firstLogin) {
        // The result of this login is handled in onActivityResult's request code 98 branch, which
        // only proceeds when WeixinHelper.wxOpenId is non-empty.
        mWeixinHelper = new WeixinHelper(this);
        mWeixinHelper.loginWithWechat(firstLogin);


    }
    public void loginHuawei() {
    }


    /**
     * qq登录
     */
    public void loginQq(boolean firstLogin) {
        // The helper is kept in mQqHelper so onActivityResult can route the QQ result back through
        // Tencent.onActivityResultData.
        mQqHelper = new QqHelper(this);
        mQqHelper.loginQq(firstLogin);
    }


    /**
     * 绑定第三方/账号
     */
    public void bindOauth(String type, String openId) {
        // Only a failed result gives feedback, as a toast with the server message. A success is
        // silent, and the error callback adds nothing.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).bindOauth(type, openId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (!result.isSuccess()) {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * 一键登录
     */
    public synchronized void login() {
        // Clearing the flag lets a later "event_repeat_login" show its dialog again. Clearing
        // wxOpenId keeps a stale open id from firing the request code 98 or 101 branches in
        // onActivityResult.
        Constants.isShowRepeatLogin = false;
        WeixinHelper.wxOpenId = "";
        mShanYanHelper = new ShanYanHelper(mContext);
        mShanYanHelper.startOneKeyLogin(s -> {
            XLog.i("ShanYanHelper", "success");
            // The one-key helper hands back the string s on success. It goes to loginByOneKey with
            // a null second argument, and the resulting request feeds the shared login pipeline
            // below.
            Observable<ResultEntity<LoginEntity>> completableTask = ApiClient.getRetrofit().create(AppCommonApi.class).loginByOneKey(s, null);
            login(completableTask);
        });
    }

    /**
     * 执行登录请求
     */
    public void login(Observable<ResultEntity<LoginEntity>> loginRequest) {
        XLog.i("ShanYanHelper", "login");
        // One User instance is shared by the filter and the final subscriber. The filter fills id
        // and tokens for updateLastLogin, then the subscriber adds profile fields to the same
        // object before updateUser.
        User user = new User();
        // bindToLifecycle ties the request to this activity. Because observeOn(mainThread) comes
        // before filter, the filter may start activities, show dialogs and toast directly.
        loginRequest.compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposableHandle) throws Exception {
                        // The loading dialog appears at subscription. Each filter branch that
                        // returns false dismisses it, and a passing result leaves it for the final
                        // onNext or error to close.
                        showLoadingDialog();
                    }
                })
                .filter(new Predicate<ResultEntity<LoginEntity>>() {
                    @Override
                    public boolean test(final ResultEntity<LoginEntity> result) throws Exception {
                        XLog.i("ShanYanHelper", "login:" + result.isSuccess());
                        // The branches are checked in order: a non-empty refresh token opens phone
                        // binding, then the cooling period shows a dialog, then isNeedProfile
                        // opens InformActivity. Only a result that passes all three continues to
                        // the profile fetch.
                        if (result.isSuccess()) {
                            // These globals are written before any branch, so every follow-up
                            // screen sees the isNew flag and refresh token of this response.
                            Constants.registerIn = result.getData().isNew();
                            Constants.isNew = result.getData().isNew();
                            Constants.mRefreshToken = result.getData().getRefreshToken();
                            //补充资料
                            if (!TextUtils.isEmpty(result.getData().getRefreshToken())) {
                                dismissLoadingDialog();
                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                intent.putExtra("isBind", false);
                                startActivity(intent);
                                return false;
                            }
                            // Both are set before the cooling-period check, so they are already in
                            // place when the dialog's sure() calls cancelLogout with this same
                            // result.
                            CrashReport.setUserId(result.getData().getUserId());
                            SecurityLib.instance.setToken(result.getData().getToken());
                            //冷静期处理
                            if (result.getData().isCoolPeriod()) {
                                new CancellationTwoDialog(mContext) {
                                    @Override
                                    public void sure() {
                                        cancelLogout(result);
                                    }
                                }.show();
                                dismissLoadingDialog();
                                return false;
                            }
                            // The last-login record is saved before the isNeedProfile check, so
                            // the account's id and tokens are stored even when the flow branches
                            // to InformActivity.
                            user.setUserId(result.getData().getUserId());
                            user.setToken(result.getData().getToken());
                            user.setImToken(result.getData().getImToken());
                            GreenDaoManager.getInstance().updateLastLogin(user);
                            if (result.getData().isNeedProfile()) {
                                dismissLoadingDialog();
                                InformActivity.start(mContext, result.getData().isEnableMarketInvite());
                                return false;
                            }
                            return true;
                        } else {
                            dismissLoadingDialog();
                            XToast.showToast(result.getMsg());
                            return false;
                        }
                    }
                })
                .flatMap(new Function<ResultEntity<LoginEntity>, ObservableSource<ResultEntity<UserEntity>>>() {
                    @Override
                    public ObservableSource<ResultEntity<UserEntity>> apply(final ResultEntity<LoginEntity> result) throws Exception {
                        //获取im token
                        ImManager.getInstance().requestTokenAndConnect();

                        return ApiClient.getRetrofit().create(UserApi.class).getUserInfo(null)
                                .subscribeOn(Schedulers.io())
                                .compose(((BaseActivity) mContext).bindToLifecycle());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> result) {
                        // Dismissed first, so every outcome below, including the early finish,
                        // leaves no loading dialog.
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            // A success with no profile data counts as an account error: a toast
                            // appears and this activity finishes without saving anything.
                            if (result.getData() == null) {
                                XToast.showToast(R.string.error_account);

                                finish();
                                return;
                            }
                            //保存用户信息到数据库
                            user.setNickName(result.getData().getUserName());
                            user.setAvatar(result.getData().getUserAvatar());
                            user.setAge(result.getData().getUserAge());
                            user.setUserNo(result.getData().getUserNo());
                            user.setSex(result.getData().getUserSex());
                            user.setIntro(result.getData().getUserSign());
                            user.setPhone(result.getData().getUserPhone());
                            user.setIsAnchor(result.getData().getIsAnchor());
                            user.setApplyStatus(result.getData().getApplyStatus());
                            user.setLocationCity(result.getData().getLocationCity());
                            user.setFansCount(result.getData().getFansCount());
                            user.setFollowCount(result.getData().getFollowCount());
                            user.setCharmValue(result.getData().getCharmValue());
                            user.setStarValue(result.getData().getStarValue());
                            user.setWealthValue(result.getData().getWealthValue());
                            user.setCharmLevel(result.getData().getCharmLevel());
                            user.setNobleLevel(result.getData().getNobleLevel());
                            if (result.getData().getUserNoble() != null) {
                                user.setNobleExpireTime(result.getData().getUserNoble().getExpireTime());
                            }
                            user.setWealthLevel(result.getData().getWealthLevel());
                            // With no medal status object the shiny flag defaults to 1. Otherwise
                            // it takes the wealthLevel field of that status.
                            user.setWealthLevelShiny(result.getData().getMedalShinyStatus() == null ? 1 : result.getData().getMedalShinyStatus().getWealthLevel());

                            user.setStarLevel(result.getData().getStarLevel());
                            user.setLiveCover(result.getData().getLiveCover());
                            user.setIsAuth(result.getData().getIsAuth());
                            // The full record is persisted, then "event_login" carries the same
                            // User to subscribers.
                            GreenDaoManager.getInstance().updateUser(user);
                            EventBus.getDefault().post(new XEvent("event_login", user));
                            // The login-related screens and the one-key authorization page are
                            // closed, so the user comes back to the screen that started the login.
                            XAppManager.getAppManager().finishActivity(VerifyActivity.class);
                            XAppManager.getAppManager().finishActivity(BindPhoneActivity.class);
                            XAppManager.getAppManager().finishActivity(LoginActivity.class);

                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        dismissLoadingDialog();
                    }
                }, false));
    }

    //判断是否登录
    public boolean checkLogin() {
        // When no user is logged in, the one-key login starts and false is returned. Callers
        // should stop their action on false.
        if (!GreenDaoManager.getInstance().isLogin()) {
            login();
            return false;
        }
        return true;
    }



    //点击取消登出
    public void cancelLogout(final ResultEntity<LoginEntity> result) {
        // Runs only from the cooling-period dialog. This fresh User is filled from the original
        // login result once the server accepts the cancellation, and not from the cancel response.
        final User user = new User();
        ApiClient.getRetrofit().create(UserApi.class).cancelLogout()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new TokenFunction(this))
                .filter(new Predicate<ResultEntity>() {
                    @Override
                    public boolean test(ResultEntity entity) throws Exception {
                        // The same storing steps as the login filter, minus the refresh-token and
                        // cooling checks. On failure only the server message is shown.
                        if (entity.isSuccess()) {
                            user.setUserId(result.getData().getUserId());
                            user.setToken(result.getData().getToken());
                            user.setImToken(result.getData().getImToken());
                            GreenDaoManager.getInstance().updateLastLogin(user);
                            Constants.isNew = result.getData().isNew();
                            Constants.registerIn = result.getData().isNew();
                            // A profile still to be completed sends the user to InformActivity,
                            // and the profile fetch below is skipped.
                            if (result.getData().isNeedProfile()) {
                                dismissLoadingDialog();
                                InformActivity.start(mContext, result.getData().isEnableMarketInvite());
                                return false;
                            }
                            return true;
                        } else {
                            XToast.showToast(entity.getMsg());
                            return false;
                        }
                    }
                }).
                flatMap(new Function<ResultEntity, ObservableSource<ResultEntity<UserEntity>>>() {
                    @Override
                    public ObservableSource<ResultEntity<UserEntity>> apply(final ResultEntity result) throws Exception {
                        // The IM connection is requested, then the profile is fetched exactly as
                        // in the login pipeline.
                        ImManager.getInstance().requestTokenAndConnect();
                        return ApiClient.getRetrofit().create(UserApi.class).getUserInfo(null)
                                .subscribeOn(Schedulers.io())
                                .compose(((BaseActivity) mContext).bindToLifecycle());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            if (result.getData() == null) {
                                XToast.showToast(R.string.error_account);
                                finish();
                                return;
                            }

                            // The same profile-to-User mapping as in login. A change to one copy
                            // should be made in both.
                            user.setNickName(result.getData().getUserName());
                            user.setAvatar(result.getData().getUserAvatar());
                            user.setAge(result.getData().getUserAge());
                            user.setUserNo(result.getData().getUserNo());
                            user.setSex(result.getData().getUserSex());
                            user.setIntro(result.getData().getUserSign());
                            user.setPhone(result.getData().getUserPhone());
                            user.setIsAnchor(result.getData().getIsAnchor());
                            user.setApplyStatus(result.getData().getApplyStatus());
                            user.setLocationCity(result.getData().getLocationCity());
                            user.setFansCount(result.getData().getFansCount());
                            user.setFollowCount(result.getData().getFollowCount());
                            user.setCharmValue(result.getData().getCharmValue());
                            user.setStarValue(result.getData().getStarValue());
                            user.setWealthValue(result.getData().getWealthValue());
                            user.setCharmLevel(result.getData().getCharmLevel());
                            user.setNobleLevel(result.getData().getNobleLevel());
                            if (result.getData().getUserNoble() != null) {
                                user.setNobleExpireTime(result.getData().getUserNoble().getExpireTime());
                            }
                            user.setWealthLevel(result.getData().getWealthLevel());
                            user.setWealthLevelShiny(result.getData().getMedalShinyStatus() == null ? 1 : result.getData().getMedalShinyStatus().getWealthLevel());
                            user.setStarLevel(result.getData().getStarLevel());
                            user.setLiveCover(result.getData().getLiveCover());
                            user.setIsAuth(result.getData().getIsAuth());
                            GreenDaoManager.getInstance().updateUser(user);
                            // The same event_login post and screen closing as in login, so both
                            // paths end in the same state.
                            EventBus.getDefault().post(new XEvent("event_login", user));

                            XAppManager.getAppManager().finishActivity(VerifyActivity.class);
                            XAppManager.getAppManager().finishActivity(BindPhoneActivity.class);
                            XAppManager.getAppManager().finishActivity(LoginActivity.class);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        dismissLoadingDialog();
                    }
                }, false));
    }

    /**
     * Type 0 and 1 open WXActivity with the same extras except wx_share_type, and 2 opens
     * WBShareActivity with the same keys but no type. Type 3 shares the link through QQ, 4 copies
     * the url and shows a hint, and any other value does nothing.
     */
    public void share(int type, String title, String description, String cover, String url) {
        if (type == 0) {
            Intent intent = new Intent(mContext, WXActivity.class);
            intent.putExtra("wx_share_title", title);
            intent.putExtra("wx_share_avatar", cover);
            intent.putExtra("wx_share_url", url);
            intent.putExtra("wx_share_type", 0);
            intent.putExtra("wx_share_description", description);
            startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent(mContext, WXActivity.class);
            intent.putExtra("wx_share_title", title);
            intent.putExtra("wx_share_avatar", cover);
            intent.putExtra("wx_share_url", url);
            intent.putExtra("wx_share_type", 1);
            intent.putExtra("wx_share_description", description);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, WBShareActivity.class);
            intent.putExtra("wx_share_title", title);
            intent.putExtra("wx_share_avatar", cover);
            intent.putExtra("wx_share_url", url);
            intent.putExtra("wx_share_description", description);
            startActivity(intent);


        } else if (type == 3) {
            mQqHelper = new QqHelper(this);
            mQqHelper.shareLinkToQq(title, description, cover, url, mQqHelper.createShareListener());
        } else if (type == 4) {
            XSystemUtil.copy(mContext, url);
            XToast.showToast(getString(R.string.hint_copy));
        }
    }


    /**
     * The type numbers differ from the link overload: here 2 is QQ and 3 opens WBShareActivity
     * with no extras. A null bitmap stops with a save-failed toast before any type is checked.
     */
    public void share(int type, Bitmap bitmap) {
        if (bitmap == null) {
            XToast.showToast(getString(R.string.hint_image_save_failed));
            return;
        }
        if (type == 0) {
            Intent intent = new Intent(mContext, WXActivity.class);
            intent.putExtra("wx_share_type", 0);
            startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent(mContext, WXActivity.class);
            intent.putExtra("wx_share_type", 1);
            startActivity(intent);
        } else if (type == 2) {
            // Only this branch uses the bitmap. It is saved under the image cache directory, and
            // the returned path is what QQ shares.
            String imagePath = XBitmapUtil.saveImageToGallery(mContext, bitmap, new File(CacheDirs.getImageDir()));
            mQqHelper = new QqHelper(this);
            mQqHelper.shareImageToQq(imagePath, mQqHelper.createShareListener());
        } else if (type == 3) {
            startActivity(new Intent(mContext, WBShareActivity.class));
        }
    }

    //加入语音聊天
    public void showInviteVoiceChat(String hisId, String userAvatar, String userName, int round) {
        // Any visible invite is closed first, so a new invite replaces the old one instead of
        // stacking on top of it.
        dismissInviteVoiceChat();
        mPkInviteDialog = new PkInviteDialog(mContext, userAvatar, userName) {
            @Override
            public void confirm() {
                // Accepting sends decide 1 and rejecting sends 0. Both pass the round from the
                // event back unchanged.
                decideVoiceMatch(hisId, 1, round);
            }

            @Override
            public void reject() {
                decideVoiceMatch(hisId, 0, round);
            }
        };
        mPkInviteDialog.setContent(getString(R.string.invite_voice_chat)).show();
    }

    //语音邀请是否接受选择
    private void decideVoiceMatch(String pkId, int decide, int round) {
        // Reports the user's choice to the server. Only a failed result is surfaced, as a toast.
        RequestHelper.request(mContext, ApiClient.createService(HeadlineApi.class).decideVoiceMatch(pkId, decide, round))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (!result.isSuccess()) {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    //隐藏语音加入弹窗
    public void dismissInviteVoiceChat() {
        // Guarded by the null and isShowing checks, so onStop and the voice cancel, stop and fail
        // events can call it when no invite exists.
        if (mPkInviteDialog != null && mPkInviteDialog.isShowing()) {
            mPkInviteDialog.dismiss();
        }
    }

    public void showPkCrossInviteDialog(String anchorName, final String roomId, final String inviterId) {
        // Each button dismisses the dialog first and then reports choice 1 for agree or 0 for
        // reject, together with the room and inviter ids.
        mPkCrossInviteDialog = new PkCrossInviteDialog(mContext) {
            @Override
            public void agree() {
                dismissPkCrossInviteChat();
                BaseActivity.this.decideBattleRoomCross(roomId, inviterId, 1);
            }

            @Override
            public void reject() {
                dismissPkCrossInviteChat();
                BaseActivity.this.decideBattleRoomCross(roomId, inviterId, 0);
            }
        };
        // The anchor name is formatted into the invite text resource before the dialog is shown.
        mPkCrossInviteDialog.setContent(ResourceUtils.formatString(R.string.pk_invite_h, anchorName));

        mPkCrossInviteDialog.show();
    }


    //选择是否接受跨房间PK
    public void decideBattleRoomCross(String roomId, String userId, int choose) {
        // The response is not inspected, so a failed decision gives the user no feedback from this
        // method.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).decideBattleRoomCross(roomId, userId, choose))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    //隐藏跨房间PK邀请弹窗
    public void dismissPkCrossInviteChat() {
        if (mPkCrossInviteDialog != null && mPkCrossInviteDialog.isShowing()) {
            mPkCrossInviteDialog.dismiss();
        }
    }

    //加载提示
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    //加载提示
    public void showLoadingDialog(String hint) {
        // Skipped once the activity is finishing. The hint may be null, as passed by the
        // no-argument overload.
        if (isFinishing()) return;
        CustomDialog.getInstance(this).setText(hint).show();
    }

    //关闭弹窗
    public void dismissLoadingDialog() {
        // Mirrors the finishing guard in showLoadingDialog, so lifecycle teardown in onDestroy can
        // call it unconditionally.
        if (!isFinishing()) {
            CustomDialog.getInstance(this).dismiss();
        }
    }

    //获取顶层视图
    public View getContentView() {
        return getWindow().getDecorView();
    }

    //购买会员
    public void pay(int payType, int vipType, String renewable, String monthCount, String giveCoin) {
        // wxScene is reset to -1 before paying. The request code 99 branch in onActivityResult
        // only queries the status when wxScene is 0 at that time.
        WeixinHelper.wxScene = -1;
        mPayHelper = new PayHelper(this);
        mPayHelper.startPay(payType, vipType, renewable, monthCount, giveCoin);
    }

    //充值支付
    public void recharge(String coin, String rechargeId) {
        // Same reset as pay. The order creation and its follow-up belong to the new PayHelper kept
        // in mPayHelper.
        WeixinHelper.wxScene = -1;
        mPayHelper = new PayHelper(this);
        mPayHelper.createOrder(coin, rechargeId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //微信授权登录
        if (requestCode == 98 && !TextUtils.isEmpty(WeixinHelper.wxOpenId)) {
            // The stored open id is sent to loginByThirdPartyOAuth with type 21, and the returned
            // request runs through the same login pipeline as one-key login.
            login(ApiClient.getRetrofit().create(AppCommonApi.class).loginByThirdPartyOAuth(21, WeixinHelper.wxOpenId, null));
        }
        //微信授权绑定
        if (requestCode == 101 && !TextUtils.isEmpty(WeixinHelper.wxOpenId)) {
            // Binds the open id to the current account with type string "21", using bindOauth's
            // toast-on-failure handling.
            bindOauth("21", WeixinHelper.wxOpenId);
        }
        //微信支付返回
        if (requestCode == 99 && WeixinHelper.wxScene == 0 && mPayHelper != null) {
            // Shows the loading dialog before the status query. Closing it is left to
            // PayHelper.queryPayStatus.
            showLoadingDialog();
            mPayHelper.queryPayStatus();
        }
        if (mQqHelper != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQqHelper.createShareListener());
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass gets a white status bar with dark icons. It runs after super.onCreate.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(x.lib.R.color.md_white_1000)
                .init();

    }

    @Override
    public void onXEventMainThread(XEvent xEvent) {
        super.onXEventMainThread(xEvent);
        // The payload is a Boolean: true picks the repeat_login text and false the
        // signature-expired text. Only the top activity reacts, and the flag stops repeats until
        // login() clears it.
        if (xEvent.eventType.equals("event_repeat_login")) {
            final boolean isKick = (boolean) xEvent.eventObject;
            if (XAppManager.getAppManager().isTopActivity(mActivity) && !Constants.isShowRepeatLogin) {
                // Logs out before the dialog, so the local session is cleared even if the dialog
                // is never confirmed. Confirming starts login and closes every activity except
                // MainActivity.
                logout();
                Constants.isShowRepeatLogin = true;
                MainDialogUtils.showHintDialog(mContext, getString(isKick ? R.string.repeat_login : R.string.user_sign_expired), false, new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                        login();
                        XAppManager.getAppManager().finishOthersActivity(MainActivity.class);
                    }
                });
            }
        } else if (xEvent.eventType.equals("user:kick")) {
            // The payload string is passed to userKick, which shows it as the dialog message.
            String roomId = (String) xEvent.eventObject;
            userKick(roomId);
        } else if (xEvent.eventType.equals("user:entry:room:guide")) {
            if (xEvent.eventObject instanceof UserRoomGuideMsg) {
                final UserRoomGuideMsg msg = (UserRoomGuideMsg) xEvent.eventObject;
                // The guide message is handled after a 250 ms delay. The handler checks again that
                // this activity is current, since another screen may have come forward in the
                // meantime.
                BackgroundTasks.getInstance().postDelayed(()-> {
                    onReceiveUserRoomGuideMessage(msg);
                },250);
            }
        } else if (xEvent.eventType.equals("voice:chat:match:wait")) {
            VoiceWaitMsg eobj = (VoiceWaitMsg) xEvent.eventObject;
            // Reacts only when the invite targets the logged-in user. It then requires the current
            // activity's class name to match this one's, so only the visible screen shows the
            // invite.
            if (eobj.getTargetUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName()))
                    return;
                showInviteVoiceChat(eobj.getHisId(), eobj.getUserAvatar(), eobj.getUserName(), eobj.getRound());
            }
        } else if (xEvent.eventType.equals("voice:chat:cancel") || xEvent.eventType.equals("voice:chat:stop") ||
                xEvent.eventType.equals("voice:chat:match:fail")) {
            // Cancel, stop and match-fail all close the voice invite.
            dismissInviteVoiceChat();
        } else if (xEvent.eventType.equals(" CHANNEL_LEAVE_SUCCESS")) {
            // Finishes a room switch deferred by startAudioRoom, which stored the target in
            // Constants.mRoomInfo before stopping RtcRoomService.
            if (Constants.mRoomInfo != null) {
                goRtcRoom(Constants.mRoomInfo);
            }
        } else if (xEvent.eventType.equals("MATCH_REMAIN")) {
            // The payload is cast to RoomPageEntity inside the UI-thread runnable, after
            // confirming this activity is the current one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName()))
                        return;
                    RoomPageEntity room = (RoomPageEntity) xEvent.eventObject;
                    showMatachReminderDialog(room);
                }
            });
        } else if (xEvent.eventType.equals("rtc:skill:order:detail")) {
            // The payload is cast once outside the runnable. A null message shows nothing, and
            // otherwise the skill invite appears only on the current screen.
            final RtcSkillOrderDetailMsg msg = (RtcSkillOrderDetailMsg) xEvent.eventObject;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null) {
                        if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName()))
                            return;
                        showSkillInviteDialog(msg);
                    }
                }
            });
        }

    }

    /**
     * 接收活动勋章升级事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityMedalLevelUpEvent(Event.ActivityMedalLevelUpEvent event) {
        // The user id must be non-empty and equal the logged-in user's id before anything shows.
        // Then only the current screen shows the level-up dialog.
        ActivityMedalLevelUpMsg msg = event.getActivityMedalLevelUpMsg();
        if (TextUtils.isEmpty(msg.getUserId()) || !msg.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
            return;
        }
        if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName()))
            return;
        new LevelUpDialog(mContext, msg).show();
    }

    private void onReceiveUserRoomGuideMessage(UserRoomGuideMsg msg) {
        if (msg == null) return;
        if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName())) {
            return;
        }
        // The guide is shown only while it has not expired, comparing against currentTimeMillis.
        // For example, endTime 1,000,000 and a current time of 1,000,001 show nothing.
        if (System.currentTimeMillis() <= msg.getEndTime()) {
            new RoomInviteDialog(mContext).setUserRoomGuideMsg(msg).setCallback((dialog, msg1) -> {
                userRoomGuide(dialog, msg1);
            }).show();
        }
    }

    private void userRoomGuide(RoomInviteDialog dialog, UserRoomGuideMsg msg) {
        if (msg == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        // Reports acceptance by guide id without waiting for the response. Room lookup and dialog
        // dismissal run right away, whatever the result.
        RequestHelper.request(this, ApiClient.createService(RoomApi.class).acceptEntryRoomGuide(String.valueOf(msg.getGuideId())))
                .subscribe(new ProgressSubscriber<>(this, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {

                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
        // clickEnter false means a password-protected room first asks for its password.
        getRoomInfo(msg.getRoomId(), null, false);
        dialog.dismiss();
    }

    /**
     * 心愿任务完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDispatchMessage(Event.WishTaskCompleteEvent event) {
        // Only the current screen reacts. A missing message or an empty reward list is ignored,
        // and only the first reward's icon and count are shown.
        if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName()))
            return;
        WishTaskCompleteMsg msg = event.getWishTaskCompleteMsg();
        if (msg == null || msg.getRewards() == null || msg.getRewards().size() <= 0) return;
        showVowResult(msg.getRewards().get(0).getRewardIcon(), msg.getRewards().get(0).getRewardNum());
        // Listeners of WISH_TASK_CHANGED are notified only after a reward was shown.
        EventBus.getDefault().post(new XEvent("WISH_TASK_CHANGED", null));
    }

    public void showVowResult(String imgUrl, final int number) {
        // The toast appears only after Glide delivers the drawable. If the image fails to load,
        // onResourceReady is never called and no toast is shown.
        GlideUtils.withContext(mContext)
                .asDrawable()
                .apply(ImageLoader.loadingOptions())
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        XToast.showVowResult(getString(R.string.vow_result), (Drawable) resource, number);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveNobleNoticeMessage(Event.LiveNobleNoticeEvent event) {
        LiveNobleNoticeMsg msg = event.getLiveNobleNoticeMsg();
        if (msg == null) return;
        if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName())) {
            return;
        }
        // 如果是开通通知
        if (msg.getAnimateType() == 1) {
            RoomNoticeInfo info = new RoomNoticeInfo("live:nobility:notice", msg.getNoticeContent());
            info.setUserName(msg.getUserName());
            info.setUserAvatar(msg.getUserAvatar());
            info.setAnimateType(1);
            info.setAnimationId(msg.getAnimateId());
            // The animation id is looked up in GiftCache as a string. Without a cached entry the
            // notice carries no animation file or format.
            GiftAnimationEntity animateEntity = GiftCache.getInstance().getGiftAnimation(String.valueOf(msg.getAnimateId()));
            if (animateEntity != null) {
                XLog.e("onReceiveLiveNobleNoticeMessage animateEntity.getAnimationFile() = " + animateEntity.getAnimationFile());
                info.setAnimationFile(animateEntity.getAnimationFile());
                info.setAnimationType(animateEntity.getAnimationFormat());
            }
            // The notice is queued before it is shown, so the head of the queue is the notice on
            // screen and the dismiss handler can remove it.
            getRoomNoticeInfoList().add(info);
            // The subscriber already runs on the main thread, so runOnUiThread executes this at
            // once.
            runOnUiThread(() -> {
                showNobleNoticeInfoDialog(info);
            });
        } else {
            handleLiveNobleDownNoticeMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveNobleDownNoticeMessage(Event.LiveNobleDownNoticeEvent event) {
        LiveNobleDownNoticeMsg msg = event.getLiveNobleDownNoticeMsg();
        if (msg == null) return;
        if (!XAppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(mActivity.getComponentName().getClassName())) {
            return;
        }
        XLog.e("显示贵族降级弹窗");
        // Any current MainDialog is dismissed first. The view button opens WebViewActivity with
        // the message's h5url, and the other button only closes the dialog.
        MainDialogUtils.dismissCurrent();
        MainDialogUtils.buildOkCancelDialog(mContext, ResourceUtils.getString(R.string.hint), msg.getContent(), ResourceUtils.getString(R.string.goto_view),
                mainDialog -> {
                    mainDialog.dismiss();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", msg.getH5url());
                    startActivity(intent);
                },
                ResourceUtils.getString(R.string.already_know), mainDialog -> mainDialog.dismiss()).show();
    }

    /**
     * Called for noble notices whose animate type is not 1. It does nothing here, and subclasses
     * can override it.
     */
    public void handleLiveNobleDownNoticeMessage() {

    }

    /**
     * 召集粉丝通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRtcConveneFansNotice(Event.RtcConveneFansNoticeEvent event) {
        // Returns early when isHwChannel is true, when this activity is not on top, when
        // RtcRoomService is running, or when a reminder is already showing.
        if (App.getInstance().isHwChannel()){
            return;
        }
        if (!XAppManager.getAppManager().isTopActivity(mActivity)) {
            return;
        }
        if (XAppUtils.isServiceRunning(this, RtcRoomService.class.getName())) {
            return;
        }
        if (mMatchReminderDialog != null && mMatchReminderDialog.isShowing()) {
            return;
        }
        RtcConveneFansNotice notice = event.getConveneFansNotice();

        // Shares mMatchReminderDialog and reminderRunnable with the match reminder. goLookers
        // closes the dialog, cancels its auto-dismiss and opens the convened room.
        mMatchReminderDialog = new MatchReminderDialog(mContext) {
            @Override
            public void goLookers() {
                mMatchReminderDialog.dismiss();
                BackgroundTasks.getInstance().removeCallbacks(reminderRunnable);

                getRoomInfo(notice.getRoomId(), null, false);
            }
        };
        // Uses the room cover, a fixed title and an intro that embeds the room name.
        mMatchReminderDialog.setContent(notice.getRoomCover(), getString(R.string.convene_fans_l), getString(R.string.convene_fans_intro, notice.getRoomName()));

        mMatchReminderDialog.show();


        // The reminder closes itself after 3000 ms unless goLookers removed the runnable first.
        BackgroundTasks.getInstance().postDelayed(reminderRunnable, 3000);
    }

    //进入提醒
    public void showMatachReminderDialog(RoomPageEntity room) {
        if (App.getInstance().isHwChannel()){
            return;
        }
        if (!XAppManager.getAppManager().isTopActivity(mActivity)) {
            return;
        }
        if (XAppUtils.isServiceRunning(this, RtcRoomService.class.getName())) {
            return;
        }
        // Besides the guards shared with the fans notice, this reminder is also skipped while the
        // voice invite dialog is visible, or when room is null.
        if (room == null || (mPkInviteDialog != null && mPkInviteDialog.isShowing())) {
            return;
        }
        if (mMatchReminderDialog != null && mMatchReminderDialog.isShowing()) {
            return;
        }
        mMatchReminderDialog = new MatchReminderDialog(mContext) {
            @Override
            public void goLookers() {
                mMatchReminderDialog.dismiss();
                BackgroundTasks.getInstance().removeCallbacks(reminderRunnable);

                getRoomInfo(room.getRoomId(), null, false);
            }
        };
        mMatchReminderDialog.setContent(room.getRoomCover(), room.getRoomName(), getString(R.string.match_top_tips));
        mMatchReminderDialog.show();
        // Records the display date as yyyy-MM-dd under MATCH_REMAIN_TIME, using the device's
        // current date.
        SpUtils.put(getBaseContext(), "MATCH_REMAIN_TIME", XDateUtils.formatDate(new Date(), "yyyy-MM-dd"));

        BackgroundTasks.getInstance().postDelayed(reminderRunnable, 3000);
    }

    /**
     * Posted after a reminder appears and removed in goLookers and onDestroy. It dismisses only a
     * visible dialog while the activity is not finishing, and any exception is printed instead of
     * thrown.
     */
    private Runnable reminderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mMatchReminderDialog != null && mMatchReminderDialog.isShowing() && !mActivity.isFinishing()) {
                    mMatchReminderDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same pattern as reminderRunnable, for the skill invite. It is posted with a 10000 ms delay
     * and removed by both buttons and onDestroy.
     */
    private Runnable skillInviteRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mSkillInviteDialog != null && mSkillInviteDialog.isShowing() && !mActivity.isFinishing()) {
                    mSkillInviteDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 显示技能邀请框
     *
     * @param msg
     */
    private void showSkillInviteDialog(RtcSkillOrderDetailMsg msg) {
        // A new invite is built only when none is visible. A message that arrives while one is
        // showing is dropped.
        if (mSkillInviteDialog == null || !mSkillInviteDialog.isShowing()) {
            mSkillInviteDialog = new SkillInviteDialog(mContext) {
                @Override
                public void agree() {
                    BackgroundTasks.getInstance().removeCallbacks(skillInviteRunnable);
                    // Accepting with a room id equal to CurrentRoom.roomId only closes the dialog.
                    // A different id fetches and enters that room, and an empty id just closes.
                    if (!TextUtils.isEmpty(msg.getRoomId())) {
                        String currRoomId = CurrentRoom.roomId;
                        if (currRoomId != null && currRoomId.equals(msg.getRoomId())) {
                            dismiss();
                            return;
                        }
                        getRoomInfo(msg.getRoomId(), null, false);
                    }
                    dismiss();
                }

                @Override
                public void reject() {
                    BackgroundTasks.getInstance().removeCallbacks(skillInviteRunnable);
                    dismiss();
                }
            };
            String content;
            // Picks the format with the order description when one exists. Both formats embed the
            // formatted service gender and the price.
            if (TextUtils.isEmpty(msg.getOrderDesc())) {
                content = ResourceUtils.formatString(R.string.skill_invite_format, GenderFormatter.format(msg.getServiceGender()), msg.getOrderPrice());
            } else {
                content = ResourceUtils.formatString(R.string.skill_invite_desc_format, GenderFormatter.format(msg.getServiceGender()), msg.getOrderPrice(), msg.getOrderDesc());
            }
            mSkillInviteDialog.setContent(msg.getSkillIcon(), msg.getSkillName(), content);
            mSkillInviteDialog.show();
            // The invite dismisses itself after 10 seconds unless a button removed the runnable
            // first.
            BackgroundTasks.getInstance().postDelayed(skillInviteRunnable, 10000);
        }
    }


    private void showNobleNoticeInfoDialog(final RoomNoticeInfo info) {
        if (info == null) return;
        // Not shown while the activity is in the background. The notice stays in the queue as
        // added by the caller.
        if (!mIsForeground) {
            return;
        }
        // The dialog is created on demand. Its dismiss listener clears the field and advances the
        // queue, so the next notice gets a new dialog.
        if (mNobleNoticeInfoDialog == null) {
            mNobleNoticeInfoDialog = new NobleNoticeInfoDialog(mContext);
            mNobleNoticeInfoDialog.setOnDismissListener(dialog -> {
                mNobleNoticeInfoDialog = null;
                showNextNobleNoticeInfoDialog();
            });
        }
        // While a notice is visible, a new one only waits in the queue.
        if (!mNobleNoticeInfoDialog.isShowing()) {
            mNobleNoticeInfoDialog.showNobleNoticeInfo(info);
        }
    }

    private void showNextNobleNoticeInfoDialog() {
        // Removes the head (the notice just shown), then shows the new head. Example: with queue
        // [A, B], dismissing A leaves [B] and shows B, and dismissing B leaves it empty.
        if (mNobleNoticeInfoDialog != null && mNobleNoticeInfoDialog.isShowing()) return;
        if (!getRoomNoticeInfoList().isEmpty()) {
            getRoomNoticeInfoList().remove(0);
        }
        if (!getRoomNoticeInfoList().isEmpty()) {
            final RoomNoticeInfo roomNoticeInfo = getRoomNoticeInfoList().get(0);
            showNobleNoticeInfoDialog(roomNoticeInfo);
        }
    }

    /**
     * Creates the list on first access, so callers never see null.
     */
    private List<RoomNoticeInfo> getRoomNoticeInfoList() {
        if (mRoomNoticeInfoList == null) {
            mRoomNoticeInfoList = new ArrayList<>();
        }
        return mRoomNoticeInfoList;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so notices arriving from now on are queued but not shown.
        mIsForeground = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // The foreground flag is set before the queue advances, because showNobleNoticeInfoDialog
        // refuses to show while it is false. All of this app's status-bar notifications are then
        // cancelled.
        mIsForeground = true;
        showNextNobleNoticeInfoDialog();
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The voice invite does not survive this activity leaving the screen.
        dismissInviteVoiceChat();
    }

    @Override
    public void onDestroy() {
        // Dialogs tied to this activity are dismissed, and both delayed runnables are removed, so
        // they cannot touch the dialogs after destruction.
        MainDialogUtils.dismissCurrent();
        dismissLoadingDialog();
        super.onDestroy();
        if (mSkillInviteDialog != null) {
            mSkillInviteDialog.dismiss();
            mSkillInviteDialog = null;
        }
        BackgroundTasks.getInstance().removeCallbacks(skillInviteRunnable);
        BackgroundTasks.getInstance().removeCallbacks(reminderRunnable);

    }

    //签退
    public void logout() {
        logout(false);
    }

    //签退重新登陆
    public void logout(boolean again) {
        // Clears IM and user settings first. The security token is kept while RtcRoomService is
        // running, and is otherwise set to an empty string.
        ImManager.getInstance().logout();
        UserSettings.getInstance().reset();

        if (!XAppUtils.isServiceRunning(this, RtcRoomService.class.getName())) {
            SecurityLib.instance.setToken("");
        }
        // The stored login, then the two score-visibility flags, are cleared before "event_logout"
        // is posted. With again true, one-key login starts right after.
        GreenDaoManager.getInstance().loginOut();
        SpUtils.remove(this, "SP_FILENAME_NORMAL", "ME_SCORE_IS_SHOW");
        SpUtils.remove(this, "SP_FILENAME_NORMAL", "NEAR_SCORE_IS_SHOW");
        EventBus.getDefault().post(new XEvent("event_logout", null));
        if (again)
            login();
    }


    public void userKick(String gagTime) {
        // Only the activity that is current shows the kick dialog. Confirming closes every room
        // screen, stops RtcRoomService and logs out with an immediate new login.
        if (XAppManager.getAppManager().currentActivity() != this) return;
        MainDialogUtils.showHintDialog(mContext, gagTime, false, new MainDialog.OnMitClickListener() {
            @Override
            public void onClick(MainDialog dialog) {
                dialog.dismiss();
                XAppManager.getAppManager().finishActivity(LoveRoomActivity.class);
                XAppManager.getAppManager().finishActivity(AudioRoomActivity.class);
                XAppManager.getAppManager().finishActivity(AuctionRoomActivity.class);
                XAppManager.getAppManager().finishActivity(PersonalRoomActivity.class);
                XAppManager.getAppManager().finishActivity(MarriageRoomActivity.class);
                XAppManager.getAppManager().finishActivity(RtcRoomActivity.class);
                App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
                BaseActivity.this.logout(true);
            }
        });

    }

    /**
     * 获取房间详情
     *
     * @param roomId
     */
    public void getRoomInfo(final String roomId, String pwd, boolean clickEnter) {
        // With clickEnter false, a room that needs a password opens InputRoomPwdDialog, whose
        // confirm calls this method again with the password and clickEnter true. On that second
        // call the room is entered without checking isNeedPass again. Failures show the server
        // message.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, pwd))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData().isNeedPass()) {
                                if (!clickEnter) {
                                    new InputRoomPwdDialog(mContext)
                                            .setConfirmClickListener(((dialog, password) -> getRoomInfo(roomId, password, true)))
                                            .show();
                                } else {
                                    ((BaseActivity) mContext).startAudioRoom(result.getData());
                                }
                            } else {
                                startAudioRoom(result.getData());
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));

    }


    /**
     * 打开指定语音房间
     *
     * @param roomInfo
     */
    public void startAudioRoom(RoomInfoEntity roomInfo) {
        String currRoomId = CurrentRoom.roomId;
        // Switching rooms while RtcRoomService runs for a different room is deferred. The target
        // is stored, room screens close and the service stops, and the " CHANNEL_LEAVE_SUCCESS"
        // event branch later calls goRtcRoom. Example: current "a" with target "b" is deferred,
        // while target "a" or a stopped service enters directly.
        if (currRoomId != null && !currRoomId.equals(roomInfo.getRoom().getRoomId()) && XAppUtils.isServiceRunning(mContext, RtcRoomService.class.getName())) {
            //正在一个房间中，推出这个房间，并且跳转到其他
            Constants.mRoomInfo = roomInfo;
            showLoadingDialog();
            XAppManager.getAppManager().finishActivity(LoveRoomActivity.class);
            XAppManager.getAppManager().finishActivity(AudioRoomActivity.class);
            XAppManager.getAppManager().finishActivity(AuctionRoomActivity.class);
            XAppManager.getAppManager().finishActivity(PersonalRoomActivity.class);
            XAppManager.getAppManager().finishActivity(MarriageRoomActivity.class);
            XAppManager.getAppManager().finishActivity(RtcRoomActivity.class);

            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
        } else {
            goRtcRoom(roomInfo);
        }
    }
    /**
     * 在rtc里面打开指定语音房间
     *
     * @param roomInfo
     */
    public void startAudioRoomFromRtc(RoomInfoEntity roomInfo) {
        // Same check as startAudioRoom, but the room screens are not finished here, since this
        // version is meant to be called from inside a room.
        String currRoomId = CurrentRoom.roomId;
        if (currRoomId != null && !currRoomId.equals(roomInfo.getRoom().getRoomId()) && XAppUtils.isServiceRunning(mContext, RtcRoomService.class.getName())) {
            //正在一个房间中，推出这个房间，并且跳转到其他
            Constants.mRoomInfo = roomInfo;
            showLoadingDialog();
            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
        } else {
            goRtcRoom(roomInfo);
        }
    }

    /**
     * 进入rtc房间
     *
     * @param roomInfo
     */
    public void goRtcRoom(RoomInfoEntity roomInfo) {
        // Entering a room normally asks to stop music first.
        goRtcRoom(roomInfo,true);
    }

    /**
     * 进入rtc房间
     *
     * @param roomInfo
     */
    public void goRtcRoom(RoomInfoEntity roomInfo,boolean stopMusic) {

        // If music is playing, entry waits for confirmation. Confirming sends the quit action to
        // MusicService and retries with stopMusic false so the prompt is not repeated, and
        // cancelling does nothing.
        if (stopMusic && MusicPlayerManager.isPlaying()) {
            new ConfirmDialog(this)
                    .withTitle(ResourceUtils.getString(R.string.hint))
                    .withContent(ResourceUtils.getString(R.string.audio_to_live_hint))
                    .setOnConfirmClickListener(v -> {
                        Intent quitService = new Intent(this, MusicService.class);
                        quitService.setAction("com.wangcheng.olive.quitservice");
                        startService(quitService);
                        goRtcRoom(roomInfo,false);
                    }).show();
            return;
        }
        // Every open room screen is closed first, so only the newly started one remains.
        dismissLoadingDialog();
        XAppManager.getAppManager().finishActivity(LoveRoomActivity.class);
        XAppManager.getAppManager().finishActivity(AudioRoomActivity.class);
        XAppManager.getAppManager().finishActivity(AuctionRoomActivity.class);
        XAppManager.getAppManager().finishActivity(PersonalRoomActivity.class);
        XAppManager.getAppManager().finishActivity(MarriageRoomActivity.class);
        XAppManager.getAppManager().finishActivity(RtcRoomActivity.class);
        Intent intent = new Intent();
        //按房间类型选择页面
        if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.LOVE) {
            intent.setClass(this, LoveRoomActivity.class);
        }
        else if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.AUCTION) {
            intent.setClass(this, AuctionRoomActivity.class);
        }else if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.PERSONAL) {
            intent.setClass(this, PersonalRoomActivity.class);
        }
        else if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.MARRY) {
            intent.setClass(this, MarriageRoomActivity.class);
        }
        else{
            intent.setClass(this, AudioRoomActivity.class);
        }
        // The whole RoomInfoEntity is passed under "roomInfo" for the chosen room screen.
        intent.putExtra("roomInfo", roomInfo);
        startActivity(intent);
    }

    /**
     * 下载歌曲资源
     *
     * @param musicUrl 音乐资源地址
     * @param music    歌曲信息
     */
    @SuppressLint("CheckResult")
    public void downMusic(final String musicUrl, final MusicEntity music) {
        // An empty url returns right away, without a permission request.
        if (TextUtils.isEmpty(musicUrl)){
            return;
        }
        // WRITE_EXTERNAL_STORAGE is requested on every call. When granted, DownloadMusicService
        // gets the url, a name such as "Song##Artist##" built from name and singer, and the music
        // id. When denied, a toast asks the user to grant the permission.
        XPermissionUtil.getRxPermission((Activity) mContext)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .forEach(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            XLog.d(this, ResourceUtils.getString(R.string.agree_colon) + permission.name);
                            Intent intent = new Intent(mContext, DownloadMusicService.class);
                            intent.putExtra("musicUrl", musicUrl);
                            intent.putExtra("musicName", music.getMusicName() + "##" + music.getMusicSinger() + "##");
                            intent.putExtra("musicId", music.getMusicId());
                            mContext.startService(intent);
                        } else {
                            XLog.d(this, ResourceUtils.getString(R.string.refuse_colon) + permission.name);
                            XToast.showToast(ResourceUtils.getString(R.string.please_authorize_relevant_permissions_and_try_again));
                        }
                    }
                });
    }

}
