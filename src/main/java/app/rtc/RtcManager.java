package app.rtc;

import android.content.Context;

import com.dornera.app.entity.Constants;

/**
 * The one-to-one voice chat from a user's profile: joins the chat's channel as a speaker on the
 * voice engine, leaves it, and keeps whether order-dispatch messages may interrupt the chat.
 */
public class RtcManager {

    private static RtcManager instance;

    private final Context context;
    private app.rtc.engine.RtcManager engine;
    private String targetUserId;

    public static synchronized RtcManager getInstance(Context context) {
        if (instance == null) {
            instance = new RtcManager(context.getApplicationContext());
        }
        return instance;
    }

    private RtcManager(Context context) {
        this.context = context;
    }

    /**
     * Joins the chat: the channel named, or the room's when none is, under the user's id.
     */
    public void startChat(String channelName, String roomId, String userId) {
        String channel = channelName != null ? channelName : roomId;
        if (channel == null) {
            return;
        }
        if (engine == null) {
            engine = app.rtc.engine.RtcManager.create(context);
        }
        engine.joinChannel(channel, null, userId);
        engine.setBroadcaster(channel);
    }

    /**
     * The user on the other end of the chat.
     */
    public void setTargetUser(String userId) {
        targetUserId = userId;
    }

    public void setDispatchMsgEnabled(boolean enabled) {
        Constants.dispatchMsgIsOpen = enabled;
    }

    public void stopChat() {
        if (engine != null) {
            engine.leaveChannel();
        }
        targetUserId = null;
    }

    /**
     * Ends the chat and frees the engine.
     */
    public void release() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        targetUserId = null;
        synchronized (RtcManager.class) {
            instance = null;
        }
    }
}
