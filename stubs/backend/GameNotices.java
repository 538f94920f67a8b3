// Stand-in for the app's HTTP API server: the IM notices its room games and services send through
// the IM service, as the real server does. A notice to a room goes to the room's chat room as a
// command message {"groupId","targetId","senderId","senderProfile","msg":{"type",...}} (only the
// users in that chat room get it); a notice to one user goes to that user as a private
// "TM:CusMsg" custom message, and only while that user is the one connected.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import com.dornera.app.im.CustomMsg;
import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

class GameNotices {

    /** A notice's msg part: its type, the time and the fields given as name, value pairs. */
    static Map<String, Object> msg(String type, Object... fields) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", type);
        msg.put("timestamp", System.currentTimeMillis());
        for (int i = 0; i + 1 < fields.length; i += 2) {
            msg.put((String) fields[i], fields[i + 1]);
        }
        return msg;
    }

    /** Sends the msg to the chat room (a room's id, or "0" for everyone), from the sender when given. */
    static void toRoom(String chatRoomId, Map<String, Object> msg, State.User sender) {
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("groupId", chatRoomId);
        packet.put("targetId", chatRoomId);
        if (sender != null) {
            packet.put("senderId", Long.parseLong(sender.userId));
            packet.put("senderProfile", profile(sender));
        }
        packet.put("msg", msg);
        RongIMClient.getInstance().receiveFromServer(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM,
                CommandMessage.obtain((String) msg.get("type"), new Gson().toJson(packet))));
    }

    /** Sends the msg to the user, when that user is the one connected to the IM service. */
    static void toUser(State.User user, Map<String, Object> msg) {
        if (user.imToken == null || !user.imToken.equals(RongIMClient.getInstance().getCurrentUserId())) {
            return;
        }
        RongIMClient.getInstance().receiveFromServer(Message.obtain("system", Conversation.ConversationType.PRIVATE,
                CustomMsg.obtain(new Gson().toJson(msg))));
    }

    /** How a user shows in notices (LiveUserProfile). */
    static Map<String, Object> profile(State.User user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("userId", user.userId);
        profile.put("userNo", user.userNo);
        profile.put("userName", user.userName);
        profile.put("userAvatar", user.userAvatar);
        profile.put("wealthLevel", Math.max(1, user.wealthLevel));
        return profile;
    }
}
