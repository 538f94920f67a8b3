/*
 * Drives the voice-room screen: most methods send one server request through RequestHelper.request
 * and a ProgressSubscriber, then on success show a toast, pass data to the RoomView via
 * getIView(), update a local cache or the local user row, or post an EventBus XEvent; a refused
 * result usually shows the server's message as a toast. The constructor binds RtcRoomService and
 * registers a broadcast receiver, and the rtc* wrapper methods act on the bound service only after
 * the connection callback has stored it. The presenter keeps state between calls: roomId (read by
 * loadRoomLuck and startRtcService), seatIndex, the emoji and auction-setting caches, the activity
 * lists and two interval timers. onDestroy releases the binding, receiver and activity timer, and
 * goToVoiceRoom calls it itself before entering another room.
 */
package app.presenter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.AnniversarEntity;
import com.dornera.app.entity.AuctionSettingEntity;
import com.dornera.app.entity.AudioRankEntity;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.BlackStatEntity;
import com.dornera.app.entity.BottomRechargeEntity;
import com.dornera.app.entity.CountEntity;
import com.dornera.app.entity.CoupleHomeUserMarryRelationEntity;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.DispactchCountEntity;
import com.dornera.app.entity.EmojiEntity;
import com.dornera.app.entity.FirsrtRechargeConfig;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.HourRankBEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LotteryGameEntity;
import com.dornera.app.entity.LuckyDrawEntity;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.RewardResultEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomLuckEntity;
import com.dornera.app.entity.RtcAuthInfo;
import com.dornera.app.entity.ScoreEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SitSeatEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.http.ActivityApi;
import app.http.BagApi;
import app.http.ConfigApi;
import app.http.FollowApi;
import app.http.HotLoveRankApi;
import app.http.MarryApi;
import app.http.NobilityApi;
import app.http.RechargeApi;
import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.UserApi;
import app.http.WalletApi;

import app.common.GiftCache;
import app.common.MainDialogUtils;
import app.common.MusicLocalManager;

import app.user.DataCallback;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import app.effect.EffectConstants;
import analytics.Analytics;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import x.lib.base.activity.XPresenter;
import x.lib.base.mvp.BasePresenter;
import x.lib.base.mvp.BaseView;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * Every view callback below goes through getIView(), so the view handed to the constructor has to
 * support the RoomView methods used here; goToVoiceRoom also casts mContext to BaseActivity.
 */
public class VoiceRoomPresenter extends XPresenter<RoomView> implements BasePresenter {

    /**
     * Room read by loadRoomLuck and put into the service intent by startRtcService; it is set only
     * through setRoomId, not by the many methods that take their own roomId argument.
     */
    public String roomId;
    /**
     * Seat the current user sits on, or null when not seated: sitOnSeat sets it when the server
     * grants a direct seat, while leaveSeat and onDestroy clear it.
     */
    public Integer seatIndex;
    /**
     * Cache filled by loadEmojis; once it holds at least one entry, later calls return it without
     * a request, whatever category they pass.
     */
    public List<EmojiEntity> emojiList;
    /**
     * Cache filled by loadAuctionSetting; once non-null it is returned as is for the life of this
     * presenter.
     */
    public AuctionSettingEntity auctionSetting;
    /**
     * Created by bindRtcService; cleared on disconnect and in onDestroy, and onDestroy unbinds
     * only while it is still non-null.
     */
    public ServiceConnection serviceConnection;
    /**
     * Null until onServiceConnected runs, so each RTC wrapper checks it and does nothing before
     * the service is connected.
     */
    public RtcRoomService rtcService;
    /**
     * Receiver registered by registerRtcReceiver and unregistered in onDestroy, which clears the
     * field so it is not unregistered twice.
     */
    public RtcEventReceiver rtcReceiver;
    /**
     * Activities with live show position 3, rebuilt in place by each activity refresh and sorted
     * before being shown.
     */
    public List<ActivityEntity> topActivities;
    /**
     * Activities with live show position 2, rebuilt alongside topActivities; entries with any
     * other position go into neither list.
     */
    public List<ActivityEntity> sideActivities;
    /**
     * Handle of the one-minute rank refresh; replaced by each startAudioRankTimer call and cleared
     * by disposeAudioRankTimer.
     */
    public Disposable audioRankTimer;
    /**
     * Handle of the three-minute activity refresh; replaced by each startActivityTimer call and
     * disposed in onDestroy.
     */
    public Disposable activityTimer;

    /**
     * Binding happens at construction, so every presenter instance needs a matching onDestroy to
     * unbind the service and unregister the receiver.
     */
    public VoiceRoomPresenter(Context context, BaseView iView) {
        super(context, iView);
        bindRtcService();
    }

    /**
     * 进入直播间
     */
    public void goToVoiceRoom(String roomId, String code, boolean isFromRtc) {
        // Requests room info with code as the password; the isFromRtc flag decides what a
        // password-protected answer does: false opens the password dialog, true goes straight into
        // the room.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, code))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData().isNeedPass()) {
                                // A first call passes false and lands here; the dialog's confirm
                                // re-enters this method with true, so a second password answer
                                // does not open another dialog.
                                if (!isFromRtc) {
                                    new InputRoomPwdDialog(mContext).setConfirmClickListener(
                                            (dialog, pwd) -> retryWithPassword(roomId, dialog, pwd)).show();
                                } else {
                                    // The analytics event is logged on both entry paths right
                                    // before the room switch.
                                    Analytics.onEvent("goto_voiceroom", ResourceUtils.getString(R.string.from_voice_room));
                                    // Releases this presenter's service binding, receiver and
                                    // activity timer before the activity starts the new room with
                                    // the fetched RoomInfoEntity.
                                    VoiceRoomPresenter.this.onDestroy();
                                    ((BaseActivity) mContext).startAudioRoomFromRtc(entity.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", ResourceUtils.getString(R.string.from_voice_room));
                                // Same order as the password branch: release this presenter, then
                                // hand the room data to the activity.
                                VoiceRoomPresenter.this.onDestroy();
                                ((BaseActivity) mContext).startAudioRoomFromRtc(entity.getData());
                            }
                        } else {
                            // A refused request leaves the user where they are, with only the
                            // server's message shown.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    // Calls goToVoiceRoom again with the typed password as the code and isFromRtc
                    // true; the dialog argument is not read.
                    private void retryWithPassword(String roomId, InputRoomPwdDialog dialog, String pwd) {
                        VoiceRoomPresenter.this.goToVoiceRoom(roomId, pwd, true);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载房间信息
     */
    public void loadRoomInfo(String roomId, String pwd, DataCallback<RoomInfoEntity> callback) {
        // Same room-info request as goToVoiceRoom, but the result goes to callback instead of
        // starting a room, so the caller decides what to do with it.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getRoomInfo(roomId, pwd))
                .subscribe(new ProgressSubscriber<ResultEntity<RoomInfoEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                            @Override
                            public void onNext(ResultEntity<RoomInfoEntity> entity) {
                                if (entity.isSuccess()) {
                                    // A password-protected room opens the dialog: cancel finishes
                                    // the activity, confirm repeats the request with the typed
                                    // password, and callback fires only once a response needs no
                                    // password.
                                    if (entity.getData().isNeedPass()) {
                                        new InputRoomPwdDialog(mContext).setCancelClickListener(dialog -> onPasswordCancelled(dialog))
                                                .setConfirmClickListener((dialog, pwd) -> retryLoadRoomInfo(roomId, callback, dialog, pwd)).show();
                                    } else {
                                        callback.data(entity.getData());
                                    }
                                } else if ("OPERATION_FAILED".equals(entity.getCode()) && entity.getData() != null) {
                                    MainDialogUtils.showHintDialog(mContext, entity.getMsg(), false, new MainDialog.OnMitClickListener() {
                                        @Override
                                        public void onClick(MainDialog dialog) {
                                            dialog.dismiss();
                                            mActivity.finish();
                                        }
                                    });
                                } else {
                                    // Any other refusal only shows the server message; callback is
                                    // not called.
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            // Repeats loadRoomInfo with the same callback and the typed password;
                            // a wrong password brings the dialog back through the same path.
                            private void retryLoadRoomInfo(String roomId, DataCallback<RoomInfoEntity> callback, InputRoomPwdDialog dialog, String pwd) {
                                VoiceRoomPresenter.this.loadRoomInfo(roomId, pwd, callback);
                            }

                            // Cancelling the password prompt closes the whole activity, since the
                            // room cannot be shown without the data.
                            private void onPasswordCancelled(InputRoomPwdDialog dialog) {
                                mActivity.finish();
                            }

                            @Override
                            public void error(Throwable e) {

                            }
                        }, false));
    }


    /**
     * Switches big adventure on or off for the room; enabled is an Integer and is unboxed by the
     * comparison below, so it must not be null.
     */
    public void openRoomWithState(String roomId, Integer enabled) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setBigAdventureEnabled(roomId, enabled))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // Only enabling is followed by loadBigAdventureConfig, so the view
                            // receives the config list right after the switch; disabling needs no
                            // follow-up.
                            if (enabled == 1) {
                                loadBigAdventureConfig(roomId);
                            }
                        } else {
                            // INCOMPLETE_CONFIGURATION is the one error code handled without a
                            // toast; the view is told through showCompleteBigAdventureTips.
                            if ("INCOMPLETE_CONFIGURATION".equals(entity.getCode())) {
                                getIView().showCompleteBigAdventureTips();

                            } else {
                                XToast.showToast(entity.getMsg());
                            }

                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载表情列表
     */
    public void loadEmojis(String category, DataCallback<List<EmojiEntity>> dataDataCallback) {
        // Serves the cached list when it has entries; the category argument is then ignored.
        if (emojiList != null && emojiList.size() > 0) {
            dataDataCallback.data(emojiList);
        } else {
            RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getFacialExpressionList(category))
                    .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<EmojiEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<EmojiEntity>>>() {
                        @Override
                        public void onNext(ResultEntity<ListEntity<EmojiEntity>> entity) {
                            if (entity.isSuccess()) {
                                // Stores the server list as the cache; an empty list fails the
                                // size check above, so the next call asks the server again.
                                emojiList = entity.getData().getList();
                                dataDataCallback.data(emojiList);
                            } else {
                                XToast.showToast(entity.getMsg());
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                        }
                    }, false));
        }
    }

    /**
     * 修改房间信息
     */
    public void updateRoomInfo(String roomId, String name, String notice, String cover, String tagList) {
        // No view update follows; only a refusal gets feedback, through the server's message.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).updateRoomInfo(roomId, name, notice, cover, tagList))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 踢出房间
     */
    public void kickOutOfRoom(String roomId, String adminId, String targetUserId, String time) {
        // Blacklists targetUserId in the room on behalf of adminId for the given time string; the
        // returned BlackStatEntity is not read, only a fixed toast is shown.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setBlack(roomId, adminId, targetUserId, time))
                .subscribe(new ProgressSubscriber<ResultEntity<BlackStatEntity>>(mContext, new HttpOnNextListener<ResultEntity<BlackStatEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BlackStatEntity> entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.kick_out_room));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载大冒险配置
     */
    public void loadBigAdventureConfig(String roomId) {
        // Requests the room's turntable config list and shows it as the big adventure panel;
        // openRoomWithState calls this after a successful enable.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getTurntableConfig(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<BigadventureConfigEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BigadventureConfigEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BigadventureConfigEntity>> entity) {
                        if (entity.isSuccess()) {
                            // Expects a successful response to carry data; the list is passed to
                            // the view as received.
                            getIView().showBigAdventure(entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Shows the first-recharge offer at most once per calendar day: the entry must be set to
     * display, and the date stored under FIRST_RECHARGE_SHOW_TIME must differ from today before
     * the packages are loaded.
     */
    public void checkFirstRecharge() {
        RequestHelper.request(mContext,
                        ApiClient.createService(ConfigApi.class).getFirstRechargeEntry())
                .subscribe(new ProgressSubscriber<ResultEntity<FirsrtRechargeConfig>>(mContext, new HttpOnNextListener<ResultEntity<FirsrtRechargeConfig>>() {

                    @Override
                    public void onNext(ResultEntity<FirsrtRechargeConfig> entity) {
                        if (entity.isSuccess()) {
                            FirsrtRechargeConfig config = entity.getData();
                            if (config != null && config.getDisplay()) {
                                // The stored value is written by loadFirstRechargeConfig only
                                // after packages were shown, so this read tells whether that
                                // already happened today.
                                String showTime = (String) SpUtils.get(App.getInstance(), "FIRST_RECHARGE_SHOW_TIME", "");
                                // Compares today's date, formatted yyyy-MM-dd, with the stored
                                // text; after a showing earlier today both strings are equal and
                                // nothing more is requested.
                                if (!TextUtils.equals(XDateUtils.formatDate(new Date(), "yyyy-MM-dd"), showTime)) {
                                    loadFirstRechargeConfig();
                                }
                            }

                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载首冲
     */
    public void loadFirstRechargeConfig() {
        RequestHelper.request(mContext,
                        ApiClient.createService(RechargeApi.class).getFirstRechargePackageGrade())
                .subscribe(new ProgressSubscriber<ResultEntity<List<FirstReConfigEntity>>>(mContext, new HttpOnNextListener<ResultEntity<List<FirstReConfigEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<List<FirstReConfigEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null && entity.getData().size() != 0) {
                                // The date is saved only when at least one package came back, so
                                // an empty or null list lets a later check on the same day try
                                // again.
                                SpUtils.put(App.getInstance(), "FIRST_RECHARGE_SHOW_TIME", XDateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                                // The view receives the full package list right after the date is
                                // saved, in the server's order.
                                getIView().showFirstRecharge(entity.getData());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载底部充值
     */
    public void loadBottomRecharge() {
        // Fetches the bottom menu recharge entries; a null or empty list shows nothing and no
        // toast.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getBottomMenuEntry())
                .subscribe(new ProgressSubscriber<ResultEntity<List<BottomRechargeEntity>>>(mContext, new HttpOnNextListener<ResultEntity<List<BottomRechargeEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<List<BottomRechargeEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null && entity.getData().size() != 0) {
                                getIView().showBottomRecharge(entity.getData());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 下麦
     */
    public void updateSeatStatus(String roomId, Integer adminId) {
        // Removes a seat user via removeSeatUser with adminId; unlike leaveSeat this does not
        // touch seatIndex or the RTC role, it only toasts.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).removeSeatUser(roomId, adminId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.leave_seat_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载房间统计信息
     */
    public void loadRoomCount(String roomId) {
        // Fetches how many users wait in the queue; leaveQueue calls this again after a successful
        // queue change so the count stays current.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getQueueUsersCount(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<CountEntity>>(mContext, new HttpOnNextListener<ResultEntity<CountEntity>>() {

                    @Override
                    public void onNext(ResultEntity<CountEntity> entity) {
                        if (entity.isSuccess()) {
                            // Expects data on success; the count alone goes to showQueueCount.
                            getIView().showQueueCount(entity.getData().getCount());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载礼物馆
     */
    public void loadGiftPavilion(String roomId) {
        // Loads the room's gift pavilion; success with null data falls into the toast branch and
        // shows whatever message the server sent.
        RequestHelper.request(mContext,
                        ApiClient.createService(UserApi.class).getGiftPavilion(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<GiftPavilionEntity>>(mContext, new HttpOnNextListener<ResultEntity<GiftPavilionEntity>>() {

                    @Override
                    public void onNext(ResultEntity<GiftPavilionEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            // The view gets the gift total separately as well as the whole entity.
                            getIView().showGiftAt(entity.getData().getGiftTotal(), entity.getData());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载礼物馆
     */
    public void loadGiftPavilionTab(String tabId) {
        // Loads one pavilion tab by tabId and hands the entity to showGiftPavilion; a null payload
        // is treated like a refusal.
        RequestHelper.request(mContext,
                        ApiClient.createService(UserApi.class).getGiftPavilionTab(tabId))
                .subscribe(new ProgressSubscriber<ResultEntity<GiftPavilionEntity>>(mContext, new HttpOnNextListener<ResultEntity<GiftPavilionEntity>>() {

                    @Override
                    public void onNext(ResultEntity<GiftPavilionEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            getIView().showGiftPavilion(entity.getData());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载小时榜
     */
    public void loadHourRank(boolean showQx) {
        // Loads the hour rank; showQx is not sent to the server and only passes through to
        // showHourRank.
        RequestHelper.request(mContext,
                        ApiClient.createService(HotLoveRankApi.class).getRtcHourRank())
                .subscribe(new ProgressSubscriber<ResultEntity<HourRankBEntity>>(mContext, new HttpOnNextListener<ResultEntity<HourRankBEntity>>() {

                    @Override
                    public void onNext(ResultEntity<HourRankBEntity> entity) {
                        // A refused result is dropped without a toast, unlike most requests here.
                        if (entity.isSuccess()) {
                            getIView().showHourRank(showQx, entity.getData().getHourRank(), entity.getData().getList());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }


    /**
     * Submits the user's answer to the room's lottery game; only a response whose getIsSuccess()
     * is 1 reaches the view, through hideProgress, while other values give no feedback.
     */
    public void requestReward(String roomId, String answer) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).joinLotteryGame(roomId, answer))
                .subscribe(new ProgressSubscriber<ResultEntity<RewardResultEntity>>(mContext, new HttpOnNextListener<ResultEntity<RewardResultEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RewardResultEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            if (entity.getData().getIsSuccess() == 1) {
                                getIView().hideProgress();
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 获取奖励结果
     */
    public void fetchRewardResult(String roomId) {
        // Asks for the red bag result of the room and shows it; a refusal or empty payload is
        // dropped silently.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getResultByRedBag(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<RewardResultEntity>>(mContext, new HttpOnNextListener<ResultEntity<RewardResultEntity>>() {

                    @Override
                    public void onNext(ResultEntity<RewardResultEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            getIView().showRewardResult(entity.getData());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 关注房间
     */
    public void favoriteRoom(String roomId) {
        // Favorites the room and passes true to setRefreshing, which unfavoriteRoom mirrors with
        // false, so the view learns the new favorite state through that flag.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).addRoomFav(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.fav_success);
                            getIView().setRefreshing(true);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 取消关注
     */
    public void unfavoriteRoom(String roomId) {
        // Unfavorites the room; on success setRefreshing(false) reports the room as no longer
        // favorited.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).removeRoomFav(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.cancel_fav_success);
                            getIView().setRefreshing(false);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    /**
     * 开启、关闭聊天
     */
    public void setChatEnabled(String roomId, Integer chat) {
        // chat 1 shows the opened-chat text, any other value the closed-chat text; chat is unboxed
        // by the comparison and must be non-null.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setChatEnabled(roomId, chat))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(chat == 1 ? R.string.open_chat : R.string.close_chat));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 开启、关闭计分
     */
    public void setScoreEnabled(String roomId, Integer distribution) {
        // Turns scoring on or off; on success the view receives the same distribution value
        // through showProgress, e.g. 1 after enabling.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setScoreEnabled(roomId, distribution))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(distribution == 1 ? R.string.open_score : R.string.close_score));
                            getIView().showProgress(distribution);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 开启、关闭房间语音
     */
    public void setVoiceRoomMode(String roomId, int openVoice) {
        // Sends the battle-room cross-listen status; openVoice 1 toasts the voice-open text,
        // anything else the voice-closed text.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setBattleRoomCrossListenStatus(roomId, openVoice))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(openVoice == 1 ? R.string.pk_battle_room_voice_open : R.string.pk_battle_room_voice_close);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 开麦、禁麦
     */
    public void toggleMic(String roomId, Integer mic) {
        // mic 1 means the seats are silenced, so 1 toasts the closed-mic text and any other value
        // the open-mic text.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setMicSilenced(roomId, mic))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(mic == 1 ? R.string.close_mic : R.string.open_mic));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 设置管理
     */
    public void setManager(String roomId, String userId) {
        // Makes userId a room manager; like the other role changes below it only toasts and does
        // not refresh the view here.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).addRoomMaster(roomId, userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.set_manage_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 取消管理
     */
    public void removeManager(String roomId, String userId) {
        // Revokes the manager role from userId; the view is not refreshed here.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).removeRoomMaster(roomId, userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.remove_manage_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 设置主持
     */
    public void setHost(String roomId, String userId) {
        // Makes userId a host of the room; success only shows the fixed success text.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).addRoomHost(roomId, userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.set_host_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 移除主持
     */
    public void removeHost(String roomId, String userId) {
        // Removes userId's host role; success only shows the fixed success text.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).removeRoomHost(roomId, userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.remove_host_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 召集粉丝
     *
     * @param roomId 房间ID
     */
    public void summonFans(String roomId) {
        // Summons the room's fans; success uses the toast with the success icon instead of plain
        // text.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).conveneFans(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToastImage(ResourceUtils.getString(R.string.convene_fans), R.drawable.icon_toast_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Sends setMicFree with audit and, on success, passes the same audit value to showTotal so the
     * view reflects the new mode.
     */
    public void setAdminState(String roomId, Integer audit) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setMicFree(roomId, audit))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            getIView().showTotal(audit);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Stops the live session of roomId and toasts the generic success text.
     */
    public void stopLive(String roomId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).stopLive(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.operation_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Moves the love room to its next stage through nextLoveStage; only the generic success text
     * is shown here.
     */
    public void performRoomOperation(String roomId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).nextLoveStage(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.operation_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Sets the red envelope mode with grabAll as given; success shows the generic operation text.
     */
    public void setRedEnvelopeMode(String roomId, int grabAll) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setRedEnvelopeMode(roomId, grabAll))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.operation_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 禁用座位
     */
    public void disableSeat(String roomId, Integer idx) {
        // Disables the seat at index idx; the seat list is not reloaded here.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setMicDisabled(roomId, idx))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.seat_disable_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 启用座位
     */
    public void enableSeat(String roomId, Integer idx) {
        // Re-enables the seat at index idx; the seat list is not reloaded here.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setMicEnabled(roomId, idx))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.seat_able_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    /**
     * 列出座位
     */
    public void loadSeatList(String roomId, DataCallback<List<SeatInfo>> dataCallback) {
        // Central seat loader: the list goes to the optional callback, then to the view, then to
        // the RTC service, in that order.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getSeats(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<SeatInfo>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SeatInfo>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SeatInfo>> entity) {
                        if (entity.isSuccess()) {
                            // A success without data or list skips all three consumers silently.
                            if (entity.getData() != null && entity.getData().getList() != null) {
                                // Callers such as loadSeatInfo pass null, so the callback is
                                // optional.
                                if (dataCallback != null) {
                                    dataCallback.data(entity.getData().getList());
                                }
                                getIView().showSeats(entity.getData().getList());
                                if (rtcService != null) {
                                    // The service keeps its own copy of the seats; before the
                                    // service is connected this update is skipped.
                                    rtcService.setSeats(entity.getData().getList());
                                }
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Loads a user's info and hands it to showUserInfo; the data is passed on even if null.
     */
    public void loadUserInfo(String userId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(UserApi.class).getUserInfo(userId))
                .subscribe(new ProgressSubscriber<ResultEntity<UserEntity>>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {

                    @Override
                    public void onNext(ResultEntity<UserEntity> entity) {
                        if (entity.isSuccess()) {
                            getIView().showUserInfo(entity.getData());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载拍卖设置，已加载过则直接返回缓存
     */
    public void loadAuctionSetting(DataCallback<AuctionSettingEntity> dataCallback) {
        // Serves the cached auction setting when present; a failed request leaves the cache null,
        // so the next call retries.
        if (auctionSetting != null) {
            dataCallback.data(auctionSetting);
        } else {
            RequestHelper.request(mContext,
                            ApiClient.createService(RoomApi.class).getStartAuctionSettingData())
                    .subscribe(new ProgressSubscriber<ResultEntity<AuctionSettingEntity>>(mContext, new HttpOnNextListener<ResultEntity<AuctionSettingEntity>>() {

                        @Override
                        public void onNext(ResultEntity<AuctionSettingEntity> entity) {
                            if (entity.isSuccess()) {
                                // The cache is filled before the callback runs, so a call made
                                // from inside the callback already gets the cached value.
                                auctionSetting = entity.getData();
                                dataCallback.data(entity.getData());
                            } else {
                                XToast.showToast(entity.getMsg());
                            }
                        }

                        @Override
                        public void error(Throwable e) {

                        }
                    }));
        }
    }

    /**
     * 封禁
     */
    public void forbidUser(String roomId, String userId, String reason, String time) {
        // Bans userId in the room with a reason and time string; the CountEntity in the reply is
        // not read.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setForbidden(roomId, userId, reason, time))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CountEntity>>() {

                    @Override
                    public void onNext(ResultEntity<CountEntity> entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.forbidden_succeed));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载玩乐配置
     */
    public void loadLotteryGame(String roomId, String type) {
        // Loads the lottery game of the given type and routes on its play type: 101 goes to
        // showLotteryResult, 102 to showLotteryGame.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getLotteryGameDetail(roomId, type))
                .subscribe(new ProgressSubscriber<ResultEntity<LotteryGameEntity>>(mContext, new HttpOnNextListener<ResultEntity<LotteryGameEntity>>() {

                    @Override
                    public void onNext(ResultEntity<LotteryGameEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            // Play types other than 101 and 102 fall through the switch and
                            // nothing is shown.
                            switch (entity.getData().getPlayType()) {
                                case 101:
                                    getIView().showLotteryResult(entity.getData());
                                    break;
                                case 102:
                                    getIView().showLotteryGame(entity.getData());
                                    break;
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载房间抽奖状态
     */
    public void loadRoomLuck() {
        // Uses the roomId field, not a parameter, so setRoomId must have been called first.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getLotteryGameList(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<RoomLuckEntity>>(mContext, new HttpOnNextListener<ResultEntity<RoomLuckEntity>>() {

                    @Override
                    public void onNext(ResultEntity<RoomLuckEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            List<LuckyDrawEntity> waitList = entity.getData().getWaitList();
                            List<LuckyDrawEntity> resList = entity.getData().getResList();
                            // A pending draw wins over a finished one: only when waitList is null
                            // or empty is resList looked at, and each list contributes only its
                            // first entry.
                            if (waitList != null && waitList.size() != 0) {
                                LuckyDrawEntity luckyEntity = waitList.get(0);
                                // A null first entry ends the handler without checking the other
                                // list.
                                if (luckyEntity == null) return;
                                if (luckyEntity.getPlayType() == 101) {
                                    getIView().showLuckyDrawHistory(luckyEntity);
                                } else if (luckyEntity.getPlayType() == 102) {
                                    getIView().showLuckyDrawWinner(luckyEntity);
                                }
                            } else if (resList != null && resList.size() != 0) {
                                LuckyDrawEntity luckyEntity = resList.get(0);
                                if (luckyEntity == null) return;
                                if (luckyEntity.getPlayType() == 101) {
                                    getIView().showLuckyDraw(luckyEntity);
                                } else if (luckyEntity.getPlayType() == 102) {
                                    getIView().showLuckyDrawDetail(luckyEntity);
                                }
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 开始直播
     */
    public void startLive(String roomId) {
        // Starts the room's live session; success shows the success toast with icon.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).startLive(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToastImage(ResourceUtils.getString(R.string.start_live_success), R.drawable.icon_toast_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 带配置开始直播
     */
    public void startLiveWithConfig(String roomId, String cover, String liveType, String notice, Integer lotteryId) {
        // Starts a single live with cover, live type, notice and lotteryId; feedback matches
        // startLive.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).startSingleLive(roomId, cover, liveType, notice, lotteryId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToastImage(ResourceUtils.getString(R.string.start_live_success), R.drawable.icon_toast_success);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 同步余额
     */
    public void syncWalletBalance() {
        // Copies wallet balances into the local user row: the STAR_DIAMOND balance goes to coin
        // and STAR_COIN to starCoin, other wallet types are skipped.
        RequestHelper.request(mContext,
                        ApiClient.createService(WalletApi.class).getUserWallet())
                .subscribe(new ProgressSubscriber<ResultEntity<WalletEntity>>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WalletEntity> entity) {
                        if (!entity.isSuccess() || entity.getData() == null) return;
                        // Expects a non-null item list on success; the for-each would throw on
                        // null.
                        List<WalletEntity.Item> walletItems = entity.getData().getWalletItems();
                        for (WalletEntity.Item item : walletItems) {
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                // The user row is read and saved once per matching item, so each
                                // balance is written separately.
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载背包礼物
     */
    public void loadBagGifts() {
        // Rebuilds GiftCache from the bag: each bag item's gift gets the bag quantity set on it
        // and the resulting list replaces the cached one.
        RequestHelper.request(mContext,
                        ApiClient.createService(BagApi.class).getGiftList())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<BagItem<GiftEntity>>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> entity) {
                        if (entity.isSuccess()) {
                            List<GiftEntity> datas = new ArrayList<>();
                            // A null list is replaced by an empty one, so the cache is then set to
                            // an empty list rather than left as before.
                            for (BagItem<GiftEntity> item : entity.getData().getList() == null ? new ArrayList<BagItem<GiftEntity>>() : entity.getData().getList()) {
                                GiftEntity gift = item.getItem();
                                // The quantity is written into the GiftEntity object taken from
                                // the response, so the cached gift carries its bag count.
                                gift.setQuantity(item.getQuantity());
                                datas.add(gift);
                            }
                            GiftCache.getInstance().setGiftList(datas);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Forwards message to playAudioMixing on the bound service; nothing happens before the service
     * is connected.
     */
    public void sendRtcMessage(String message) {
        if (rtcService != null) {
            rtcService.playAudioMixing(message);
        }
    }

    /**
     * Forwards welcome to startAudioMixing; a no-op until the service is connected.
     */
    public void sendRtcWelcome(String welcome) {
        if (rtcService != null) {
            rtcService.startAudioMixing(welcome);
        }
    }

    /**
     * Pauses audio mixing through pauseAudioMixing; startRtcPlayback resumes it.
     */
    public void stopRtcAudio() {
        if (rtcService != null) {
            rtcService.pauseAudioMixing();
        }
    }

    /**
     * Resumes audio mixing paused by stopRtcAudio.
     */
    public void startRtcPlayback() {
        if (rtcService != null) {
            rtcService.resumeAudioMixing();
        }
    }

    /**
     * Only stops audio mixing; the service itself stays running and bound.
     */
    public void stopRtcService() {
        if (rtcService != null) {
            rtcService.stopAudioMixing();
        }
    }

    /**
     * 离座
     */
    public void leaveSeat(String roomId) {
        // Leaves the user's seat; on success the local state is reset in order: seatIndex cleared,
        // the view closes audio and mic, then the RTC role switches back via
        // setAudioQueueState(false).
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).leaveSeat(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<SitSeatEntity>>(mContext, new HttpOnNextListener<ResultEntity<SitSeatEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SitSeatEntity> entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.leave_seat_success);
                            seatIndex = null;
                            getIView().closeAudioAndMic();
                            // false is passed to setClientRole, the same path used for the
                            // non-broadcast role.
                            setAudioQueueState(false);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 排麦
     */
    public void leaveQueue(String roomId, int usable) {
        // Sends sitSeatInAuction with usable; success reloads the queue count and posts
        // AUDIO_GET_QUEUE so other listeners refresh their queue.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).sitSeatInAuction(roomId, usable))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            loadRoomCount(roomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_GET_QUEUE", null));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Passes the flag straight to enableSpeakerphone, so true here turns the speakerphone on.
     */
    public void setRtcMuted(boolean muted) {
        if (rtcService != null) {
            rtcService.enableSpeakerphone(muted);
        }
    }

    /**
     * Passes the flag to muteMic; true mutes the local microphone.
     */
    public void setRtcLocalMuted(boolean muted) {
        if (rtcService != null) {
            rtcService.muteMic(muted);
        }
    }

    /**
     * Passes the flag to setAudioMuted on the service.
     */
    public void setRtcRemoteMuted(boolean muted) {
        if (rtcService != null) {
            rtcService.setAudioMuted(muted);
        }
    }

    /**
     * Forwards volume unchanged to adjustAudioMixingVolume; the range is whatever the service
     * accepts.
     */
    public void setRtcVolume(int volume) {
        if (rtcService != null) {
            rtcService.adjustAudioMixingVolume(volume);
        }
    }

    /**
     * Forwards the value to setLocalVoiceReverbPreset as a preset number.
     */
    public void setRtcPriority(int priority) {
        if (rtcService != null) {
            rtcService.setLocalVoiceReverbPreset(priority);
        }
    }


    /**
     * Same call as setRtcLocalMuted: the flag goes to muteMic.
     */
    public void setRtcPublishing(boolean flag) {
        if (rtcService != null) {
            rtcService.muteMic(flag);
        }
    }

    /**
     * 刷新Rtc状态
     */
    public void refreshRtcState() {
        // Pulls the chat entities held by the service into the view; nothing is shown before the
        // service is connected.
        if (rtcService != null) {
            getIView().showChats(rtcService.getChatEntities());
        }
    }

    /**
     * Returns the service's audio mixing playout volume, or 0 while no service is connected, so 0
     * cannot tell an unbound service from a zero volume.
     */
    public int getRtcStatus() {
        if (rtcService != null) {
            return rtcService.getAudioMixingPlayoutVolume();
        }
        return 0;
    }

    /**
     * broadcast true sets the broadcaster client role, false the other role; sitOnSeat does not
     * call this, leaveSeat calls it with false.
     */
    public void setAudioQueueState(boolean broadcast) {
        if (rtcService != null) {
            rtcService.setClientRole(broadcast);
        }
    }

    /**
     * Makes the service leave its channel; the binding and receiver remain until onDestroy.
     */
    public void stopRtcStream() {
        if (rtcService != null) {
            rtcService.leaveChannel();
        }
    }

    /**
     * 补全头饰动画和气泡后发送Rtc消息
     */
    public void joinRtcChannel(String redBagId, String activityId, LiveUserProfile playerInfo, String msg, int type, String giftId, int quantity) {
        // Before sending, the local user's headwear animation id and bubble id are written into
        // playerInfo, so the caller's object is changed; without a service nothing is sent and
        // playerInfo stays untouched.
        if (rtcService != null) {
            String headwearAnimationId = GreenDaoManager.getInstance().getUserDao().getHeadwearAnimationId();
            String bubbleId = GreenDaoManager.getInstance().getUserDao().getBubbleId();
            playerInfo.setHeadWearAnimationId(headwearAnimationId);
            playerInfo.setBubbleId(bubbleId);
            rtcService.sendMessage(redBagId, activityId, playerInfo, msg, type, giftId, quantity);
        }
    }

    /**
     * The seatIndex parameter hides the field, so the request uses the caller's value; success
     * posts AUDIO_MANAGER_NUMS.
     */
    public void requestManagerCount(String redBagId, int seatIndex, String activityId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).updateManagerCount(redBagId, seatIndex, activityId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 启动Rtc服务
     */
    public void startRtcService(boolean broadcast, boolean onSeat, String welcome, RtcAuthInfo rtcAuthInfo, RoomInfoEntity roomInfoEntity) {
        // The room in the intent comes from the roomId field, so setRoomId must run first; the
        // isInSeat extra carries broadcast.
        Intent intent = new Intent(mContext, RtcRoomService.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isInSeat", broadcast);
        intent.putExtra("welcome", welcome);
        intent.putExtra("rtcAuthInfo", rtcAuthInfo);
        intent.putExtra("roomInfo", roomInfoEntity);

        // From Android 8 (API 26) a service started while the app may be in the background has to
        // be started with startForegroundService, and the service must then call startForeground
        // soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getInstance().startForegroundService(intent);
        } else {
            App.getInstance().startService(intent);
        }
    }

    /**
     * Needed before loadRoomLuck and startRtcService, which read the field.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 坐座
     */
    public void sitOnSeat(String roomId, Integer idx) {
        // Requests seat idx; AUDIO_GET_QUEUE is posted on any success, before the answer is
        // examined.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).sitSeat(roomId, idx))
                .subscribe(new ProgressSubscriber<ResultEntity<SitSeatEntity>>(mContext, new HttpOnNextListener<ResultEntity<SitSeatEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SitSeatEntity> entity) {
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_GET_QUEUE", null));
                            // A queued answer or one without auth info means the user only joined
                            // the queue: the dialog closes and seatIndex stays as it was.
                            if (entity.getData().isQueue() || entity.getData().getAuthInfo() == null) {
                                XToast.showToast(R.string.request_seat_success);
                                getIView().hideDialog();
                            } else {
                                XToast.showToast(R.string.sit_seat_success);
                                // A direct seat sets seatIndex to idx; getData() is expected to be
                                // non-null here.
                                seatIndex = idx;
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 锁座
     */
    public void lockSeat(String roomId, Integer idx) {
        // Locks seat idx; success toasts and the seat list is not reloaded here.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).lockSeat(roomId, idx))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.seat_lock_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 解锁
     */
    public void unlockSeat(String roomId, Integer idx) {
        // Unlocks seat idx; success toasts and the seat list is not reloaded here.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).unlockSeat(roomId, idx))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.seat_unlock_success));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 成功后刷新座位列表
     */
    public void assignSeat(String roomId, String targetUserId) {
        // The request sent is clearScore for targetUserId; on success the seats are reloaded so
        // the view and RTC service get the new scores.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).clearScore(roomId, targetUserId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            loadSeatInfo(roomId);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 刷新座位列表
     */
    public void loadSeatInfo(String roomId) {
        // A null callback is allowed because loadSeatList checks it, so only the view and the RTC
        // service receive the list.
        loadSeatList(roomId, null);
    }

    /**
     * Sends the sendFacialExpression request with roomId and userId; only a refusal produces
     * feedback.
     */
    public void muteUser(String roomId, String userId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).sendFacialExpression(roomId, userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Sends the stopLive request with seatId as its argument; only a refusal produces feedback.
     */
    public void muteSeatUser(String seatId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).stopLive(seatId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Sends stopSingleLive for roomId; only a refusal produces feedback.
     */
    public void cancelAdmin(String roomId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).stopSingleLive(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Sends removeBossSeat with the mode value; only a refusal produces feedback.
     */
    public void changeSeatState(String roomId, Integer mode) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).removeBossSeat(roomId, mode))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Sends changeRoomState with the state value; only a refusal produces feedback.
     */
    public void changeRoomState(String roomId, Integer state) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).changeRoomState(roomId, state))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Closes the room's task window on the server; only a refusal produces feedback.
     */
    public void closeTaskWindow(String roomId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).closeTaskWindow(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载派单数量
     */
    public void loadDispatchCount(String roomId) {
        // Loads the in-room order count and hands the number to showCount; data is expected on
        // success.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getOrderInRoomCount(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<DispactchCountEntity>>(mContext, new HttpOnNextListener<ResultEntity<DispactchCountEntity>>() {
                    @Override
                    public void onNext(ResultEntity<DispactchCountEntity> entity) {
                        if (entity.isSuccess()) {
                            getIView().showCount(entity.getData().getCount());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 查询守护数据
     */
    public void loadGuardList(String roomId, int from, int size) {
        // Pages the guard list from offset from with page size size; the view is called on every
        // success, with the server total and list or with 0 and an empty list when data is null.
        RequestHelper.request(mContext,
                        ApiClient.createService(UserApi.class).getGuardList(roomId, from, size))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<GuardEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GuardEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<GuardEntity>> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            getIView().showGuardList(entity.getData().getTotal(), entity.getData().getList());
                        } else if (entity.isSuccess() && entity.getData() == null) {
                            getIView().showGuardList(0, new ArrayList<>());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载钻石MVP
     */
    public void loadDiamondMvp(String roomId) {
        // Loads yesterday's diamond MVP of the room; a refusal or missing data is dropped
        // silently.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getYesterdayDiamondRankMVP(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<DiamondMvpEntity>>(mContext, new HttpOnNextListener<ResultEntity<DiamondMvpEntity>>() {
                    @Override
                    public void onNext(ResultEntity<DiamondMvpEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            getIView().showDiamondMvp(entity.getData());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 贵族特权
     */
    public void loadNobilityPrivilege(String userId) {
        // Loads the user's nobility privilege and passes only its icon to the view's showError
        // method.
        RequestHelper.request(mContext,
                        ApiClient.createService(NobilityApi.class).getUserNobilityPrivilege(userId))
                .subscribe(new ProgressSubscriber<ResultEntity<NobilityPrivilegeData>>(mContext, new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            getIView().showError(entity.getData().getIcon());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载计分列表
     */
    public void loadScoreList(String roomId, String code, String title) {
        // Loads the score helper list for code; title is not sent and only labels the list in
        // showScores.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getRtcScoreAssisterList(roomId, code))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<ScoreEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ScoreEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<ScoreEntity>> entity) {
                        if (entity.isSuccess()) {
                            getIView().showScores(title, entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载心愿单
     */
    public void loadWishList(String roomId) {
        // Shares its request with showWishList below; this one feeds showWishList on the view, and
        // missing data or a refusal are dropped silently.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getWishOpenedList(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<WishEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WishEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<WishEntity>> entity) {
                        if (entity.isSuccess() && entity.getData() != null && entity.getData().getList() != null) {
                            List<WishEntity> wishEntities = entity.getData().getList();
                            getIView().showWishList(wishEntities);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载心愿单
     */
    public void showWishList(String roomId) {
        // Same request as loadWishList, but the list goes to the view's showWishes method.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getWishOpenedList(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<WishEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WishEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<WishEntity>> entity) {
                        if (entity.isSuccess() && entity.getData() != null && entity.getData().getList() != null) {
                            List<WishEntity> wishEntities = entity.getData().getList();
                            getIView().showWishes(wishEntities);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载周年纪念
     */
    public void loadAnniversaries(String screen, int idx, String userId, String targetUserId) {
        // Requests getFlowerRoomRank for the two users; screen and idx only pass through to
        // showAnniversary, and an empty list shows nothing.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getFlowerRoomRank(userId, targetUserId))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<AnniversarEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AnniversarEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<AnniversarEntity>> entity) {
                        if (entity.isSuccess() && entity.getData() != null && entity.getData().getList() != null) {
                            if (entity.getData().getList().size() != 0) {
                                getIView().showAnniversary(screen, idx, entity.getData().getList());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载周年纪念列表，最多展示5条
     */
    public void loadAnniversaryList(String screen, int idx, String targetUserId) {
        // Shows at most five entries; for example eight entries become a subList of indexes 0 to
        // 4, and three entries are passed whole.
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).getPeakFamilyRank(targetUserId))
                .subscribe(new ProgressSubscriber<ResultEntity<List<AnniversarEntity>>>(mContext, new HttpOnNextListener<ResultEntity<List<AnniversarEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<AnniversarEntity>> entity) {
                        // An empty list fails this check and falls to the toast branch, even when
                        // the request succeeded.
                        if (entity.isSuccess() && entity.getData() != null && entity.getData().size() != 0) {
                            if (entity.getData().size() > 5) {
                                getIView().showAnniversary(screen, idx, entity.getData().subList(0, 5));
                            } else {
                                getIView().showAnniversary(screen, idx, entity.getData());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Sends setCountDown with screen, idx and type; only a refusal produces feedback.
     */
    public void updateSeatPosition(String screen, int idx, int type) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setCountDown(screen, idx, type))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    /**
     * 查询婚姻关系
     */
    public void checkMarryRelation(String userId, String targetUserId, DataCallback<Boolean> dataCallback) {
        // Married means data is present with a non-empty marry id; the callback and the view's
        // setEnabled get the same value.
        RequestHelper.request(mContext,
                        ApiClient.createService(MarryApi.class).getBaseCoupleHomeUserMarryRelationVOFromRoom(userId, targetUserId))
                .subscribe(new ProgressSubscriber<ResultEntity<CoupleHomeUserMarryRelationEntity>>(mContext, new HttpOnNextListener<ResultEntity<CoupleHomeUserMarryRelationEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CoupleHomeUserMarryRelationEntity> entity) {
                        if (entity.isSuccess()) {
                            if (dataCallback != null) {
                                dataCallback.data(entity.getData() != null && !TextUtils.isEmpty(entity.getData().getMarryId()));
                            }
                            getIView().setEnabled(entity.getData() != null && !TextUtils.isEmpty(entity.getData().getMarryId()));
                        } else {
                            if (dataCallback != null) {
                                dataCallback.data(false);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A transport error also reports false, so the callback is answered on
                        // every outcome while a callback is given.
                        if (dataCallback != null) {
                            dataCallback.data(false);
                        }
                    }
                }, false));
    }

    /**
     * Sends setUserToSeat with userId before type; success posts AUDIO_MANAGER_NUMS so manager
     * counts elsewhere refresh.
     */
    public void notifyManagerChange(String roomId, String userId, Integer type) {
        RequestHelper.request(mContext,
                        ApiClient.createService(RoomApi.class).setUserToSeat(roomId, userId, type))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载用户资料
     */
    public void loadUserProfile(Integer userId, String targetUserId, Integer entryId) {
        // Loads targetUserId's info; userId and entryId are not sent and only pass through to
        // showUser.
        RequestHelper.request(mContext,
                        ApiClient.createService(UserApi.class).getUserInfo(targetUserId))
                .subscribe(new ProgressSubscriber<ResultEntity<UserEntity>>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> entity) {
                        if (entity.isSuccess()) {
                            getIView().showUser(userId, entity.getData(), entryId);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 关注用户
     */
    public void followUser(String userId) {
        // On success the follow is broadcast as FOLLOW_USER with userId, the view gets
        // setLoading(true), and the local user's follow count rises by one.
        RequestHelper.request(mContext,
                        ApiClient.createService(FollowApi.class).follow(userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.focus_success));
                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", userId));
                            getIView().setLoading(true);
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setFollowCount(user.getFollowCount() + 1L);
                            GreenDaoManager.getInstance().updateUser(user);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 取消关注用户
     */
    public void unfollowUser(String userId) {
        RequestHelper.request(mContext,
                        ApiClient.createService(FollowApi.class).unfollow(userId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Mirrors followUser with UN_FOLLOW_USER and setLoading(false); the local
                        // follow count is lowered but never below zero.
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.cancel_focus_success));
                            EventBus.getDefault().post(new XEvent("UN_FOLLOW_USER", userId));
                            getIView().setLoading(false);
                            User user = GreenDaoManager.getInstance().getUserDao();
                            // Example: a stored count of 5 becomes 4, while 1 or 0 both become 0.
                            if (user.getFollowCount() <= 1L) {
                                user.setFollowCount(0L);
                            } else {
                                user.setFollowCount(user.getFollowCount() - 1L);
                            }
                            GreenDaoManager.getInstance().updateUser(user);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Called from the constructor; being final, no subclass can override what runs during
     * construction.
     */
    public final void bindRtcService() {
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // 获取服务的操作对象
                RtcRoomService.LocalBinder binder = (RtcRoomService.LocalBinder) service;
                // The service reference is stored only when the connection callback arrives after
                // bindService returns, which is why each RTC wrapper checks for null.
                rtcService = binder.getService();
                XLog.d("RtcRoomService", "onServiceConnected : myService ---> " + rtcService);
                // Tells the view whether the service is already in a channel, e.g. when the room
                // was joined before this presenter existed.
                getIView().setSubmitEnabled(rtcService.isInChannel());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only serviceConnection is cleared here; rtcService keeps its last reference, and
                // onDestroy then skips unbindService.
                serviceConnection = null;
                XLog.d("RtcRoomService", "onServiceDisconnected : ServiceConnection ---> " + serviceConnection);
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running, so binding does not
        // depend on startRtcService having run.
        mContext.bindService(new Intent(mContext, RtcRoomService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        registerRtcReceiver();
    }

    /**
     * 注册RTC广播接收器
     */
    public final void registerRtcReceiver() {
        // Each call creates and registers a new receiver and keeps only the latest in rtcReceiver,
        // which onDestroy unregisters.
        rtcReceiver = new RtcEventReceiver();
        IntentFilter intentFilter = new IntentFilter("com.timi.rtc");
        mContext.registerReceiver(rtcReceiver, intentFilter);
    }

    /**
     * Stops the rank refresh; the null check and reset let it be called when no timer runs.
     */
    public void disposeAudioRankTimer() {
        if (null != audioRankTimer) {
            audioRankTimer.dispose();
            audioRankTimer = null;
        }
    }

    /**
     * 订阅时立即加载一次音频榜，之后每分钟刷新
     */
    public void startAudioRankTimer(String roomId) {
        // Disposing the old subscription first keeps at most one rank timer tied to this field.
        if (null != audioRankTimer) {
            audioRankTimer.dispose();
            audioRankTimer = null;
        }
        // interval emits its first tick after one minute, so doOnSubscribe makes the immediate
        // request; started at minute 0, requests go out at minutes 0, 1, 2 and so on.
        audioRankTimer = Observable.interval(1L, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        RequestHelper.request(mContext,
                                        ApiClient.createService(RoomApi.class).getDiamondRankDay(roomId))
                                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<AudioRankEntity>>>(mContext,
                                        new HttpOnNextListener<ResultEntity<ListEntity<AudioRankEntity>>>() {
                                            @Override
                                            public void onNext(ResultEntity<ListEntity<AudioRankEntity>> entity) {
                                                if (entity.isSuccess()) {
                                                    // Expects data on success; the list replaces the
                                                    // rank shown by the view.
                                                    getIView().showAudioRank(entity.getData().getList());
                                                } else {
                                                    XToast.showToast(entity.getMsg());
                                                }
                                            }

                                            @Override
                                            public void error(Throwable e) {

                                            }
                                        }, false));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        RequestHelper.request(mContext,
                                        ApiClient.createService(RoomApi.class).getDiamondRankDay(roomId))
                                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<AudioRankEntity>>>(mContext,
                                        new HttpOnNextListener<ResultEntity<ListEntity<AudioRankEntity>>>() {
                                            @Override
                                            public void onNext(ResultEntity<ListEntity<AudioRankEntity>> entity) {
                                                if (entity.isSuccess()) {
                                                    getIView().showAudioRank(entity.getData().getList());
                                                } else {
                                                    XToast.showToast(entity.getMsg());
                                                }
                                            }

                                            @Override
                                            public void error(Throwable e) {

                                            }
                                        }, false));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public void closeAudioRank() {
    }

    /**
     * 接收RTC服务广播的数据并交给界面
     */
    public class RtcEventReceiver extends BroadcastReceiver {
        public RtcEventReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The service sends a JSON object in the data extra, read here as a map of string keys
            // to Float values.
            String data = intent.getStringExtra("data");
            try {
                // The anonymous TypeToken subclass keeps the generic map type for Gson; a parse
                // failure is printed and the view is not called.
                HashMap<String, Float> hashMap = XJSONUtils.fromJson(data, new TypeToken<HashMap<String, Float>>() {
                }.getType());
                getIView().showScoreMap(hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订阅时立即加载一次活动，之后每3分钟刷新
     */
    public void startActivityTimer(String roomId) {
        // Disposing the old subscription first keeps at most one activity timer tied to this
        // field.
        if (null != activityTimer) {
            activityTimer.dispose();
            activityTimer = null;
        }
        // Ticks come every three minutes after subscribing, so doOnSubscribe makes the first
        // request; the first load calls showActivities and showActivityList, later ticks call
        // showActivities and onDone instead.
        activityTimer = Observable.interval(3L, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        RequestHelper.request(mContext, ApiClient.createService(ActivityApi.class).getRtcActivities(roomId))
                                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ActivityEntity>>>() {
                                    @Override
                                    public void onNext(ResultEntity<ListEntity<ActivityEntity>> entity) {
                                        if (entity.isSuccess()) {
                                            // A null list leaves the previous lists and the view
                                            // as they were.
                                            if (entity.getData().getList() != null) {
                                                // The same list objects are reused and cleared on
                                                // each refresh, so the view holds references that
                                                // change with each load.
                                                if (topActivities == null) {
                                                    topActivities = new ArrayList<>();
                                                } else {
                                                    topActivities.clear();
                                                }
                                                if (sideActivities == null) {
                                                    sideActivities = new ArrayList<>();
                                                } else {
                                                    sideActivities.clear();
                                                }
                                                for (ActivityEntity activityEntity : entity.getData().getList()) {
                                                    // Example: positions 3, 2, 1, 3 give two top
                                                    // entries, one side entry, and the position-1 entry
                                                    // is dropped.
                                                    if (activityEntity.getLiveShowPosition() == 3) {
                                                        topActivities.add(activityEntity);
                                                    } else if (activityEntity.getLiveShowPosition() == 2) {
                                                        sideActivities.add(activityEntity);
                                                    }
                                                }
                                                // Natural-order sort, so ActivityEntity has to be
                                                // Comparable; only the top list is sorted, the side
                                                // list keeps server order.
                                                Collections.sort(topActivities);
                                                getIView().showActivities(topActivities);
                                                getIView().showActivityList(sideActivities);
                                            }
                                        } else {
                                            XToast.showToast(entity.getMsg());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {

                                    }
                                }, false));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        RequestHelper.request(mContext, ApiClient.createService(ActivityApi.class).getRtcActivities(roomId))
                                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ActivityEntity>>>() {
                                    @Override
                                    public void onNext(ResultEntity<ListEntity<ActivityEntity>> entity) {
                                        if (entity.isSuccess()) {
                                            // The same split as the first load; only what is sent
                                            // to the view afterwards differs.
                                            if (entity.getData().getList() != null) {
                                                if (topActivities == null) {
                                                    topActivities = new ArrayList<>();
                                                } else {
                                                    topActivities.clear();
                                                }
                                                if (sideActivities == null) {
                                                    sideActivities = new ArrayList<>();
                                                } else {
                                                    sideActivities.clear();
                                                }
                                                for (ActivityEntity activityEntity : entity.getData().getList()) {
                                                    if (activityEntity.getLiveShowPosition() == 3) {
                                                        topActivities.add(activityEntity);
                                                    } else if (activityEntity.getLiveShowPosition() == 2) {
                                                        sideActivities.add(activityEntity);
                                                    }
                                                }
                                                // Sorted like the first load, then the view gets
                                                // showActivities followed by onDone;
                                                // showActivityList is not called on ticks.
                                                Collections.sort(topActivities);
                                                getIView().showActivities(topActivities);
                                                getIView().onDone();
                                            }
                                        } else {
                                            XToast.showToast(entity.getMsg());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {

                                    }
                                }, false));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * The null checks and resets make a second call skip the unbind and unregister steps;
     * unbinding a connection that is no longer bound throws IllegalArgumentException on Android.
     */
    public void onDestroy() {
        if (serviceConnection != null) {
            mContext.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (rtcReceiver != null) {
            mContext.unregisterReceiver(rtcReceiver);
            rtcReceiver = null;
        }
        // Only the activity timer is disposed here; audioRankTimer is stopped through
        // disposeAudioRankTimer.
        if (null != activityTimer) {
            activityTimer.dispose();
            activityTimer = null;
        }
        // seatIndex is cleared so a reused presenter does not report the old seat.
        seatIndex = null;
        // Resets the static volume shared through EffectConstants and stops the local music
        // player, both held outside this presenter.
        EffectConstants.volume = 0;
        MusicLocalManager.getInstance().stop();
    }

    /**
     * Null whenever the user is not seated, so callers need a null check before unboxing.
     */
    public Integer getSeatIndex() {
        return seatIndex;
    }

    /**
     * Lets the screen set the seat directly, e.g. from seat data reported outside sitOnSeat.
     */
    public void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

    /**
     * Starts the love (blind date) stages from the first one; the stage change arrives as an IM
     * message.
     */
    public void startStage(String roomId) {
        // Goes through sendRoomCommand, so only a refusal is shown here.
        sendRoomCommand(ApiClient.createService(RoomApi.class).resetLoveStage(roomId));
    }

    /**
     * The user's heart choice in a love room: the chosen guest's seat, or -1 for nobody.
     */
    public void chooseLoveTarget(String roomId, int seatNo) {
        // Goes through sendRoomCommand; seatNo is sent unchanged, including -1.
        sendRoomCommand(ApiClient.createService(RoomApi.class).chooseLove(roomId, seatNo));
    }

    /**
     * Starts an auction of the auctioned guest's company: item type, minimum price (duration)
     * and starting gift, chosen in the auction setting dialog.
     */
    public void startAuction(String userId, String roomId, String itemType, String minPrice, String giftId) {
        // userId, itemType, minPrice and giftId are sent as strings unchanged; only a refusal is
        // shown.
        sendRoomCommand(ApiClient.createService(RoomApi.class).setAuction(userId, roomId, itemType, minPrice, giftId));
    }

    /**
     * Ends the room's auction through sendRoomCommand; the result arrives like the other room
     * commands.
     */
    public void finishAuction(String roomId) {
        sendRoomCommand(ApiClient.createService(RoomApi.class).endAuction(roomId));
    }

    /**
     * Puts a queued user on an auction room seat (1 host side, 2 auctioned guest, 3 bidder).
     */
    public void putUserToSeat(String roomId, int type, String userId) {
        // Note the order: type comes before userId here, while notifyManagerChange sends userId
        // before type.
        sendRoomCommand(ApiClient.createService(RoomApi.class).setUserToSeatInAuction(roomId, type, userId));
    }

    /**
     * After an in-room PK ended: the seats are loaded again, so their battle scores are the
     * server's.
     */
    public void refreshPkState(String roomId) {
        // Reuses loadSeatInfo, so the view and the RTC service both receive the reloaded seats.
        loadSeatInfo(roomId);
    }

    /**
     * Sends a room command whose effect comes back as IM messages; only a refusal is shown.
     */
    private void sendRoomCommand(io.reactivex.Observable<ResultEntity> command) {
        // Shared listener for commands with no payload: success does nothing here, and a refusal
        // shows the server's message.
        RequestHelper.request(mContext, command)
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }
}
