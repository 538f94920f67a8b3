/*
 * Connects a UserProfileView to the backend APIs, the chat-room messaging manager and the RTC
 * audio manager. Each public method sends one request through RequestHelper with a
 * ProgressSubscriber. On a reply it updates the view, shows a toast, posts an EventBus event or
 * writes counters into the locally stored User record through GreenDaoManager. The fields user and
 * cachedUserId are filled by setMuted and read by getCurrentUser, follow and unfollow, which also
 * dereference user, so a profile must be loaded before either is called. deleteItem must run
 * before searchUser and updateUserField, because it sets the roomId they use. onDestroy leaves the
 * room and releases the RTC manager.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ReportEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.VoiceChatDetailEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.entity.message.MsgPacket;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.rtc.RtcManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import app.http.BagApi;
import app.http.ConfigApi;
import app.http.FollowApi;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.http.UserApi;
import app.http.WalletApi;

import app.common.GiftCache;
import app.common.ImManager;

import x.lib.base.activity.XPresenter;
import x.lib.base.mvp.BaseView;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import org.greenrobot.eventbus.EventBus;

public class UserProfilePresenter extends XPresenter<UserProfileView> implements UserActionContract {

    /**
     * Profile of another user from the last successful setMuted fetch; it is never assigned the
     * signed-in user's own profile, and follow/unfollow flip its follower flag in place.
     */
    public UserEntity user;

    /**
     * Id that the user field belongs to; setMuted compares against it to decide whether the cached
     * profile can be shown without a request.
     */
    private String cachedUserId;

    /**
     * Report reasons kept after the first successful fetch in updateNickname; null until then, and
     * it stays null after a failed fetch so the next call retries.
     */
    public List<ReportEntity> reportList;

    /**
     * Obtained once in the constructor; startChat in updateUserField, stopChat in refresh, release
     * in onDestroy.
     */
    public RtcManager rtc;
    /**
     * Chat room set and joined by deleteItem; null until that call.
     */
    public String roomId;
    /**
     * Read from the stored user when the presenter is constructed, so a later change of the stored
     * account is not reflected here.
     */
    public String currentUserId = GreenDaoManager.getInstance().getUserDao().getUserId();

    public UserProfilePresenter(Context context, BaseView iView) {
        super(context, iView);
        rtc = RtcManager.getInstance(context);
    }

    @Override
    public void loadAll() {
        // Fetches the wallet and copies two balances into the stored user: the STAR_DIAMOND item
        // goes to coin and the STAR_COIN item to starCoin, while other wallet types are ignored.
        // Network errors are swallowed.
        RequestHelper.request(mContext,
                ApiClient.createService(WalletApi.class)
                        .getUserWallet())

                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                            @Override
                            public void error(Throwable e) {

                            }

                            @Override
                            public void onNext(ResultEntity<WalletEntity> result) {
                                // An unsuccessful or empty reply leaves the stored balances
                                // untouched.
                                if (!result.isSuccess() || result.getData() == null) {
                                    return;
                                }
                                for (WalletEntity.Item walletItem : result.getData().getWalletItems()) {
                                    if (walletItem.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                        // Each matching item re-reads the stored user before
                                        // writing, so the second update starts from the record the
                                        // first one persisted.
                                        User u = GreenDaoManager.getInstance().getUserDao();
                                        u.setCoin(walletItem.getBalance());
                                        GreenDaoManager.getInstance().updateUser(u);
                                    } else if (walletItem.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                        User u = GreenDaoManager.getInstance().getUserDao();
                                        u.setStarCoin(walletItem.getBalance());
                                        GreenDaoManager.getInstance().updateUser(u);
                                    }
                                }

                            }
                        }, false)
                );
    }

    @Override
    public void refresh() {
        XLog.w("RTC_AUDIO", "onChatStop");
        // Ends the RTC chat that updateUserField started; the log tag marks it in audio traces.
        rtc.stopChat();
    }

    @Override
    public void refreshWallet() {

        // Fetches the bag and replaces the GiftCache list with one gift per bag entry, each
        // carrying that entry's quantity; e.g. entries with quantities 3 and 1 yield two gifts
        // with quantities 3 and 1.
        RequestHelper.request(mContext, ApiClient
                .createService(BagApi.class)
                .getGiftList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                            return;
                        }

                        List<GiftEntity> list = new ArrayList<>();
                        for (BagItem<GiftEntity> item : entity.getData().getList()) {
                            GiftEntity gift = item.getItem();
                            // The quantity lives on the bag entry, not the gift, so it is copied
                            // across before the gift is cached.
                            gift.setQuantity(item.getQuantity());
                            list.add(gift);
                        }

                        GiftCache.getInstance().setGiftList(list);

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @Override
    public void searchUser(String msg) {
        // Empty or null text sends nothing.
        if (TextUtils.isEmpty(msg)) return;

        // The sender profile is built from the stored user's id, nickname and avatar, so receivers
        // can show who wrote the message without a lookup.
        MsgPacket packet = new MsgPacket<>();
        LiveUserProfile u = new LiveUserProfile();
        u.setUserId(GreenDaoManager.getInstance().getUserDao().getUserId());
        u.setUserName(GreenDaoManager.getInstance().getUserDao().getNickName());
        u.setUserAvatar(GreenDaoManager.getInstance().getUserDao().getAvatar());
        // official accounts are marked with a dedicated role
        if (GreenDaoManager.getInstance().getUserDao().getIsOfficial() == 1)
            u.setUserRole(99);
        packet.setSenderProfile(u);
        packet.setMsg(new LiveTextMsg(msg));
        // Serialised once, so the chat-room send and the local event below carry the identical
        // payload.
        String json = XJSONUtils.toJson(packet);

        // Sends to the room joined by deleteItem, passing both the plain text and the JSON packet;
        // attach and error callbacks do nothing.
        ImManager.getInstance().sendChatRoomMessage(roomId, msg, json, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // Posted only after the send succeeds, so listeners see only messages that reached
                // the room.
                EventBus.getDefault().post(
                        new ImManager.ImEvent("LIVE_MESSAGE", json));


            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });


    }

    @Override
    public void updateNickname(String avatar) {

        // The argument is passed unchanged to showReportReasons; a cached list skips the request
        // entirely.
        if (reportList != null) {
            getIView().showReportReasons(avatar, reportList);
            return;
        }
        RequestHelper
                .request(mContext,
                        ApiClient.createService(ConfigApi.class)
                                .getReportReasons())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ReportEntity>>>() {

                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<ReportEntity>> result) {
                        if (!result.isSuccess()) {
                            XToast.showToast(result.getMsg());
                            return;
                        }

                        // Stored before showing, so later calls take the cached branch above.
                        UserProfilePresenter.this.reportList = result.getData().getList();

                        getIView().showReportReasons(avatar, reportList);
                    }
                }));
    }

    @Override
    public void deleteItem(String message) {
        // Records the room and joins it; searchUser and updateUserField depend on this having run
        // first.
        roomId = message;
        ImManager.getInstance().joinRoom(roomId);
    }

    @Override
    public UserEntity getCurrentUser() {
        return user;
    }

    @Override
    public void setMuted(String userId, boolean isMuted) {

        // reuse the cached profile of another user unless a refresh is requested
        if (!isMuted && !userId.equals(GreenDaoManager.getInstance().getUserDao().getUserId()) && user != null
                && userId.equals(cachedUserId)) {
            getIView().showUserInfo(user);
            return;
        }

        RequestHelper
                .request(mContext,
                        ApiClient.createService(UserApi.class)
                                .getUserInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {

                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultEntity<UserEntity> result) {
                        if (!result.isSuccess()) {
                            XToast.showToast(result.getMsg());
                            return;
                        }

                        // Only other users' profiles are kept, so user and cachedUserId never
                        // describe the signed-in account.
                        if (!userId.equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                            user = result.getData();
                            cachedUserId = userId;
                        }

                        // With isMuted true the fetch only refreshes the cache; nothing reaches
                        // the view.
                        if (!isMuted) getIView().showUserInfo(result.getData());
                    }
                }));
    }

    @Override
    public void unfollow(String userId) {
        // On success this clears the cached user's follower flag, posts UN_FOLLOW_USER with the
        // id, updates the view and lowers the stored follow count; a failed reply only shows the
        // server message.
        RequestHelper
                .request(mContext,
                        ApiClient.createService(FollowApi.class)
                                .unfollowUser(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            user.setIsFollower(0);
                            XToast.showToastImage(ResourceUtils.getString(R.string.cancel_focus_success), R.drawable.icon_toast_success);
                            EventBus.getDefault().post(new XEvent("UN_FOLLOW_USER", userId));


                            getIView().setFollowState(false);

                            User u = GreenDaoManager.getInstance().getUserDao();
                            // Floors the count at zero: 5 becomes 4, while 1 and 0 both become 0.
                            if (u.getFollowCount() <= 1) {
                                u.setFollowCount(0L);
                            } else
                                u.setFollowCount(u.getFollowCount() - 1L);
                            GreenDaoManager.getInstance().updateUser(u);
                        } else
                            XToast.showToast(result.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void updateUserField(String roomId, String userId) {
        // The parameter roomId shadows the field, so the joined room (this.roomId) goes first and
        // the argument second, followed by the id read at construction.
        rtc.startChat(this.roomId, roomId, currentUserId);
        rtc.setTargetUser(userId);
    }

    @Override
    public void follow(String userId) {
        // Mirrors unfollow: it sets the follower flag, posts FOLLOW_USER and increments the stored
        // follow count with no upper bound.
        RequestHelper
                .request(mContext,
                        ApiClient.createService(FollowApi.class)
                                .followUser(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            user.setIsFollower(1);
                            XToast.showToastImage(ResourceUtils.getString(R.string.focus_success), R.drawable.icon_toast_success);

                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", userId));

                            getIView().setFollowState(true);

                            User u = GreenDaoManager.getInstance().getUserDao();
                            u.setFollowCount(u.getFollowCount() + 1L);
                            GreenDaoManager.getInstance().updateUser(u);
                        } else
                            XToast.showToast(result.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void blockUser(String userId) {
        // Loads the voice chat detail for the given id and hands it to the view; an unsuccessful
        // reply shows the server message instead.
        RequestHelper
                .request(mContext,
                        ApiClient.createService(HeadlineApi.class)
                                .getVoiceChatDetail(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<VoiceChatDetailEntity>>() {
                    @Override
                    public void onNext(ResultEntity<VoiceChatDetailEntity> result) {
                        if (result.isSuccess()) {
                            getIView().showVoiceChatDetail(result.getData());
                        } else
                            XToast.showToast(result.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void unblockUser(String userId) {
        // The reply body is ignored whether or not it succeeds; only a transport error reaches the
        // view, as showLoadError.
        RequestHelper
                .request(mContext,
                        ApiClient.createService(HeadlineApi.class)
                                .checkVoiceChat(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {

                    }

                    @Override
                    public void error(Throwable e) {
                        getIView().showLoadError();
                    }
                }));
    }

    @Override
    public void setDispatchMsgEnabled(boolean isEnabled) {
        // Passes the flag straight to the RTC manager; no state is kept here.
        rtc.setDispatchMsgEnabled(isEnabled);
    }

    @Override
    public void reportUser(String userId, String msg) {
        // Only the user id and the reason text are sent; the three remaining report fields are
        // null.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).reportUser(userId, msg, null, null, null))

                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                            @Override
                            public void error(Throwable e) {

                            }

                            @Override
                            public void onNext(ResultEntity result) {
                                if (result.isSuccess()) {
                                    XToast.showToastImage(ResourceUtils.getString(R.string.report_success), R.drawable.icon_toast_success);
                                } else
                                    XToast.showToast(result.getMsg());
                            }
                        })
                );
    }

    @Override
    public void onDestroy() {
        XLog.w("RTC_AUDIO", "onDestroy");
        // Pairs with the join in deleteItem and the chat started in updateUserField, leaving the
        // room before the RTC manager is released.
        ImManager.getInstance().quitRoom();
        rtc.release();
    }
}
