// Stand-in for the app's HTTP API server: the in-room calls of app/http/RoomApi that the room
// screens make beside the room's details and seats: a user's opened wishes; gifts sent to users
// in the room (each receiver gets the gift, paid once per receiver as gift/sendVoiceGift pays); the room owner
// opening or closing the public chat and locking or unlocking a seat. After a seat changes the
// server tells the room, as the real one does through the IM service's chat room: a command
// "rtc:seat:update" that makes the room screens load the seats again.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import backend.BackendServer.ApiError;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

class VoiceRoomRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/wish/getWishOpenedList", call -> {
            State.User user = state.users.get(call.require("userId"));
            List<Map<String, Object>> wishes = new ArrayList<>();
            if (user != null && user.wish != null) {
                State.Gift gift = state.gift(user.wish.giftId);
                Map<String, Object> wish = new LinkedHashMap<>();
                wish.put("giftId", gift.giftId);
                wish.put("giftName", gift.giftName);
                wish.put("giftIcon", gift.giftIcon);
                wish.put("giftNum", user.wish.giftNum);
                wish.put("currentNum", user.wish.currentNum);
                wishes.add(wish);
            }
            return ConfigRoutes.list(wishes);
        });
        server.route("api-app/v1/gift/sendRtcGift", call -> sendToUsers(state, call));
        server.route("api-app/v1/gift/sendRtcUnderMaiGift", call -> sendToUsers(state, call));
        server.route("api-app/v1/rtc/setChatEnabled", call -> {
            State.Room room = ownRoom(state, call);
            room.chatEnabled = call.intParam("chatEnabled", room.chatEnabled) == 1 ? 1 : 0;
            return null;
        });
        server.route("api-app/v1/rtc/lockSeat", call -> {
            State.Room room = ownRoom(state, call);
            int seatNo = call.intParam("seatNo", -1);
            if (seatNo < 1 || seatNo >= room.seats.length || room.seats[seatNo] != null) {
                throw new ApiError("OPERATION_FAILED", "That seat cannot be locked");
            }
            room.lockedSeats.add(seatNo);
            seatsChanged(room);
            return null;
        });
        server.route("api-app/v1/rtc/unlockSeat", call -> {
            State.Room room = ownRoom(state, call);
            room.lockedSeats.remove(call.intParam("seatNo", -1));
            seatsChanged(room);
            return null;
        });
    }

    /**
     * Sends the gift to each user of userIds (comma-separated), all in the sender's room: from the
     * bag (answer: the number left, -1 when too few) or paid (answer: the balance left, or the
     * negative balance it would leave when short, and nothing is sent).
     */
    private static Map<String, Object> sendToUsers(State state, BackendServer.Call call) throws ApiError {
        State.User me = call.me();
        State.Room room = RoomRoutes.room(state, call);
        State.Gift gift = state.gift(call.require("giftId"));
        int quantity = call.intParam("quantity", 1);
        List<State.User> receivers = new ArrayList<>();
        for (String userId : call.require("userIds").split(",")) {
            State.User receiver = state.users.get(userId.trim());
            if (receiver == null || !room.online.contains(receiver.userId) || !room.online.contains(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "The receiver is not in your room");
            }
            receivers.add(receiver);
        }
        if (gift == null || quantity < 1 || receivers.isEmpty()) {
            throw new ApiError("OPERATION_FAILED", "No such gift");
        }
        int count = quantity * receivers.size();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (Boolean.parseBoolean(call.param("isFromBag"))) {
            int left = me.bag.getOrDefault(gift.giftId, 0) - count;
            answer.put("quantity", left < 0 ? -1 : left);
            if (left < 0) {
                return answer;
            }
            me.bag.put(gift.giftId, left);
        } else {
            long left = me.wallet.getOrDefault(gift.giftPriceType, 0L) - gift.giftPrice * count;
            answer.put("balance", left);
            if (left < 0) {
                return answer;
            }
            me.wallet.put(gift.giftPriceType, left);
        }
        for (State.User receiver : receivers) {
            long value = gift.giftValue * quantity;
            room.giftValue += value;
            receiver.wallet.merge(Seed.STAR_CHEN, value, Long::sum);
            receiver.received.add(new State.Received(gift.giftId, quantity, System.currentTimeMillis()));
        }
        return answer;
    }

    /** Tells the users in the room (its IM chat room) that its seats changed. */
    static void seatsChanged(State.Room room) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", "rtc:seat:update");
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("groupId", room.roomId);
        packet.put("targetId", room.roomId);
        packet.put("msg", msg);
        RongIMClient.getInstance().receiveFromServer(Message.obtain(room.roomId,
                Conversation.ConversationType.CHATROOM,
                CommandMessage.obtain("rtc:seat:update", new Gson().toJson(packet))));
    }

    /** The call's room, when the calling user owns it. */
    private static State.Room ownRoom(State state, BackendServer.Call call) throws ApiError {
        State.User me = call.me();
        State.Room room = RoomRoutes.room(state, call);
        if (!room.ownerId.equals(me.userId)) {
            throw new ApiError("NO_PERMISSION", "Only the room's owner may do that");
        }
        return room;
    }
}
