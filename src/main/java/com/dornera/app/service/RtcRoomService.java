/*
 * Keeps one voice-chat room session alive as a started and bound Android service while the room
 * screens come and go. The first onStartCommand that carries a room id seeds the chat list, joins
 * the IM chat room and the audio channel, and moves the service to the foreground with a
 * notification that reopens the matching room screen. IM messages arrive as EventBus events.
 * handleLiveMessage parses them by type into ChatEntity rows, which addChatEntity appends to a
 * capped list that bound clients read. Audio controls pass straight through to the RtcManager,
 * whose data callbacks are rebroadcast as intents, and onDestroy tears down IM, audio, the lists
 * and the server-side seat and queue state.
 */
package com.dornera.app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.rtc.engine.RtcManager;

import com.google.gson.reflect.TypeToken;
import com.laylib.security.lib.SecurityLib;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.LiveUserBlackMsg;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RtcAuthInfo;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.LiveLotteryCommentMsg;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.RtcChatEnabledChangedMsg;
import com.dornera.app.entity.message.RtcFacialMsg;
import com.dornera.app.entity.message.RtcGiftNoticeMsg;
import com.dornera.app.entity.message.RtcGiftSettleMsg;
import com.dornera.app.entity.message.RtcLeaveSeatMsg;
import com.dornera.app.entity.message.RtcMicFreeChangedMsg;
import com.dornera.app.entity.message.RtcRoleChangedMsg;
import com.dornera.app.entity.message.RtcRoomLockedMsg;
import com.dornera.app.entity.message.RtcSitSeatMsg;
import com.dornera.app.helper.APIHelper;
import com.wangcheng.olive.R;

import app.util2.NotificationSettingsUtil;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.floatwindow.FloatWindowManager;

import app.http.RoomApi;

import room.CurrentRoom;
import seat.SeatContentFormatter;

import app.common.GiftCache;
import app.common.ImManager;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.retrofit.SimpleHttpOnNextListener;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements RtcManager.Listener so that the engine created in onCreate can report back through
 * onRtcData. Clients bind, call LocalBinder.getService and then read or write the public fields
 * directly, so these fields are shared state and not private bookkeeping.
 */
public class RtcRoomService extends Service implements RtcManager.Listener {

    /**
     * Set only by the first onStartCommand that finds it empty, and never reset. It therefore acts
     * as the guard against setting up twice. It is also the target of sendMessage and of the leave
     * calls in onDestroy.
     */
    public String roomId;
    /**
     * Read from the user DAO in onCreate. sendMessage passes it to Long.valueOf, so it must be a
     * numeric string or sending throws NumberFormatException.
     */
    public String currentUserId;

    /**
     * Comes from the start intent and is overwritten by every start that carries it. Its room type
     * picks the activity the notification opens and whether seat messages use the marriage
     * formatter.
     */
    public RoomInfoEntity roomInfo;

    /**
     * Overwritten by every start that carries the extra. On the first start it becomes the
     * asBroadcaster flag passed to joinChannel.
     */
    public boolean isInSeat;
    /**
     * Supplies the join token and, in setClientRole, the channel name for the broadcaster role. If
     * it is null on the first start, no audio join and no enterRoom request happen.
     */
    public RtcAuthInfo rtcAuthInfo;

    /**
     * A CopyOnWriteArrayList, so clients can iterate it while the ASYNC EventBus handler appends
     * from a background thread. It holds at most 50 rows and becomes null once onDestroy has run.
     */
    public List<ChatEntity> chatEntities;

    /**
     * Filled only through setSeats and read by isBossSeat. setSeats stores the caller's reference,
     * so the clear in onDestroy empties that same list object.
     */
    public List<SeatInfo> seats;

    /**
     * One binder instance is handed to every client by onBind.
     */
    public final IBinder binder = new LocalBinder();

    public RtcManager audioEngine;

    /**
     * Works only for in-process binding, because it returns the service object itself and not a
     * cross-process interface.
     */
    public class LocalBinder extends Binder {
        public RtcRoomService getService() {
            return RtcRoomService.this;
        }
    }

    @Override
    public void onRtcData(String s) {
        // Engine data is not handled here; it is forwarded unchanged to broadcast receivers.
        broadcastData(s);
    }

    /**
     * Sends an app-wide broadcast with a fixed action and the payload under the "data" extra.
     * Receivers must register for exactly that action string to get engine data.
     */
    public void broadcastData(String data) {
        Intent intent = new Intent();
        intent.setAction("com.timi.rtc");
        intent.putExtra("data", data);
        sendBroadcast(intent);
    }

    /**
     * Returns the live list and not a copy. Callers see later additions and trims, and get null
     * after onDestroy.
     */
    public List<ChatEntity> getChatEntities() {
        return chatEntities;
    }

    public void setSeats(List<SeatInfo> seats) {
        this.seats = seats;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Setup order matters: the user id and chat list exist before any event can arrive, and
        // the engine listener is set before EventBus registration starts delivering messages.
        XLog.i("onCreate--> " + this);
        currentUserId = GreenDaoManager.getInstance().getUserDao().getUserId();
        chatEntities = new CopyOnWriteArrayList<>();
        // The listener is attached straight after creation, so engine callbacks go to onRtcData
        // for the lifetime of this service.
        audioEngine = RtcManager.create(this);
        audioEngine.setListener(this);
        // Registration enables onXEventAsync and onXEventMain. It is paired with the unregister in
        // onDestroy, so a destroyed instance stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.i("onStartCommand--> " + this);
        // The system may restart a sticky service with a null intent. In that case nothing is read
        // and no setup is done.
        if(intent != null) {
            String roomId = null;
            String welcome = null;
            // This local variable shadows the field. The value only reaches this.roomId inside the
            // first-start branch below, whereas the next four extras are written to fields on
            // every start.
            if(intent.hasExtra("roomId")) roomId = intent.getStringExtra("roomId");
            if(intent.hasExtra("isInSeat")) isInSeat = intent.getBooleanExtra("isInSeat", false);
            if(intent.hasExtra("welcome")) welcome = intent.getStringExtra("welcome");
            if(intent.hasExtra("rtcAuthInfo")) rtcAuthInfo = (RtcAuthInfo) intent.getSerializableExtra("rtcAuthInfo");
            if(intent.hasExtra("roomInfo")) roomInfo = (RoomInfoEntity) intent.getSerializableExtra("roomInfo");

            // True only on the first start with a room id. A later start with a different room id
            // does not switch rooms, but it still replaces isInSeat, rtcAuthInfo and roomInfo
            // above.
            if(TextUtils.isEmpty(this.roomId)) {
                this.roomId = roomId;
                // A static mirror of the current room for code outside the service. It is cleared
                // again in onDestroy.
                CurrentRoom.roomId = roomId;
                // The fixed tip row always goes in first. The welcome row follows only when a
                // non-empty welcome text was passed, so a fresh room shows one or two rows.
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setType("live:tips");
                chatEntity.setMessage(getString(R.string.chat_tips));
                addChatEntity(chatEntity);
                if(!TextUtils.isEmpty(welcome)) {
                    chatEntity = new ChatEntity();
                    chatEntity.setType("live:tips");
                    chatEntity.setMessage(welcome);
                    addChatEntity(chatEntity);
                }

                // The IM room is joined before the audio channel, and it is joined even when no
                // auth info is present.
                connectSocket(roomId);
                if(rtcAuthInfo != null) {
                    joinChannel(isInSeat, roomId, rtcAuthInfo.getToken(), currentUserId);
                    // The enterRoom request is only sent after an audio join; its result is
                    // discarded.
                    requestRoomEntry(roomId);
                }
                Intent foregroundIntent = new Intent();
                foregroundIntent.putExtra("ROOM_ID", this.roomId);
                // The first start must carry roomInfo, because getRoom is called on it with no
                // check. LOVE, AUCTION, PERSONAL and MARRY each map to their own screen, and any
                // other type falls through to AudioRoomActivity.
                if(roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.LOVE) {
                    foregroundIntent.setClass(this, LoveRoomActivity.class);
                } else if(roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.AUCTION) {  // 竞拍直播间
                    foregroundIntent.setClass(this, AuctionRoomActivity.class);
                } else if(roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.PERSONAL) {  // 个人直播间
                    foregroundIntent.setClass(this, PersonalRoomActivity.class);
                } else if(roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.MARRY) {  // 婚姻直播间
                    foregroundIntent.setClass(this, MarriageRoomActivity.class);
                } else {
                    foregroundIntent.setClass(this, AudioRoomActivity.class);
                }
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists from API 23 and is required for targets on API 31 and
                // above. Request code 1 with FLAG_UPDATE_CURRENT means a later PendingIntent of
                // the same kind replaces the ROOM_ID extra instead of creating a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(this, 1, foregroundIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 1, foregroundIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                Notification notification = NotificationSettingsUtil.createNotification(this, getString(x.lib.R.string.app_name), getString(R.string.rtc_running), pendingIntent);
                // startForeground is called only on API 26 and above. On older devices the
                // notification is built but never shown, and the service runs as a plain started
                // service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(1, notification);
                }
            }
        }

        // The default return value makes the service sticky, which is why a null intent must be
        // tolerated above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        XLog.i("onBind.........");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        XLog.i("onUnbind.........");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        XLog.i("onDestroy--> " + this);
        // Removes the UI tied to the room first: the floating window and the IM chat room
        // membership.
        FloatWindowManager.getInstance().dismiss();
        ImManager.getInstance().quitRoom();

        // The engine is destroyed before the lists are dropped, so no engine callback can reach
        // onRtcData after this point.
        if(audioEngine != null) audioEngine.destroy();
        super.onDestroy();
        // After this, getChatEntities returns null to any client still holding the service.
        if(chatEntities != null) {
            chatEntities.clear();
            chatEntities = null;
        }

        CurrentRoom.roomId = null;

        // Stops further event delivery to this instance.
        EventBus.getDefault().unregister(this);

        if(seats != null) {
            seats.clear();
            seats = null;
        }

        // The three leave calls run in parallel after the service is already gone, using the
        // roomId kept from the first start. merge completes only when all three succeed, and one
        // error ends the stream. So the onComplete branch runs only if the queue, seat and
        // live-stop calls all succeed.
        Observable.merge(
                ApiClient.getRetrofit().create(RoomApi.class).leaveQueue(roomId),
                ApiClient.getRetrofit().create(RoomApi.class).leaveSeat(roomId),
                ApiClient.getRetrofit().create(RoomApi.class).stopSingleLive(roomId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(this, new SimpleHttpOnNextListener<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // Called once for each of the three responses, so up to three results are
                        // logged.
                        XLog.e("onDestroy onNext --> " + resultEntity);
                    }

                    @Override
                    public void error(Throwable e) {
                        XLog.e("onDestroy error --> " + RtcRoomService.this);
                    }

                    @Override
                    public void onComplete() {
                        XLog.e("onDestroy onComplete --> " + RtcRoomService.this);
                        // When the user is not logged in, the security token is reset to empty.
                        // This happens only after all three leave calls have finished
                        // successfully.
                        if(!GreenDaoManager.getInstance().isLogin()) {
                            SecurityLib.instance.setToken("");
                        }
                    }
                }, false));
    }

    public void connectSocket(String roomId) {
        XLog.i("connectSocket ----> " + roomId);
        // Membership in the IM room is what delivers the LIVE_MESSAGE events handled below.
        ImManager.getInstance().joinRoom(roomId);
    }

    public final void requestRoomEntry(String roomId) {
        // Fire-and-forget: both the response and any error are discarded, and nothing in the
        // service depends on the result.
        ApiClient.createService(RoomApi.class).enterRoom(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new HttpOnNextListener<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity data) {

                    }

                    @Override
                    public void error(Throwable e) {
                    }

                }));
    }

    public void sendMessage(String mentionUserId, String mentionUserName, LiveUserProfile userProfile,
                            String content, int isFacial, String expressionUrl, int isMall) {
        XLog.i("sendMessage ----> " + mentionUserId + ": " + content);
        // Empty or null content sends nothing, and no callback runs.
        if(TextUtils.isEmpty(content)) return;
        MsgPacket<LiveTextMsg> msg = new MsgPacket();
        msg.setSenderProfile(userProfile);
        // The mention profile is attached only when a mention id is given. The id is also passed
        // into LiveTextMsg, so a mention reaches receivers in both places.
        if(!TextUtils.isEmpty(mentionUserId)) {
            LiveUserProfile mentionUserProfile = new LiveUserProfile();
            mentionUserProfile.setUserId(mentionUserId);
            mentionUserProfile.setUserName(mentionUserName);
            msg.setMentionProfile(mentionUserProfile);
        }
        // Long.valueOf throws NumberFormatException when currentUserId is not numeric, and the
        // message is then not sent.
        msg.setSenderId(Long.valueOf(currentUserId));
        msg.setMsg(new LiveTextMsg(content, mentionUserId, isFacial, expressionUrl, isMall));
        msg.setTargetId(roomId);
        // The full packet is serialized to JSON and sent as the message extra next to the plain
        // content. The LIVE_MESSAGE_SEND branch in onXEventAsync reads this extra back as JSON.
        String msgJson = XJSONUtils.toJson(msg);
        ImManager.getInstance().sendChatRoomMessage(roomId, content, msgJson, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            // On success an ImEvent is posted. This method adds no chat row of its own, and send
            // errors are ignored below.
            @Override
            public void onSuccess(Message message) {
                EventBus.getDefault().post(new ImManager.ImEvent("LIVE_MESSAGE_SEND", message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Leaves only the audio channel. The IM room, roomId and chat list stay as they are.
     */
    public void leaveChannel() {
        audioEngine.leaveChannel();
    }

    public void enableSpeakerphone(boolean enabled) {
        XLog.i("enableSpeakerphone ----> " + enabled);
        audioEngine.enableSpeakerphone(enabled);
    }

    public void muteVoice(boolean mute) {
        XLog.i("muteVoice ----> " + mute);
        audioEngine.muteVoice(mute);
    }

    public void setAudioMuted(boolean muted) {
        audioEngine.setAudioMuted(muted);
    }

    public void muteMic(boolean mute) {
        XLog.i("muteMic ----> " + mute);
        audioEngine.muteMic(mute);
    }

    public void playAudioMixing(String filePath) {
        // Unlike startAudioMixing, this passes the current user id to the engine along with the
        // file.
        audioEngine.playAudioMixing(filePath, currentUserId);
    }

    public void startAudioMixing(String filePath) {
        XLog.i("startAudioMixing ----> " + filePath);
        audioEngine.startAudioMixing(filePath);
    }

    public void resumeAudioMixing() {
        XLog.i("resumeAudioMixing......");
        audioEngine.resumeAudioMixing();
    }

    public void pauseAudioMixing() {
        XLog.i("pauseAudioMixing......");
        audioEngine.pauseAudioMixing();
    }

    public void stopAudioMixing() {
        XLog.i("stopAudioMixing......");
        audioEngine.stopAudioMixing();
    }

    public int getAudioMixingPlayoutVolume() {
        XLog.i("getAudioMixingPlayoutVolume......");
        return audioEngine.getAudioMixingPlayoutVolume();
    }

    public void adjustAudioMixingVolume(int volume) {
        XLog.i("adjustAudioMixingVolume ----> " + volume);
        audioEngine.adjustAudioMixingVolume(volume);
    }

    public void setLocalVoiceReverbPreset(int preset) {
        XLog.i("setLocalVoiceReverbPreset ----> " + preset);
        audioEngine.setLocalVoiceReverbPreset(preset);
    }

    public void joinChannel(boolean asBroadcaster, String cName, String token, String uid) {
        XLog.i("joinChannel ----> " + asBroadcaster + " : " + cName + " : " + uid);
        // The channel is joined first and the role is set afterwards, so a caller cannot pick a
        // role before joining.
        audioEngine.joinChannel(cName, token, uid);
        setClientRole(asBroadcaster);
    }

    public void setClientRole(boolean asBroadcaster) {
        XLog.i("setClientRole ----> " + asBroadcaster);
        // The broadcaster role uses the channel name from rtcAuthInfo and not a channel argument,
        // so rtcAuthInfo must be non-null whenever asBroadcaster is true.
        if(asBroadcaster) {
            audioEngine.setBroadcaster(rtcAuthInfo.getChannelName());
        } else {
            audioEngine.setAudience();
        }
    }

    public boolean isInChannel() {
        return audioEngine.isInChannel();
    }

    /**
     * ASYNC mode runs this on the EventBus background pool. Several events can therefore be
     * handled at the same time, which is why addChatEntity is synchronized and the list is
     * copy-on-write.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onXEventAsync(XEvent event) {
        // The payload is raw JSON and no message uid is passed. Rows built from received messages
        // therefore keep a null uid and can never be matched by MESSAGE_INTERCEPT.
        if(event.eventType.equals("LIVE_MESSAGE")) {
            handleLiveMessage((String) event.eventObject, null);
        } else if(event.eventType.equals(" CHANNEL_LEAVE_SUCCESS")) {
            XLog.v("leave room success");
        } else if(event.eventType.equals("LIVE_MESSAGE_SEND")) {
            try {
                Message m = (Message) event.eventObject;
                String extra = m.getContent().getExtra();
                handleLiveMessage(extra, m.getUId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread. It flags only the first row whose uid matches the blocked message
     * uid, and any exception, such as a null list after onDestroy, is silently ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXEventMain(XEvent event) {
        try {
            if(event.eventType.equals("MESSAGE_INTERCEPT")) {
                BlockedMessageInfo info = (BlockedMessageInfo) event.eventObject;
                if (info == null) return;
                for (ChatEntity e : chatEntities) {
                    if (info.getBlockMsgUId().equals(e.getUid())) {
                        e.setIntercept(true);
                        break;
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Parses in two passes: first as a generic BaseImMsg to read the type, then the same string
     * again into the packet class for that type. Unknown types fall through the switch with no
     * row, and any parse or null error is caught, so a bad message is simply dropped.
     */
    public final void handleLiveMessage(String msgStr, String messageUid) {
        try {
            MsgPacket<BaseImMsg> m = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<BaseImMsg>>() {
            }.getType());
            if(m.getSenderProfile() != null) {
                m.getSenderProfile().setProfileString(m.getSenderProfile().getProfileString());
            }
            // A packet without a msg body throws here and is swallowed by the catch below. Every
            // case after this point therefore works on a non-null body.
            switch (m.getMsg().getType()) {
                case "live:user:join":
                    ChatEntity chatEntity = new ChatEntity();
                    chatEntity.setType("live:user:join");
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    if(m.getMsg() != null){
                        chatEntity.setUserRoomGuestLevel(m.getMsg().getUserRoomGuestLevel());
                    }

                    addChatEntity(chatEntity);
                    break;

                case "live:msg:text":

                    MsgPacket<LiveTextMsg> textMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<LiveTextMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity();
                    chatEntity.setType("live:msg:text");
                    chatEntity.setMessage(textMsg.getMsg().getText());
                    // Only rows for text messages keep the message uid, which is what onXEventMain
                    // matches on. The uid is null unless the message came through the
                    // LIVE_MESSAGE_SEND path.
                    chatEntity.setUid(messageUid);
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setMentionUserId(textMsg.getMsg().getMentionUserId());
                    chatEntity.setMentionProfile(m.getMentionProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    chatEntity.setRtc(true);
                    if(textMsg.getMsg() != null){
                        chatEntity.setUserRoomGuestLevel(textMsg.getMsg().getUserRoomGuestLevel());
                    }

                    addChatEntity(chatEntity);
                    break;

                case "live:lottery:comment":
                    // Lottery comments are dropped completely when this preference flag is true.
                    // The return exits the whole method, not just the switch.
                    boolean isFiltered = (Boolean) SpUtils.get(this, "IS_FILLTER_MESSAGE", false);
                    if(isFiltered) return;
                    MsgPacket<LiveLotteryCommentMsg> lotteryMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<LiveLotteryCommentMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity("live:lottery:comment");
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setNoticeType(lotteryMsg.getMsg().getNoticeType());
                    chatEntity.setUserName(lotteryMsg.getMsg().getUserName());
                    chatEntity.setActivityName(lotteryMsg.getMsg().getActivityName());
                    chatEntity.setActivityIcon(lotteryMsg.getMsg().getActivityIcon());
                    chatEntity.setActivityUrl(lotteryMsg.getMsg().getActivityUrl());
                    chatEntity.setQuantity(lotteryMsg.getMsg().getQuantity());
                    chatEntity.setRewardName(lotteryMsg.getMsg().getRewardName());
                    chatEntity.setRewardValue(lotteryMsg.getMsg().getRewardValue());
                    chatEntity.setPriceType(lotteryMsg.getMsg().getPriceType());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));

                    addChatEntity(chatEntity);
                    break;

                case "rtc:sit:seat":
                    MsgPacket<RtcSitSeatMsg> sitMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcSitSeatMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity();
                    chatEntity.setType("rtc:sit:seat");
                    // Marriage rooms format only the seat number. Every other room type also
                    // passes whether that seat is the boss seat, looked up in the seats list. The
                    // leave-seat case below uses the same split.
                    if(roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.MARRY) {
                        chatEntity.setMessage(SeatContentFormatter.formatMarriageSeat(sitMsg.getMsg().getSeatNo()));
                    } else {
                        chatEntity.setMessage(SeatContentFormatter.formatSeat(sitMsg.getMsg().getSeatNo(), isBossSeat(sitMsg.getMsg().getSeatNo())));
                    }
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    chatEntity.setUserRoomGuestLevel(sitMsg.getMsg().getUserRoomGuestLevel());
                    addChatEntity(chatEntity);
                    break;

                case "rtc:leave:seat":
                    MsgPacket<RtcLeaveSeatMsg> leaveMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcLeaveSeatMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity();
                    chatEntity.setType("rtc:leave:seat");
                    if(roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.MARRY) {
                        chatEntity.setMessage(SeatContentFormatter.formatMarriageSeat(leaveMsg.getMsg().getSeatNo()));
                    } else {
                        chatEntity.setMessage(SeatContentFormatter.formatSeat(leaveMsg.getMsg().getSeatNo(), isBossSeat(leaveMsg.getMsg().getSeatNo())));
                    }
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    chatEntity.setUserRoomGuestLevel(leaveMsg.getMsg().getUserRoomGuestLevel());
                    addChatEntity(chatEntity);
                    break;

                case "rtc:change:mf":
                    MsgPacket<RtcMicFreeChangedMsg> micFreeMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcMicFreeChangedMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity();
                    chatEntity.setType("rtc:change:mf");
                    // Only the value 1 means free mic was switched on; any other value produces
                    // the "closed" text.
                    chatEntity.setMessage(ResourceUtils.getString(micFreeMsg.getMsg().getMicFree() == 1 ? R.string.open_free_mic : R.string.close_free_mic));
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));

                    addChatEntity(chatEntity);
                    break;

                case "rtc:change:ce":
                    MsgPacket<RtcChatEnabledChangedMsg> chatEnabledMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcChatEnabledChangedMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity();
                    chatEntity.setType("rtc:change:ce");
                    chatEntity.setMessage(ResourceUtils.getString(chatEnabledMsg.getMsg().getChatEnabled() == 1 ? R.string.open_chat : R.string.close_chat));
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    // Any value other than 1 means chat was disabled. The whole history is then
                    // cleared before the notice is added, so for example 30 existing rows become
                    // just this one notice row.
                    if(chatEnabledMsg.getMsg().getChatEnabled() != 1) chatEntities.clear();
                    addChatEntity(chatEntity);
                    break;

                case "rtc:room:locked":
                    MsgPacket<RtcRoomLockedMsg> lockedMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcRoomLockedMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity();
                    chatEntity.setType("rtc:room:locked");
                    chatEntity.setMessage(ResourceUtils.getString(lockedMsg.getMsg().getLocked() == 1 ? R.string.locked_room : R.string.unlock_room));
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));

                    addChatEntity(chatEntity);
                    break;

                case "live:word:forbidden":
                    chatEntity = new ChatEntity("live:word:forbidden");
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    addChatEntity(chatEntity);
                    break;

                case "live:user:forbidden":
                    chatEntity = new ChatEntity("live:user:forbidden");
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    addChatEntity(chatEntity);
                    break;

                case "live:user:black":
                    MsgPacket<LiveUserBlackMsg> blackMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<LiveUserBlackMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity("live:user:black");
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    if(blackMsg.getMsg() != null) {
                        chatEntity.setMasterUserId(blackMsg.getMsg().getMasterUserId());
                        chatEntity.setMasterUserName(blackMsg.getMsg().getMasterUserName());
                    }
                    addChatEntity(chatEntity);
                    // The row is added first. If the sender id equals the current user, stopSelf
                    // ends the service, and onDestroy then leaves the room and calls the leave
                    // endpoints.
                    if(String.valueOf(m.getSenderId()).equals(currentUserId)) stopSelf();
                    break;

                case "rtc:role:changed":
                    MsgPacket<RtcRoleChangedMsg> roleChangedMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcRoleChangedMsg>>() {
                    }.getType());
                    // Only action 1 with room role 2 or 3 produces a row: 2 shows the host text
                    // and 3 the manager text. Every other action or role is ignored.
                    if(roleChangedMsg.getMsg().getAction() == 1 && (roleChangedMsg.getMsg().getRoomRole() == 2 || roleChangedMsg.getMsg().getRoomRole() == 3)) {
                        chatEntity = new ChatEntity("rtc:role:changed");
                        chatEntity.setMessage(getString(roleChangedMsg.getMsg().getRoomRole() == 2 ? R.string.to_be_host : R.string.to_be_manager));
                        chatEntity.setUserProfile(m.getSenderProfile());
                        chatEntity.setUserId(String.valueOf(m.getSenderId()));
                        addChatEntity(chatEntity);
                    }
                    break;

                case "rtc:facial:expression":
                    MsgPacket<RtcFacialMsg> facialMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcFacialMsg>>() {
                    }.getType());
                    chatEntity = new ChatEntity("rtc:facial:expression");
                    chatEntity.setAnimUrl(facialMsg.getMsg().getExpUrl());
                    chatEntity.setAnimFinalFrame(facialMsg.getMsg().getFinalFrame());
                    chatEntity.setPlayTimes(facialMsg.getMsg().getPlayTimes());
                    chatEntity.setUserProfile(m.getSenderProfile());
                    chatEntity.setUserId(String.valueOf(m.getSenderId()));
                    if(facialMsg.getMsg() != null){
                        chatEntity.setUserRoomGuestLevel(facialMsg.getMsg().getUserRoomGuestLevel());
                    }

                    addChatEntity(chatEntity);
                    break;

                case "rtc:gift:notice":
                    MsgPacket<RtcGiftNoticeMsg> noticeMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcGiftNoticeMsg>>() {
                    }.getType());
                    // When the gift is cached the notice is handled at once. On a cache miss the
                    // row is added later from the network callback, so it can appear after rows
                    // from messages that arrived later. A failed fetch drops the notice.
                    GiftEntity gift = GiftCache.getInstance().getGift(noticeMsg.getMsg().getGiftId());
                    if(gift == null) {
                        // gift not cached yet: fetch it before showing the notice
                        APIHelper.newBuilder(this).setCallback(new APIHelper.ResultCallback<GiftEntity>() {
                            @Override
                            public void onNext(GiftEntity result) {
                                // A null result gives an empty icon and passes a null gift on, so
                                // the notice row is built without price fields.
                                noticeMsg.getMsg().set_giftIcon(result == null ? "" : result.getGiftIcon());
                                handleGiftNotice(noticeMsg, result);
                            }

                            @Override
                            public void error(Throwable e) {}
                        }).setShowProgress(false).build().getGiftInfo(noticeMsg.getMsg().getGiftId());
                    } else {
                        handleGiftNotice(noticeMsg, gift);
                    }
                    break;

                case "rtc:gift:settle":
                    MsgPacket<RtcGiftSettleMsg> settleMsg = XJSONUtils.fromJson(msgStr, new TypeToken<MsgPacket<RtcGiftSettleMsg>>() {
                    }.getType());
                    // Same cache-then-fetch pattern as the notice case. A failed lookup drops the
                    // settle row.
                    GiftEntity settleGift = GiftCache.getInstance().getGift(settleMsg.getMsg().getGiftId());
                    if(settleGift == null) {
                        APIHelper.newBuilder(this).setCallback(new APIHelper.ResultCallback<GiftEntity>() {
                            @Override
                            public void onNext(GiftEntity result) {
                                handleGiftSettle(settleMsg, result);
                            }

                            @Override
                            public void error(Throwable e) {}
                        }).setShowProgress(false).build().getGiftInfo(settleMsg.getMsg().getGiftId());
                    } else {
                        handleGiftSettle(settleMsg, settleGift);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no seats have been set or no seat matches. A match needs both the same
     * seat number and a boss flag of 1.
     */
    public final boolean isBossSeat(int seatNo) {
        if(seats == null) return false;
        boolean isBossSeat = false;
        for(SeatInfo item : seats) {
            if(item.getSeatNo() == seatNo && item.getBossSeat() == 1) {
                isBossSeat = true;
                break;
            }
        }
        return isBossSeat;
    }

    public final void handleGiftNotice(MsgPacket<RtcGiftNoticeMsg> noticeMsg, GiftEntity gift) {
        // Only notice style 101 produces a chat row; every other style is ignored here.
        if(noticeMsg.getMsg().getNoticeStyle() == 101) {
            ChatEntity chatEntity = new ChatEntity("rtc:gift:notice");
            chatEntity.setUserProfile(noticeMsg.getSenderProfile());
            chatEntity.setUserName(noticeMsg.getMsg().getSenderUserName());
            chatEntity.setQuantity(noticeMsg.getMsg().getQuantity());
            chatEntity.setRewardName(noticeMsg.getMsg().getGiftName());
            // A null gift, as passed after a failed cache lookup that still returned, leaves price
            // and price type unset.
            if(gift != null) {
                chatEntity.setGiftPrice(gift.getGiftPrice());
                chatEntity.setPriceType(gift.getGiftPriceType());
            }
            chatEntity.setNoticeStyle(noticeMsg.getMsg().getNoticeStyle());
            chatEntity.setReceiveUserName(noticeMsg.getMsg().getReceiveUserName());
            // The receiver id is parsed only when it is non-empty. A non-numeric value throws
            // NumberFormatException.
            if(!TextUtils.isEmpty(noticeMsg.getMsg().getReceiveUserId())) {
                chatEntity.setReceiveUserId(Long.valueOf(noticeMsg.getMsg().getReceiveUserId()));
            }
            chatEntity.setUserId(String.valueOf(noticeMsg.getSenderId()));
            addChatEntity(chatEntity);
        }
    }

    public final void handleGiftSettle(MsgPacket<RtcGiftSettleMsg> settleMsg, GiftEntity gift) {
        // Joins the target user names with commas, in the map's iteration order. Because emptiness
        // is tested on the running result, an empty value at the start is skipped: values "", "B",
        // "C" give "B,C", while "A", "" gives "A,".
        String seatName = "";
        for(String item : settleMsg.getMsg().getTargetUsers().values()) {
            if(TextUtils.isEmpty(seatName)) {
                seatName = item;
            } else {
                seatName += "," + item;
            }
        }

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setType("rtc:gift:settle");
        chatEntity.setUserProfile(settleMsg.getSenderProfile());
        chatEntity.setGiftId(settleMsg.getMsg().getGiftId());
        // The gift's name and icon are read with no check, so this method expects a non-null gift.
        chatEntity.setGiftName(gift.getGiftName());
        chatEntity.setGiftIcon(gift.getGiftIcon());
        chatEntity.setQuantity(settleMsg.getMsg().getQuantity());
        chatEntity.setTarget(seatName);
        // The count is the number of map entries, not the number of names that ended up in the
        // joined string.
        chatEntity.setTargetCount(settleMsg.getMsg().getTargetUsers().size());
        chatEntity.setAllSeat(settleMsg.getMsg().getAllSeat());
        chatEntity.setUserId(String.valueOf(settleMsg.getSenderId()));
        if(settleMsg.getMsg() != null){
            chatEntity.setUserRoomGuestLevel(settleMsg.getMsg().getUserRoomGuestLevel());
        }
        addChatEntity(chatEntity);
    }

    // keeps only the latest 50 chat entries
    public final synchronized void addChatEntity(ChatEntity chatEntity) {
        chatEntities.add(chatEntity);
        // The method is synchronized, so the add and the trim happen as one step across the async
        // handler threads, and the list never stays above 50 rows. Adding the 51st row removes
        // index 0, which is the oldest row.
        if(chatEntities.size() > 50) chatEntities.remove(0);
    }

}
