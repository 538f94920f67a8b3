// Stand-in for the app's HTTP API server: what its room calls share. The notices the real server
// pushes to a room through the IM service's chat room after a change (a command message whose data
// is the packet the room screens parse: group and target the room, the sender and their profile,
// and the message with its type), a user's role in a room (4 the owner, 3 a manager, 2 a host,
// 1 anyone else), the check that the caller holds a role, users as the room lists show them, and
// the entries the server keeps in a room's IM chat room for the room screens (heat, PK camps, bid
// ranking: ImManager.onChatRoomKVUpdate).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;

import backend.BackendServer.ApiError;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

final class RoomNotices {

    private RoomNotices() {
    }

    /** Tells the users in the room: a message of the type with the fields, sent by the user (or by nobody). */
    static void send(State.Room room, State.User sender, String type, Map<String, Object> fields) {
        Map<String, Object> msg = new LinkedHashMap<>(fields);
        msg.put("type", type);
        msg.put("roomId", room.roomId);
        msg.put("timestamp", System.currentTimeMillis());
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("groupId", room.roomId);
        packet.put("targetId", room.roomId);
        if (sender != null) {
            packet.put("senderId", Long.parseLong(sender.userId));
            packet.put("senderProfile", profile(room, sender));
        }
        packet.put("msg", msg);
        RongIMClient.getInstance().receiveFromServer(Message.obtain(room.roomId,
                Conversation.ConversationType.CHATROOM, CommandMessage.obtain(type, new Gson().toJson(packet))));
    }

    /** Sets the room's chat room entries, given as name, value pairs: a number as its text, else as JSON. */
    static void entries(String roomId, Object... pairs) {
        Map<String, String> entries = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            entries.put((String) pairs[i], value instanceof Number ? value.toString() : new Gson().toJson(value));
        }
        RongIMClient.getInstance().setChatRoomEntriesFromServer(roomId, entries);
    }

    /** A notice with one field. */
    static void send(State.Room room, State.User sender, String type, String name, Object value) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(name, value);
        send(room, sender, type, fields);
    }

    /** How a user shows in the room's chat (LiveUserProfile). */
    static Map<String, Object> profile(State.Room room, State.User user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("userId", user.userId);
        profile.put("userNo", user.userNo);
        profile.put("userName", user.userName);
        profile.put("userAvatar", user.userAvatar);
        profile.put("userRole", role(room, user.userId));
        profile.put("wealthLevel", user.wealthLevel);
        return profile;
    }

    static int role(State.Room room, String userId) {
        return room.ownerId.equals(userId) ? 4 : room.roles.getOrDefault(userId, 1);
    }

    /** The call's room, when the calling user's role there is at least the given one. */
    static State.Room managed(State state, BackendServer.Call call, int minRole) throws ApiError {
        State.Room room = RoomRoutes.room(state, call);
        if (role(room, call.me().userId) < minRole) {
            throw new ApiError("NO_PERMISSION", "You may not manage this room");
        }
        return room;
    }

    /** A user as the room's lists read them (SeatUserEntity). */
    static Map<String, Object> user(State.Room room, State.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", user.userId);
        item.put("userNo", user.userNo);
        item.put("userName", user.userName);
        item.put("userAvatar", user.userAvatar);
        item.put("userSex", user.userSex);
        item.put("wealthLevel", user.wealthLevel);
        item.put("roomRole", role(room, user.userId));
        item.put("userRole", role(room, user.userId));
        return item;
    }

    /** The seat the user sits on, or -1. */
    static int seatOf(State.Room room, String userId) {
        for (int i = 0; i < room.seats.length; i++) {
            if (userId.equals(room.seats[i])) {
                return i;
            }
        }
        return -1;
    }
}
