/*
 * Connects the app to the Rong IM SDK and turns its traffic into app events. init registers the
 * message providers, the custom message classes, an outgoing interceptor, a user-info provider and
 * click handlers. requestTokenAndConnect fetches a token from the app server, and connect logs in;
 * on success it rejoins the global chat room "0" and refreshes the names and avatars of
 * private-conversation users. One shared instance holds the current live room, its join flag, the
 * join timestamp and the KV-backed values such as heat and PK camp scores. Incoming payloads reach
 * onReceived and onChatRoomKVUpdate, which parse them by type string and re-post them on EventBus
 * or cache them in LiveMessageCache.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.RongChatActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BidTankTopEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomShareEntity;
import com.dornera.app.entity.UserSimpleInfo;
import com.dornera.app.entity.UserSimpleMap;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.ActivityMedalLevelUpMsg;
import com.dornera.app.entity.message.AllRoomLotteryMsg;
import com.dornera.app.entity.message.AnnivFinishMsg;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.ChatAuditFailedMsg;
import com.dornera.app.entity.message.DispatchMsg;
import com.dornera.app.entity.message.FireworkNoifyMsg;
import com.dornera.app.entity.message.GameShareImMsg;
import com.dornera.app.entity.message.HeadlineLotteryParticipateMsg;
import com.dornera.app.entity.message.HeadlineLotteryStatusMsg;
import com.dornera.app.entity.message.HeadlingMsg;
import com.dornera.app.entity.message.LiveNobleDownNoticeMsg;
import com.dornera.app.entity.message.LiveNobleNoticeMsg;
import com.dornera.app.entity.message.LiveRedComeSoonMsg;
import com.dornera.app.entity.message.LiveRedPagMsg;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.entity.message.MarryCoupleJoinMsg;
import com.dornera.app.entity.message.MarryNoticeMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.PolymerizationMsg;
import com.dornera.app.entity.message.RtcActivityRankMsg;
import com.dornera.app.entity.message.RtcAllRoomNoticeImMsg;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;
import com.dornera.app.entity.message.RtcAuctionEndMsg;
import com.dornera.app.entity.message.RtcAuctionStartMsg;
import com.dornera.app.entity.message.RtcBattleRoomCrossCmdMsg;
import com.dornera.app.entity.message.RtcBattleRoomCrossListenStatus;
import com.dornera.app.entity.message.RtcBattleRoomInScoreChangeMsg;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.entity.message.RtcConveneFansNotice;
import com.dornera.app.entity.message.RtcHourRankStatusChangedMsg;
import com.dornera.app.entity.message.RtcLiveStatusMsg;
import com.dornera.app.entity.message.RtcSkillOrderDetailMsg;
import com.dornera.app.entity.message.SystemMsg;
import com.dornera.app.entity.message.UserFollowMsg;
import com.dornera.app.entity.message.UserKickMsg;
import com.dornera.app.entity.message.UserMedalShinyStatusMsg;
import com.dornera.app.entity.message.UserRoomGuideMsg;
import com.dornera.app.entity.message.UserScoreChangeMsg;
import com.dornera.app.entity.message.VoiceMatchFailMsg;
import com.dornera.app.entity.message.VoiceMatchSuccessMsg;
import com.dornera.app.entity.message.VoiceRejectMsg;
import com.dornera.app.entity.message.VoiceStopMsg;
import com.dornera.app.entity.message.VoiceWaitMsg;
import com.dornera.app.entity.message.WinResultMsg;
import com.dornera.app.entity.message.WishChangeMessage;
import com.dornera.app.entity.message.WishTaskCompleteMsg;
import com.dornera.app.global.AppEngine;
import com.dornera.app.im.CustomMsg;
import com.dornera.app.im.GameShareMsg;
import com.dornera.app.im.GiftNoticeMsg;
import com.dornera.app.im.RoomJoinMsg;
import com.dornera.app.im.RoomShareMsg;
import com.wangcheng.olive.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import app.http.AppCommonApi;
import app.http.UserApi;

import app.user.UserSettings;

import com.dornera.app.fragment.chat.ConversationManager;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import media.MediaResultHandler;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XStringUtils;

import providers.CommandMessageProvider;
import providers.LiveMessageProvider;
import providers.RoomMessageProvider;

/**
 * init registers this one object as the SDK's receive, connection-status and chat-room KV
 * listener. Its fields therefore hold the state of the last room joined, shared by all of those
 * callbacks. Raw-type and unchecked warnings are suppressed because onReceived parses MsgPacket
 * through several generic TypeTokens and passes packets on as raw MsgPacket.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ImManager extends RongIMClient.OnReceiveMessageWrapperListener implements RongIMClient.ConnectionStatusListener, RongIMClient.KVStatusListener {
    public static String sharedKey = "";

    // Created on the first getInstance call. The field is public, so code can also read it
    // directly; it stays null until getInstance has run once.
    public static ImManager instance;
    // The live chat room given to the latest joinRoom call. quitRoom leaves this id but does not
    // clear it, so a later joinRoom with the same id skips the quit step.
    public String roomId;
    // 时间戳：用来判断消息是否为实时消息
    public long joinTime;
    // 热度
    public long heat;
    // 头条抽奖热度
    public long headlineLotteryHeat;
    // PK成就分
    public long leftCampScore;
    // Together with leftCampScore, this is updated only by onChatRoomKVUpdate, which never lowers
    // either value. resetCampState puts both back to 0.
    public long rightCampScore;
    // Replaced wholesale each time the matching KV key arrives, with whatever the JSON parse
    // returns. It is null before the first update and after resetCampState.
    public Map<String, UserSimpleInfo> leftCampVipUsers;
    public Map<String, UserSimpleInfo> rightCampVipUsers;
    //是否加入IM房间
    public boolean joined;

    // On the first call the object is created inside a lock on the class, and the null check is
    // repeated under the lock. Every later call returns the same instance without locking.
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }

        return instance;
    }

    // Any status other than CONNECTED, including a connection still in progress, starts a fresh
    // token request. A successful request then starts a full connect.
    public void reconnectIfNeeded() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIMClient.getInstance().getCurrentConnectionStatus();
        XLog.i("current connection status: " + status);
        if (!status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            ImManager.getInstance().requestTokenAndConnect();
        }
    }

    // Call this between PK rounds. onChatRoomKVUpdate accepts a camp score only when it is
    // positive and not below the stored one. Without a reset, a stored 500 would make a new
    // round's 20 be ignored until that round passed 500.
    public void resetCampState(){
        leftCampScore = 0;
        rightCampScore = 0;
        leftCampVipUsers = null;
        rightCampVipUsers = null;
    }

    // Pulls every KV entry of the room and runs it through onChatRoomKVUpdate, the same path as
    // pushed changes. The parameter shadows the roomId field. The method does nothing until a join
    // has succeeded, and a failed fetch is ignored.
    public void fetchChatRoomEntries(String roomId) {
        if (!joined) {
            return;
        }
        RongIMClient.getInstance().getAllChatRoomEntries(roomId, new RongIMClient.ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> maps) {
                onChatRoomKVUpdate(roomId, maps);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    // Static wrapper so the anonymous user-info provider in init can start a profile refresh on
    // this manager.
    public static void refreshUser(ImManager imManager, String s) {
        imManager.refreshUserInfo(s);
    }

    // Static wrapper used from the connect success callback to reload the user info of private
    // conversations.
    public static void refreshConversationUsers(ImManager imManager) {
        imManager.loadConversationUsers();
    }

    // Used by the join callbacks in joinRoom. It returns the flag it just stored.
    public static boolean setJoined(ImManager imManager, boolean joined) {
        imManager.joined = joined;
        return joined;
    }

    //刷新用户信息
    public final void refreshUserInfo(final String userId) {
        // The request runs on the io scheduler and the result is delivered on the main thread. A
        // successful, non-null result replaces the SDK's cached name and avatar for userId, so
        // conversation views can show them. HTTP errors are swallowed.
        ApiClient.getRetrofit()
                .create(UserApi.class)
                .getUserSimpleInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new HttpOnNextListener<ResultEntity<UserSimpleInfo>>() {
                    @Override
                    public void onNext(ResultEntity<UserSimpleInfo> entity) {
                        if (entity.isSuccess()) {
                            UserSimpleInfo info = entity.getData();
                            if (info != null) {
                                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, info.getUserName(), Uri.parse(info.getUserAvatar())));
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    // Sets up the SDK and every hook this class relies on. It is expected to run once, before
    // connect and any room call; until it has run, no messages, status changes or KV updates reach
    // this object.
    public void init(Application application) {
        RongIM.init(application, AppEngine.appKey, false);

        // These providers supply the SDK's conversation views with rendering for the custom
        // message types.
        RongConfigCenter.conversationConfig().addMessageProvider(new CommandMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new RoomMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new LiveMessageProvider());
        // Routes the SDK's conversation screen to the app's own chat activity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, RongChatActivity.class);

        RongIM.setConnectionStatusListener(this);
        RongIM.addOnReceiveMessageListener(this);
        // 注册 KVStatusListener 用于接收聊天室 KV 变更的事件
        RongIMClient.getInstance().setKVStatusListener(this);

        //注册自定义消息类
        List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
        // Registering these content classes lets the SDK decode them. The instanceof checks in
        // onReceived for RoomJoinMsg and CustomMsg depend on this.
        messageTypes.add(RoomJoinMsg.class);
        messageTypes.add(CustomMsg.class);
        messageTypes.add(GiftNoticeMsg.class);
        messageTypes.add(GameShareMsg.class);
        messageTypes.add(RoomShareMsg.class);
        // 注册自己定义的MessageContent
        RongIMClient.registerMessageType(messageTypes);
        // The interceptor defined further below; it is consulted before every outgoing message is
        // sent.
        IMCenter.getInstance().setMessageInterceptor(messageInterceptor);

        registerExtensionConfig();
        // The provider always returns null and starts an asynchronous fetch instead. The SDK first
        // shows the user without a profile, and refreshUserInfo later fills its cache.
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (!TextUtils.isEmpty(userId)) {
                    refreshUser(ImManager.this, userId);
                }
                return null;
            }
        }, true);

        //会话页面里，多种事件的点击监听。如：用户头像、消息气泡
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Returning true tells the SDK the click is handled. A null user, the nobility
                // customer account, or having no foreground activity therefore all make a portrait
                // tap do nothing.
                if (userInfo == null) {
                    return true;
                }
                if (!XStringUtils.isEmpty(userInfo.getUserId()) && userInfo.getUserId().equals(Constants.nobilityCustomerId)) {
                    return true;
                }
                // The profile screen is started from the app's current foreground activity rather
                // than from the context the SDK passes in.
                Activity activity = XAppManager.getAppManager().currentActivity();
                if (activity == null) {
                    return true;
                }
                Intent intent = new Intent(activity, UserActivity.class);
                intent.putExtra("USER_ID", userInfo.getUserId());
                activity.startActivity(intent);
                return true;
            }

            // The remaining handlers return false, so the SDK keeps its default behaviour for long
            // presses, links, read receipts and bubble taps.
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

        });

        // Every blocked message is logged. Only blocks in chat rooms are forwarded, as a
        // MESSAGE_INTERCEPT event carrying the SDK's block info.
        RongIMClient.getInstance().setMessageBlockListener(blockedMessageInfo -> {
            XLog.e(blockedMessageInfo.toString());
            if (blockedMessageInfo.getConversationType() == Conversation.ConversationType.CHATROOM) {
                EventBus.getDefault().post(new XEvent("MESSAGE_INTERCEPT", blockedMessageInfo));
            }
        });
    }

    // Leaves the previous room only when the id differs. joined is cleared before the join
    // request, so fetchChatRoomEntries stays inert until the SDK reports success. -1 is passed as
    // the history count, where joinGlobalRoom passes 50.
    public void joinRoom(String roomId) {
        if (this.roomId != null && !this.roomId.equals(roomId)) {
            quitRoom();
        }

        this.roomId = roomId;
        joined = false;
        // joinTime is stamped only when it is still 0, so it survives room changes. If the first
        // join happens at 1000 and a second room is joined at 5000, messages are still compared
        // with 1000, unless setJoinTime has reset the value in between.
        if (joinTime == 0) {
            joinTime = System.currentTimeMillis();
        }

        RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("<<<<< join channel failure!  " + errorCode.getValue() + " >>>>> " + errorCode.name());
                setJoined(ImManager.this, false);
            }

            @Override
            public void onSuccess() {
                XLog.i(" >>>>> join channel success! <<<<< ");
                setJoined(ImManager.this, true);
            }
        });
    }

    // "0" is the id this class uses for the global channel; onReceived also checks it for headline
    // text. Failure is only logged, and nothing retries it except the next rejoinGlobalRoom.
    public void joinGlobalRoom() {
        RongIMClient.getInstance().joinChatRoom("0",  50, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("<<<<< join global channel failure!  " + errorCode.getValue() + " >>>>> " + errorCode.name());
            }

            @Override
            public void onSuccess() {
                XLog.i(" >>>>> join global channel success! <<<<< ");
            }
        });
    }

    // joined is dropped at once, before the SDK answers. Incoming KV fetches are refused from then
    // on, even if the quit itself fails.
    public void quitRoom() {
        joined = false;
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("<<<<< leave channel failure!  " + errorCode.getValue() + " >>>>> " + errorCode.name());
            }

            @Override
            public void onSuccess() {
                XLog.i(" >>>>> leave channel success! <<<<< ");
            }
        });
    }

    // Called from logout before the disconnect, while the client can still reach the server.
    public void quitGlobalRoom() {
        RongIMClient.getInstance().quitChatRoom("0", new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("<<<<< leave global channel failure!  " + errorCode.getValue() + " >>>>> " + errorCode.name());
            }

            @Override
            public void onSuccess() {
                XLog.i(" >>>>> leave global channel success! <<<<< ");
            }
        });
    }

    // Fetches an IM token from the app server on the io scheduler and connects on the main thread.
    // An unsuccessful response or an HTTP error ends the attempt silently.
    public void requestTokenAndConnect() {
        ApiClient.getRetrofit()
                .create(AppCommonApi.class)
                .getRtmToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new HttpOnNextListener<ResultEntity<String>>() {
                    @Override
                    public void onNext(ResultEntity<String> entity) {
                        if (entity.isSuccess()) {
                            String token = entity.getData();
                            connect(token);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    // Logs in with the given token. An incorrect-token or timeout error fetches a new token and
    // calls connect again, and each such failure starts another round. Other connection errors are
    // only logged.
    public void connect(String token) {
        XLog.i("login >>>");

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                XLog.e("<<<<< login failure!  " + errorCode.getValue() + " >>>>> " + errorCode.name());

                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)
                        || errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    ApiClient.getRetrofit()
                            .create(AppCommonApi.class)
                            .getRtmToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber<>(new HttpOnNextListener<ResultEntity<String>>() {
                                @Override
                                public void onNext(ResultEntity<String> entity) {
                                    if (entity.isSuccess()) {
                                        String token = entity.getData();
                                        connect(token);
                                    }
                                }

                                @Override
                                public void error(Throwable e) {
                                }
                            }));
                }
            }

            @Override
            public void onSuccess(String s) {
                XLog.i(" >>>>> login success! <<<<< ");
                // Subscribers waiting for the IM link learn from this event that they can start
                // sending.
                EventBus.getDefault().post(new XEvent("IM_CONNECTED", null));
                RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
                RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
                // The global room is joined again on every successful login, including reconnects,
                // so its messages keep arriving.
                rejoinGlobalRoom();
                // Refreshes names and avatars for everyone in the private conversation list once
                // the SDK can list conversations.
                refreshConversationUsers(ImManager.this);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }


    // Being kicked by another client posts event_repeat_login. A blocked account is recognised but
    // ignored. An invalid token triggers a fresh token request and reconnect. Every other status
    // is only logged.
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        XLog.i("ConnectionStatus >>> " + status.getValue() + " >>> " + status.getMessage());
        if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            EventBus.getDefault().post(new XEvent("event_repeat_login", true));
        } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED)) {
        } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT)) {//token无效
            requestTokenAndConnect();
        }
    }


    /**
     * 当聊天室 KV 发生变更时，通过这个监听收到通知
     */
    @Override
    public void onChatRoomKVUpdate(String chatRoomId, Map<String, String> chatRoomKvMap) {
        XLog.i("onChatRoomKVUpdate >>> " + XJSONUtils.toJson(chatRoomKvMap));
        if (chatRoomKvMap.containsKey("heat")) {
            long heat = TextUtils.isEmpty(chatRoomKvMap.get("heat")) ? 0L : Long.parseLong(chatRoomKvMap.get("heat"));
            // An event goes out only on change. With stored heat 120, "120" posts nothing, "150"
            // stores and posts 150, and "" stores and posts 0.
            if (this.heat != heat) {// 热度不一致
                this.heat = heat;
                EventBus.getDefault().post(new XEvent("live:heat:change", heat));
            }
        }
        // 头条抽奖活动热度值
        if (chatRoomKvMap.containsKey("headlineLotteryHeat")) {
            long headlineLotteryHeat = TextUtils.isEmpty(chatRoomKvMap.get("headlineLotteryHeat")) ? 0L : Long.parseLong(chatRoomKvMap.get("headlineLotteryHeat"));
            if (this.headlineLotteryHeat != headlineLotteryHeat) {// 热度不一致
                this.headlineLotteryHeat = headlineLotteryHeat;
                EventBus.getDefault().post(new XEvent("headline:lottery:heat:change", headlineLotteryHeat));
            }
        }
        // 左阵营成就分
        if (chatRoomKvMap.containsKey("leftCampScore")) {
            long leftCampScore = TextUtils.isEmpty(chatRoomKvMap.get("leftCampScore")) ? 0 : Long.parseLong(chatRoomKvMap.get("leftCampScore"));
            // A score is accepted only if positive and not below the stored value, and the event
            // carries both camps' current scores. With left at 300, an incoming 250 or 0 is
            // ignored, while 300 stores the value and re-posts it.
            if (leftCampScore > 0 && leftCampScore >= this.leftCampScore) {
                this.leftCampScore = leftCampScore;
                EventBus.getDefault().post(Event.PkCampScoreEvent.obtain(this.leftCampScore, this.rightCampScore));
            }
        }
        // 右阵营成就分
        if (chatRoomKvMap.containsKey("rightCampScore")) {
            long rightCampScore = TextUtils.isEmpty(chatRoomKvMap.get("rightCampScore")) ? 0 : Long.parseLong(chatRoomKvMap.get("rightCampScore"));
            if (rightCampScore > 0 && rightCampScore >= this.rightCampScore) {
                this.rightCampScore = rightCampScore;
                EventBus.getDefault().post(Event.PkCampScoreEvent.obtain(this.leftCampScore, this.rightCampScore));
            }
        }
        // 左阵营VIP玩家
        if (chatRoomKvMap.containsKey("leftCampVipUsers")) {
            String leftJson = chatRoomKvMap.get("leftCampVipUsers");
            Map<String, UserSimpleInfo> leftCampVipUsers = XJSONUtils.fromJson(leftJson, new TypeToken<Map<String, UserSimpleInfo>>() {
            }.getType());
            // The map is replaced even when the parse yields null, and the event then carries null
            // for this side next to the other side's last map.
            this.leftCampVipUsers = leftCampVipUsers;
            EventBus.getDefault().post(Event.PkCampVipEvent.obtain(this.leftCampVipUsers, this.rightCampVipUsers));
        }
        // 右阵营VIP玩家
        if (chatRoomKvMap.containsKey("rightCampVipUsers")) {
            // Same handling as the left camp, but the parsed map goes to rightCampVipUsers.
            String leftJson = chatRoomKvMap.get("rightCampVipUsers");
            Map<String, UserSimpleInfo> rightCampVipUsers = XJSONUtils.fromJson(leftJson, new TypeToken<Map<String, UserSimpleInfo>>() {
            }.getType());
            this.rightCampVipUsers = rightCampVipUsers;
            EventBus.getDefault().post(Event.PkCampVipEvent.obtain(this.leftCampVipUsers, this.rightCampVipUsers));
        }
        // 君位争夺
        if (chatRoomKvMap.containsKey("bidRankTops")) {
            // The ranking list is parsed and posted but not stored on this object, so only current
            // subscribers see it.
            String json = chatRoomKvMap.get("bidRankTops");
            List<BidTankTopEntity> bidRankTops = XJSONUtils.fromJson(json, new TypeToken<List<BidTankTopEntity>>() {
            }.getType());
            EventBus.getDefault().post(Event.RtcAuctionRankChangedEvent.obtain(bidRankTops));
        }
    }

    @Override
    public void onChatRoomKVSync(String chatRoomId) {
        //do nothing
    }

    @Override
    public void onChatRoomKVRemove(String chatRoomId, Map<String, String> chatRoomKvMap) {
        //do nothing
    }

    @Override
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        if (message.getContent() instanceof CommandMessage || message.getContent() instanceof RoomJoinMsg) {
            // 离线消息或加入房间前发送的消息视为历史消息
            boolean history = offline || message.getSentTime() < joinTime;


            if (message.getContent() instanceof CommandMessage) {
                CommandMessage commandMessage = (CommandMessage) message.getContent();
                XLog.i("onMessageReceived.CommandMessage >>> [" + history + "] " + commandMessage.getData());
                String data = commandMessage.getData();
                // Payloads come either wrapped, with the type inside msg, or flat. If the wrapped
                // parse leaves msg null, the whole string is parsed again as a flat BaseImMsg, so
                // every comparison below can read getType from the packet's msg.
                MsgPacket packet = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<BaseImMsg>>() {
                }.getType());

                if (packet.getMsg() == null) {
                    packet.setMsg((BaseImMsg) XJSONUtils.fromJson(data, new TypeToken<BaseImMsg>() {
                    }.getType()));
                }

                if (((BaseImMsg) packet.getMsg()).getType().equals("headline:msg:top")) {
                    MsgPacket<HeadlingMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<HeadlingMsg>>() {
                    }.getType());
                    // A headline with no text is dropped. Otherwise it is posted, and a plain-text
                    // copy keeping the headline type and the sender is added to LiveMessageCache.
                    // History messages are treated the same way.
                    if (packet1.getMsg() == null || TextUtils.isEmpty(packet1.getMsg().getMsgContent())) {
                        //do nothing
                    } else {
                        EventBus.getDefault().post(new XEvent("headline:msg:top", packet1));

                        MsgPacket<BaseImMsg> packet2 = new MsgPacket<>();
                        packet2.setSenderId(packet1.getSenderId());
                        packet2.setSenderProfile(packet1.getSenderProfile());
                        BaseImMsg baseImMsg = new LiveTextMsg(packet1.getMsg().getMsgContent());
                        baseImMsg.setType("headline:msg:top");
                        packet2.setMsg(baseImMsg);
                        LiveMessageCache.instance.addMessage((MsgPacket) packet2);
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("headline:facial:expression")) {
                    // The raw JSON is forwarded unparsed, and history messages are included.
                    EventBus.getDefault().post(new XEvent("headline:facial:expression", commandMessage.getData()));
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("headline:lottery:period:status")) {
                    // Lottery status is parsed and posted only for live messages, so replayed
                    // history does not change the lottery state on screen.
                    if (!history) {// 非历史消息
                        MsgPacket<HeadlineLotteryStatusMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<HeadlineLotteryStatusMsg>>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("headline:lottery:period:status", packet1));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("headline:lottery:participate")) {
                    // Participations are always posted and cached as text, history included. The
                    // cache entry keeps the sender and the participate type.
                    MsgPacket<HeadlineLotteryParticipateMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<HeadlineLotteryParticipateMsg>>() {
                    }.getType());
                    EventBus.getDefault().post(new XEvent("headline:lottery:participate", packet1));

                    MsgPacket<BaseImMsg> packet2 = new MsgPacket<>();
                    packet2.setSenderId(packet1.getSenderId());
                    packet2.setSenderProfile(packet1.getSenderProfile());
                    BaseImMsg baseImMsg = new LiveTextMsg(packet1.getMsg().getContent());
                    baseImMsg.setType("headline:lottery:participate");
                    packet2.setMsg(baseImMsg);
                    LiveMessageCache.instance.addMessage((MsgPacket) packet2);
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:battle:roomin:status")) { // PK开始/结束
                    // From here on, most PK, auction and broadcast branches parse the typed packet
                    // and post only when the message is live and the inner msg exists. A history
                    // message or an empty body is dropped silently.
                    MsgPacket<RtcBattleRoomInStatusMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcBattleRoomInStatusMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.PkBattleStatusEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:battle:roomin:schange")) { // PK位次变化
                    MsgPacket<RtcBattleRoomInScoreChangeMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcBattleRoomInScoreChangeMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.PkSeatScoreChangeEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:hour:rank:status:changed")) { // 小时榜单状态变化
                    MsgPacket<RtcHourRankStatusChangedMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcHourRankStatusChangedMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.HourRankStatusChangedEvent.obtain(packet1.getMsg().getStatus(), packet1.getMsg().getList()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("game:share")) { // 游戏分享
                    // The event is posted only for live messages. The cache entry is added in
                    // every case, as a text message with null text whose game share object is
                    // attached through set_game.
                    MsgPacket<GameShareImMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<GameShareImMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.GameShareEvent.obtain(packet1));
                    }

                    // 添加到历史消息
                    MsgPacket<BaseImMsg> packet2 = new MsgPacket<>();
                    packet2.setSenderId(packet1.getSenderId());
                    packet2.setSenderProfile(packet1.getSenderProfile());
                    BaseImMsg baseImMsg = new LiveTextMsg(null);
                    baseImMsg.setType("game:share");
                    ((LiveTextMsg) baseImMsg).set_game(packet1.getMsg());
                    packet2.setMsg(baseImMsg);
                    LiveMessageCache.instance.addMessage((MsgPacket) packet2);
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:battle:roomcross:cmd")) {
                    MsgPacket<RtcBattleRoomCrossCmdMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcBattleRoomCrossCmdMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.RtcBattleRoomCrossCmdEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:battle:roomcross:status")) {
                    // The cross-room battle status is parsed into the same class as the in-room
                    // status and raises the same event.
                    MsgPacket<RtcBattleRoomInStatusMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcBattleRoomInStatusMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.PkBattleStatusEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:auction:room:start")) {
                    MsgPacket<RtcAuctionStartMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcAuctionStartMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.RtcAuctionStartEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:auction:room:end")) {
                    MsgPacket<RtcAuctionEndMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcAuctionEndMsg>>() {
                    }.getType());
                    if (!history && packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.RtcAuctionEndEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:activity:rank")) {
                    // Unlike the branches above, the activity rank and the live-status branches
                    // below ignore the history flag and post whenever the inner msg exists.
                    MsgPacket<RtcActivityRankMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcActivityRankMsg>>() {
                    }.getType());
                    if (packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.RtcActivityRankEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:battle:roomcross:listen:status")) {
                    MsgPacket<RtcBattleRoomCrossListenStatus> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcBattleRoomCrossListenStatus>>() {
                    }.getType());
                    if (packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.RtcRoomCrossListenStatusEvent.obtain(packet1.getMsg().getEnableListen()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("single:rtc:live:status")) {
                    MsgPacket<RtcLiveStatusMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcLiveStatusMsg>>() {
                    }.getType());
                    if (packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.SingleRtcLiveStatusEvent.obtain(packet1.getMsg()));
                    }
                }
                // 单麦用户直播状态
                else if (((BaseImMsg) packet.getMsg()).getType().equals("single:rtc:live:user:status")) {
                    MsgPacket<RtcLiveStatusMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcLiveStatusMsg>>() {
                    }.getType());
                    if (packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.SingleRtcLiveUserStatusEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:live:status")) {
                    MsgPacket<RtcLiveStatusMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcLiveStatusMsg>>() {
                    }.getType());
                    if (packet1.getMsg() != null) {
                        EventBus.getDefault().post(Event.RtcLiveStatusEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("lottery:game:countdown")) {
                    // In the lottery and gala branches only the packet is null-checked, so the
                    // event can carry a null inner message. History messages are posted too.
                    MsgPacket<LiveRedPagMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<LiveRedPagMsg>>() {
                    }.getType());
                    if (cmdMsg != null) {
                        EventBus.getDefault().post(Event.LiveRedCountDownEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("lottery:game:coming:soon")) {
                    MsgPacket<LiveRedComeSoonMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<LiveRedComeSoonMsg>>() {
                    }.getType());
                    if (cmdMsg != null) {
                        EventBus.getDefault().post(Event.LiveRedComeSoonEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("lottery:game:lottery:result")) {
                    MsgPacket<WinResultMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<WinResultMsg>>() {
                    }.getType());
                    if (cmdMsg != null) {
                        EventBus.getDefault().post(Event.WinResultEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:firework:notify")) {
                    MsgPacket<FireworkNoifyMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<FireworkNoifyMsg>>() {
                    }.getType());
                    if (cmdMsg != null) {
                        EventBus.getDefault().post(Event.FireworkNotifyEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("app:widget:notify")) {
                    // The widget notice carries no payload and is posted even for history
                    // messages.
                    EventBus.getDefault().post(new XEvent("app:widget:notify", null));
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("annual:gala:finish")) {
                    MsgPacket<AnnivFinishMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<AnnivFinishMsg>>() {
                    }.getType());
                    if (cmdMsg != null) {
                        EventBus.getDefault().post(Event.AnnGalaFinishEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("activity:medal:level:up")) { // 徽章成就
                    MsgPacket<ActivityMedalLevelUpMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<ActivityMedalLevelUpMsg>>() {
                    }.getType());
                    if (!history && cmdMsg != null) {
                        EventBus.getDefault().post(Event.ActivityMedalLevelUpEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:all:room:notice")) { // 全局消息广播
                    MsgPacket<RtcAllRoomNoticeImMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcAllRoomNoticeImMsg>>() {
                    }.getType());
                    if (!history && cmdMsg != null) {
                        EventBus.getDefault().post(Event.RtcRoomAllNoticeEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:all:room:notice:style")) { // 全局消息广播：分享抽奖
                    MsgPacket<AllRoomLotteryMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<AllRoomLotteryMsg>>() {
                    }.getType());
                    if (!history && cmdMsg != null) {
                        EventBus.getDefault().post(Event.RtcRoomAllLotteryEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("rtc:all:room:notice:v2")) { // 全局消息广播
                    MsgPacket<RtcAllRoomSysMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<RtcAllRoomSysMsg>>() {
                    }.getType());
                    if (!history && cmdMsg != null) {
                        EventBus.getDefault().post(Event.RtcRoomAllSysEvent.obtain(cmdMsg.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("user:medal:shiny:status:changed")) { // 点亮徽章
                    MsgPacket<UserMedalShinyStatusMsg> cmdMsg = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<UserMedalShinyStatusMsg>>() {
                    }.getType());
                    // Acts only for live messages aimed at the logged-in user, comparing the
                    // message's userId with the locally stored user's id. The wealth shiny flag is
                    // written to the local database before the event, so subscribers that read the
                    // user see the new value.
                    if (!history && cmdMsg != null && cmdMsg.getMsg().getMedalShinyStatus() != null && cmdMsg.getMsg().getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) { // 徽章点亮状态变更
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setWealthLevelShiny(cmdMsg.getMsg().getMedalShinyStatus().getWealthLevel());
                        GreenDaoManager.getInstance().updateUser(user);
                        EventBus.getDefault().post(new XEvent("user:medal:shiny:status:changed", cmdMsg.getMsg().getMedalShinyStatus().getWealthLevel()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("wish:task:status:change")) { // 许愿清单视图
                    MsgPacket<WishChangeMessage> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<WishChangeMessage>>() {
                    }.getType());
                    if (!history && packet1 != null) {
                        EventBus.getDefault().post(Event.RtcWishChangeEvent.obtain(packet1.getMsg()));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("marry:notice")) { // 婚礼消息提醒
                    // The marry events carry the whole packet, sender included, not just the inner
                    // message.
                    MsgPacket<MarryNoticeMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<MarryNoticeMsg>>() {
                    }.getType());
                    if (!history && packet1 != null) {
                        EventBus.getDefault().post(Event.MarryNoticeEvent.obtain(packet1));
                    }
                } else if (((BaseImMsg) packet.getMsg()).getType().equals("marry:couple:join")) { // 婚礼消息提醒-结婚人
                    MsgPacket<MarryCoupleJoinMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<MarryCoupleJoinMsg>>() {
                    }.getType());
                    if (!history && packet1 != null) {
                        EventBus.getDefault().post(Event.MarryCoupleJoinEvent.obtain(packet1));
                    }
                }
                // 失去贵族权益
                else if ("nobility:lose:privilege".equals(((BaseImMsg) packet.getMsg()).getType())) {
                    // Losing nobility privilege posts a payload-less event, and only for live
                    // messages.
                    if (!history) {
                        EventBus.getDefault().post(new XEvent("nobility:lose:privilege", null));
                    }
                }
                // 贵族新人用户
                else if ("nobility:new:stranger".equals(((BaseImMsg) packet.getMsg()).getType())) {
                    if (!history) {
                        // A new-stranger notice is handed to ConversationManager as a
                        // polymerization entry instead of going to EventBus.
                        MsgPacket<PolymerizationMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<PolymerizationMsg>>() {
                        }.getType());
                        if (packet1 != null) {
                            ConversationManager.getInstance().addPolymerization(packet1.getMsg());
                        }
                    }
                } else {
                    // Any type not listed above goes out unparsed as LIVE_MESSAGE. The history
                    // flag ends up in the event's live field, as the room-join case just below
                    // also does.
                    EventBus.getDefault().post(new ImEvent("LIVE_MESSAGE", data, history));
                }
            } else if (message.getContent() instanceof RoomJoinMsg) {
                RoomJoinMsg roomJoinMsg = (RoomJoinMsg) message.getContent();
                EventBus.getDefault().post(new ImEvent("LIVE_MESSAGE", roomJoinMsg.getData(), history));

                XLog.i("onMessageReceived.RoomJoinMsg >>> [sentTime(" + message.getSentTime() + ") - joinTime(" + joinTime + ") = " + (message.getSentTime() - joinTime) + ", " + history + "] " + roomJoinMsg.getData());
            }
        } else if (message.getContent() instanceof CustomMsg) {
            // Custom messages are flat JSON, not MsgPacket, and are never classed as history;
            // offline only appears in the log. Any exception while parsing or handling is caught
            // and printed, including a null type reaching the switch. Types missing from the
            // switch are dropped silently.
            CustomMsg customMsg = (CustomMsg) message.getContent();
            XLog.i("onMessageReceived.CustomMsg >>> [" + offline + "] " + customMsg.getData());
            try {
                BaseImMsg baseImMsg = XJSONUtils.fromJson(customMsg.getData(), BaseImMsg.class);
                switch (baseImMsg.getType()) {
                    case "user:kick": {
                        UserKickMsg userKickMsg = XJSONUtils.fromJson(customMsg.getData(), UserKickMsg.class);
                        EventBus.getDefault().post(new XEvent("user:kick", userKickMsg.getKickReason()));
                    }
                    break;
                    case "user:follow":
                        UserFollowMsg followMsg = XJSONUtils.fromJson(customMsg.getData(), UserFollowMsg.class);
                        EventBus.getDefault().post(new ImEvent("user:follow", followMsg));
                        break;
                    case "user:entry:room:guide":
                        UserRoomGuideMsg guideMsg = XJSONUtils.fromJson(customMsg.getData(), UserRoomGuideMsg.class);
                        EventBus.getDefault().post(new ImEvent("user:entry:room:guide", guideMsg));
                        break;
                    case "rtc:convene:fans:notice":
                        RtcConveneFansNotice notice = XJSONUtils.fromJson(customMsg.getData(), RtcConveneFansNotice.class);
                        EventBus.getDefault().post(Event.RtcConveneFansNoticeEvent.obtain(notice));
                        break;
                    case "system:msg":
                        SystemMsg systemMsg = XJSONUtils.fromJson(customMsg.getData(), SystemMsg.class);
                        SystemMsg oldMsg = UserSettings.getInstance().getLatestSystemMsg();
                        // The id is an integer from 0 to 9 times the timestamp. A random value of
                        // 0.73 gives 7, so the id becomes 7 × timestamp.
                        systemMsg.set_messageId((int) (Math.random() * 10) * systemMsg.getTimestamp());
                        // The unread count grows from the last saved system message: with 4 saved
                        // the new one gets 5, and with none saved it gets 1. The message is saved
                        // before the event is posted.
                        systemMsg.set_unreadCount(oldMsg == null ? 1 : oldMsg.get_unreadCount() + 1);
                        UserSettings.getInstance().saveSystemMsg(systemMsg);
                        EventBus.getDefault().post(Event.SystemMessageNoticeEvent.obtain(systemMsg));
                        break;
                    case "voice:chat:match:fail":
                        //匹配失败
                        VoiceMatchFailMsg matchFailMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<VoiceMatchFailMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("voice:chat:match:fail", matchFailMsg));
                        break;
                    case "voice:chat:match:wait": {
                        VoiceWaitMsg waitMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<VoiceWaitMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("voice:chat:match:wait", waitMsg));
                    }
                    break;
                    case "voice:chat:reject": {
                        VoiceRejectMsg rejectMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<VoiceRejectMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("voice:chat:reject", rejectMsg));
                    }
                    break;
                    case "voice:chat:match:success":
                        //匹配成功
                        VoiceMatchSuccessMsg msg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<VoiceMatchSuccessMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("voice:chat:match:success", msg));
                        break;
                    case "voice:chat:stop": {
                        VoiceStopMsg stopMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<VoiceStopMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("voice:chat:stop", stopMsg));
                    }
                    break;
                    case "voice:chat:cancel": {
                        EventBus.getDefault().post(new XEvent("voice:chat:cancel", null));
                    }
                    break;
                    case "user:score:change":
                        UserScoreChangeMsg scoreChangeMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<UserScoreChangeMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("user:score:change", scoreChangeMsg));
                        break;
                    case "score:level:up":
                        UserScoreChangeMsg scoreLevelChangeMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<UserScoreChangeMsg>() {
                        }.getType());
                        // The new wealth level is written to the locally stored user before the
                        // event, so screens that read the user see the level-up.
                        User meUser = GreenDaoManager.getInstance().getUserDao();
                        meUser.setWealthLevel(scoreLevelChangeMsg.getScoreLevel());
                        GreenDaoManager.getInstance().updateUser(meUser);
                        EventBus.getDefault().post(new XEvent("score:level:up", scoreLevelChangeMsg));
                        break;
                    case "chat:audit:failed": { // 发送的聊天消息命中风险词
                        ChatAuditFailedMsg failedMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<ChatAuditFailedMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("chat:audit:failed", failedMsg));
                    }
                    break;
                    case "rtc:skill:order:detail":
                        RtcSkillOrderDetailMsg orderDetailMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<RtcSkillOrderDetailMsg>() {
                        }.getType());
                        EventBus.getDefault().post(new XEvent("rtc:skill:order:detail", orderDetailMsg));
                        break;
                    case "rtc:skill:order:change":
                        DispatchMsg dispatchMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<DispatchMsg>() {
                        }.getType());
                        EventBus.getDefault().post(Event.DispatchCountMessageEvent.obtain(dispatchMsg));
                        break;
                    case "wish:task:complete": // 许愿清单任务完成
                        WishTaskCompleteMsg taskCompleteMsg = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<WishTaskCompleteMsg>() {
                        }.getType());
                        XLog.i(">>> Constants.ImMsgType.WISH_TASK_COMPLETE <<< " + taskCompleteMsg.toString());
                        EventBus.getDefault().post(Event.WishTaskCompleteEvent.obtain(taskCompleteMsg));
                        break;
                    case "live:nobility:notice": //贵族进房通知
                        LiveNobleNoticeMsg liveNobleNotice = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<LiveNobleNoticeMsg>() {
                        }.getType());
                        EventBus.getDefault().post(Event.LiveNobleNoticeEvent.obtain(liveNobleNotice));
                        break;
                    case "nobility:down:notice":
                        LiveNobleDownNoticeMsg liveNobleDown = XJSONUtils.fromJson(customMsg.getData(), new TypeToken<LiveNobleDownNoticeMsg>() {
                        }.getType());
                        EventBus.getDefault().post(Event.LiveNobleDownNoticeEvent.obtain(liveNobleDown));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.getContent() instanceof TextMessage) {
            // Text messages carry their real payload in extra. In the global room "0" only
            // headline:msg:text is handled: the raw extra is posted, and the parsed packet is
            // cached. Other global-room texts are dropped.
            TextMessage textMessage = (TextMessage) message.getContent();
            XLog.i("onMessageReceived.TextMessage >>> [" + offline + "] " + textMessage.toString());
            if (message.getTargetId().equals("0")) {
                String data = textMessage.getExtra();
                MsgPacket<BaseImMsg> packet = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<BaseImMsg>>() {
                }.getType());

                if (packet.getMsg().getType().equals("headline:msg:text")) {
                    MsgPacket<LiveTextMsg> packet1 = XJSONUtils.fromJson(data, new TypeToken<MsgPacket<LiveTextMsg>>() {
                    }.getType());
                    EventBus.getDefault().post(new XEvent("headline:msg:text", textMessage.getExtra()));

                    LiveMessageCache.instance.addMessage(packet1);
                }
            } else {
                // Texts from other conversations go out as LIVE_MESSAGE with the offline flag, not
                // the joinTime-based history check used for commands.
                EventBus.getDefault().post(new ImEvent("LIVE_MESSAGE", textMessage.getExtra(), offline));
            }
        } else {
            // Other content types, such as the SDK's own chat messages, are only logged here.
            XLog.i("onMessageReceived >>> [" + offline + "] " + XJSONUtils.toJson(message));
        }
        // Posted after every received message of any kind, so list screens can redraw.
        EventBus.getDefault().post(new XEvent("MESSAGE_REFRESH", null));
        return false;
    }

    // The global room is left first, while still connected; then the session is disconnected and
    // logged out.
    public void logout() {
        quitGlobalRoom();
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
    }

    // The join runs in both the success and the error callback, so the global room is re-entered
    // once the quit attempt has finished, whatever its outcome.
    public void rejoinGlobalRoom() {
        RongIMClient.getInstance().quitChatRoom("0", new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e("<<<<< leave global channel failure!  " + errorCode.getValue() + " >>>>> " + errorCode.name());
                ImManager.this.joinGlobalRoom();
            }

            @Override
            public void onSuccess() {
                XLog.i(" >>>>> leave global channel success! <<<<< ");
                ImManager.this.joinGlobalRoom();
            }
        });
    }

    // Private messages are blocked while switchStatus is 1 and the user's wealth level is below
    // privateSpeakLevelLimit. With a limit of 3, level 2 is blocked and level 3 passes. A blocked
    // message shows a toast, any image upload is cancelled and the local copy is deleted;
    // returning true stops the send. An allowed private message is also posted on EventBus as the
    // raw Message. Other conversation types pass untouched.
    public MessageInterceptor messageInterceptor = new MessageInterceptor() {
        @Override
        public boolean interceptOnSendMessage(final Message message) {
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                if (Constants.switchStatus == 1) {
                    int wealthLevel = GreenDaoManager.getInstance().getUserDao().getWealthLevel();
                    if (wealthLevel < Constants.privateSpeakLevelLimit) {
                        // The toast is posted through the background task handler instead of being
                        // shown directly from the interceptor's calling thread.
                        BackgroundTasks.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                XToast.showToast(R.string.send_msg_error);
                            }
                        });
                        if (message.getContent() instanceof ImageMessage) {
                            SendImageManager.getInstance().cancelSendingImage(message.getConversationType(), message.getTargetId(), message.getMessageId());
                        }
                        // The blocked message may already be stored locally, so it is deleted by
                        // id. The outcome goes to MediaResultHandler.
                        int[] messageIds = {message.getMessageId()};
                        IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), messageIds, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                MediaResultHandler.handleResult(aBoolean);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                MediaResultHandler.handleResult(e);
                            }
                        });
                        return true;
                    } else {
                        EventBus.getDefault().post(message);
                    }
                } else {
                    EventBus.getDefault().post(message);
                }
            }
            return false;
        }

        // Sent and received messages pass through unchanged.
        @Override
        public boolean interceptOnSentMessage(Message message) {
            return false;
        }

        @Override
        public boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
            return false;
        }
    };

    //request servers to load conversation user info
    public final void loadConversationUsers() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<io.rong.imlib.model.Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    String uidString = "";
                    Iterator<Conversation> iterator = conversations.iterator();
                    while (iterator.hasNext()) {
                        uidString += iterator.next().getTargetId() + ",";
                    }

                    if (!TextUtils.isEmpty(uidString)) {
                        uidString = uidString.substring(0, uidString.length() - 1);
                        ApiClient.getRetrofit()
                                .create(UserApi.class)
                                .getUserSimpleMap(uidString)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber<>(new HttpOnNextListener<ResultEntity<UserSimpleMap>>() {
                                    @Override
                                    public void onNext(ResultEntity<UserSimpleMap> entity) {
                                        if (entity.isSuccess()) {
                                            UserSimpleMap userSimpleMap = entity.getData();
                                            if (userSimpleMap != null) {
                                                // Each non-null profile in the returned map replaces
                                                // the SDK's cached name and avatar for that user id.
                                                Map<String, UserSimpleInfo> map = userSimpleMap.getMap();
                                                Iterator<UserSimpleInfo> iterator = map.values().iterator();
                                                while (iterator.hasNext()) {
                                                    UserSimpleInfo simpleInfo = iterator.next();
                                                    if (simpleInfo != null) {
                                                        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(simpleInfo.getUserId(), simpleInfo.getUserName(), Uri.parse(simpleInfo.getUserAvatar())));
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {
                                    }
                                }));
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }


    //自定义+号扩展项目
    public final void registerExtensionConfig() {
        // Installs the plugin filter below as the SDK's extension config, so the "+" panel is
        // built from it.
        RongExtensionManager.getInstance().setExtensionConfig(new NoFilePluginConfig());
    }

    // Starts from the SDK's default plugin list and removes every FilePlugin. Removing through the
    // ListIterator avoids the ConcurrentModificationException that removing from the list inside
    // the loop would raise.
    public class NoFilePluginConfig extends DefaultExtensionConfig {
        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
            List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType, targetId);
            //去除文件插件
            for (ListIterator<IPluginModule> iterator = pluginModuleList.listIterator(); iterator.hasNext(); ) {
                IPluginModule module = iterator.next();
                if (module instanceof FilePlugin) {
                    iterator.remove();
                }
            }
            return pluginModuleList;
        }
    }

    // Sends a chat-room text whose extra carries the app's JSON payload; receivers read it from
    // getExtra in onReceived. A null content becomes "". The caller's callback, if any, is
    // notified before logging. onAttached is not forwarded.
    public void sendChatRoomMessage(final String roomId, String content, String extra, IRongCallback.ISendMessageCallback callback) {
        content = content == null ? "" : content;
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(extra);

        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, textMessage);
        message.setTargetId(roomId);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
                XLog.i("send message success! >>> " + XJSONUtils.toJson(message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
                XLog.e("send message error [" + errorCode.getValue() + ", " + errorCode.name() + "] >>> " + XJSONUtils.toJson(message));
                // When the user is muted, a fake live:word:forbidden packet with the local user as
                // sender is posted as LIVE_MESSAGE, so the room UI can show the mute notice. The
                // two-argument constructor sets the event's live flag to false.
                if (errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM) {
                    MsgPacket<BaseImMsg> cmdMsg = new MsgPacket<>();
                    BaseImMsg baseImMsg = new BaseImMsg();
                    baseImMsg.setType("live:word:forbidden");
                    cmdMsg.setMsg(baseImMsg);
                    LiveUserProfile senderProfile = new LiveUserProfile();
                    User me = GreenDaoManager.getInstance().getUserDao();
                    senderProfile.setUserId(me.getUserId());
                    senderProfile.setUserName(me.getNickName());
                    senderProfile.setUserAvatar(me.getAvatar());
                    // Long.valueOf expects the stored user id to be numeric; any other id throws
                    // here.
                    cmdMsg.setSenderId(Long.valueOf(me.getUserId()));
                    cmdMsg.setSenderProfile(senderProfile);
                    EventBus.getDefault().post(new ImEvent("LIVE_MESSAGE", XJSONUtils.toJson(cmdMsg)));
                } else if (errorCode == RongIMClient.ErrorCode.NOT_IN_CHATROOM
                        || errorCode == RongIMClient.ErrorCode.RC_CHATROOM_NOT_EXIST
                        || errorCode == RongIMClient.ErrorCode.RC_CHATROOM_IS_FULL
                        || errorCode == RongIMClient.ErrorCode.RC_CHATROOM_ILLEGAL_ARGUMENT) {
                    // fully auto join room.
                    joinRoom(roomId);
                }
            }
        });
    }

    // Shares a room to one user as a private RoomShareMsg holding the room's id, name, cover and
    // type as JSON. An empty user id, a missing room or an empty room id shows a data error toast,
    // and nothing is sent.
    public void sendRoomShare(RoomInfo info, String userId, IRongCallback.ISendMessageCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            XToast.showToast(R.string.data_error);
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getRoomId())) {
            XToast.showToast(R.string.data_error);
            return;
        }
        RoomShareEntity shareEntity = new RoomShareEntity();
        shareEntity.setRoomId(info.getRoomId());
        shareEntity.setRoomName(info.getRoomName());
        shareEntity.setRoomCover(info.getRoomCover());
        shareEntity.setRoomType(info.getRoomType());

        RoomShareMsg shareMsg = RoomShareMsg.obtain(XJSONUtils.toJson(shareEntity));

        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, shareMsg);
        message.setTargetId(userId);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                XLog.e("sendRoomShareMessage onAttached");
            }

            @Override
            public void onSuccess(Message message) {
                XLog.e("sendRoomShareMessage onSuccess");
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                XLog.e("sendRoomShareMessage onError errorCode = " + errorCode);
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    // The only way to move joinTime once it is non-zero, because joinRoom stamps it only while it
    // is 0. Setting it to 0 lets the next joinRoom stamp a new time.
    public void setJoinTime(long time) {
        this.joinTime = time;
    }

    //IM事件
    public static class ImEvent extends XEvent {

        /**
         * Callers fill this with the history flag for room commands and with the offline flag for
         * plain text messages.
         */
        public boolean live;

        /**
         * Events built with this constructor always have live set to false.
         */
        public ImEvent(String type, Object data) {
            this(type, data, false);
        }

        public ImEvent(String type, Object data, boolean live) {
            super(type, data);
            this.live = live;
        }

        public boolean isLive() {
            return live;
        }
    }

}
