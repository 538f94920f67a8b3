// Stand-in for the app's HTTP API server: the user's own rooms (the list, the choices for a new
// room, creating one in the chosen category, owned by the user), whether the user may go live in
// a personal room (a bound phone, the real-name check and a family first), and the in-room calls
// of app/http/RoomApi beside the room's details and seats: the room card's details; a user's
// opened wishes; gifts sent to users in the room (each receiver gets the gift, paid once per
// receiver as gift/sendVoiceGift pays, and it counts toward the receiver's open wish for it, the
// heart values, the sender's contribution, an auction's bids, a running PK's camps, the room's
// heat (its chat room entry) and a live's income); the room's
// managers opening or closing the public chat, turning the heart values on or off, locking or
// unlocking a seat and kicking a user out (for a time, or for good); a seated user summoning
// their fans. After a seat changes the server tells the room, as the real one does through the IM
// service's chat room: a command "rtc:seat:update" that makes the room screens load the seats
// again; the chat and heart-value switches and a kick-out reach the room as rtc:change:ce,
// rtc:change:se and live:user:black.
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

    /** The room types a user may create: the kinds of voice room the app has screens for. */
    static final Map<Integer, String> ROOM_TYPES = new LinkedHashMap<>();

    static {
        ROOM_TYPES.put(0, "Party");
        ROOM_TYPES.put(101, "Blind date");
        ROOM_TYPES.put(301, "Auction");
        ROOM_TYPES.put(303, "Wedding");
    }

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
        server.route("api-app/v1/rtc/getMyRooms", call -> {
            State.User me = call.me();
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (State.Room room : state.rooms.values()) {
                if (RoomNotices.role(room, me.userId) >= 2) {
                    State.Category category = state.category(room.categoryId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("roomId", room.roomId);
                    item.put("roomNo", room.roomNo);
                    item.put("roomName", room.roomName);
                    item.put("roomCover", room.roomCover);
                    item.put("roomHeat", String.valueOf(state.heat(room)));
                    item.put("categoryId", room.categoryId);
                    item.put("categoryName", category == null ? "" : category.categoryName);
                    item.put("isOpen", room.live ? 1 : 0);
                    item.put("roomRole", RoomNotices.role(room, me.userId));
                    rooms.add(item);
                }
            }
            return ConfigRoutes.list(rooms);
        });
        server.route("api-app/v1/rtc/getAuthRtcConfig", call -> {
            call.me();
            List<Map<String, Object>> categories = new ArrayList<>();
            for (State.Category category : state.categories) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("categoryId", category.categoryId);
                item.put("categoryName", category.categoryName);
                categories.add(item);
            }
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<Integer, String> type : ROOM_TYPES.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomType", type.getKey());
                item.put("roomTypeName", type.getValue());
                types.add(item);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("rtcRoomCategories", categories);
            config.put("rtcRoomTypes", types);
            return config;
        });
        server.route("api-app/v1/rtc/createRoom", call -> {
            State.User me = call.me();
            State.Category category = state.category(call.require("categoryId"));
            String name = call.require("roomName").trim();
            int roomType = call.intParam("roomType", 0);
            if (category == null || name.isEmpty() || !ROOM_TYPES.containsKey(roomType)) {
                throw new ApiError("OPERATION_FAILED", "Choose a name, a category and a room type");
            }
            State.Room room = state.addRoom(me, name, category);
            room.roomType = roomType;
            String cover = call.param("roomCover");
            room.roomCover = cover == null ? "" : cover;
            return null;
        });
        server.route("api-app/v1/rtc/single/getLive", call -> {
            State.User me = call.me();
            // 1 may go live; else the step still missing: 2 bind a phone, 3 pass the real-name
            // check, 4 join a family.
            int passType = me.phone == null || me.phone.isEmpty() ? 2 : !me.realNameAuth ? 3
                    : me.familyId.isEmpty() ? 4 : 1;
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("passType", passType);
            if (passType == 1) {
                Map<String, Object> setting = new LinkedHashMap<>();
                State.Room own = null;
                for (State.Room room : state.rooms.values()) {
                    if (room.ownerId.equals(me.userId) && room.roomType == 302) {
                        own = room;
                    }
                }
                setting.put("roomName", own == null ? null : own.roomName);
                setting.put("roomCover", own == null ? "" : own.roomCover);
                for (State.Family family : state.families) {
                    if (family.familyId.equals(me.familyId)) {
                        setting.put("familyName", family.familyName);
                    }
                }
                List<Map<String, Object>> categories = new ArrayList<>();
                for (State.Category category : state.categories) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("categoryId", category.categoryId);
                    item.put("categoryName", category.categoryName);
                    categories.add(item);
                }
                setting.put("rtcRoomCategories", categories);
                live.put("singleRtcRoom", setting);
            }
            return live;
        });
        server.route("api-app/v1/rtc/getRoomDetail", call ->
                RoomRoutes.roomInfo(state, RoomRoutes.room(state, call), call.user, false).get("room"));
        server.route("api-app/v1/gift/sendRtcGift", call -> sendToUsers(state, call));
        server.route("api-app/v1/gift/sendRtcUnderMaiGift", call -> sendToUsers(state, call));
        server.route("api-app/v1/rtc/setChatEnabled", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            room.chatEnabled = call.intParam("chatEnabled", room.chatEnabled) == 1 ? 1 : 0;
            RoomNotices.send(room, call.me(), "rtc:change:ce", "chatEnabled", room.chatEnabled);
            return null;
        });
        server.route("api-app/v1/rtc/setScoreEnabled", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            room.scoreEnabled = call.intParam("scoreEnabled", room.scoreEnabled) == 1 ? 1 : 0;
            RoomNotices.send(room, call.me(), "rtc:change:se", "scoreEnabled", room.scoreEnabled);
            return null;
        });
        server.route("api-app/v1/rtc/setBlack", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.User user = state.users.get(call.require("userId"));
            if (user == null || RoomNotices.role(room, user.userId) >= RoomNotices.role(room, call.me().userId)) {
                throw new ApiError("OPERATION_FAILED", "That user cannot be kicked out");
            }
            // duration: milliseconds, -1 for good.
            long duration = Long.parseLong(call.require("duration"));
            room.blacklist.put(user.userId, duration < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + duration);
            room.blackFor.put(user.userId, duration);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("masterUserId", call.me().userId);
            fields.put("masterUserName", call.me().userName);
            RoomNotices.send(room, user, "live:user:black", fields);
            room.online.remove(user.userId);
            RoomQueueRoutes.leaveQueue(room, user);
            int seatNo = RoomNotices.seatOf(room, user.userId);
            if (seatNo >= 0) {
                RoomQueueRoutes.vacate(room, seatNo);
                seatsChanged(room);
            }
            return null;
        });
        server.route("api-app/v1/rtc/conveneFans", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            if (!java.util.Arrays.asList(room.seats).contains(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "Only a user on a seat may summon fans");
            }
            for (State.Follow fan : state.followsOf(me.userId, false)) {
                room.summonedFans.add(fan.userId);
            }
            return null;
        });
        server.route("api-app/v1/rtc/lockSeat", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            int seatNo = call.intParam("seatNo", -1);
            if (seatNo < 1 || seatNo >= room.seats.length || room.seats[seatNo] != null) {
                throw new ApiError("OPERATION_FAILED", "That seat cannot be locked");
            }
            room.lockedSeats.add(seatNo);
            seatsChanged(room);
            return null;
        });
        server.route("api-app/v1/rtc/unlockSeat", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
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
            RoomScoreRoutes.given(state, room, me, receiver, value);
            RoomTypeRoutes.bid(state, room, me, receiver, value);
            LiveRoutes.given(room, me, receiver, value);
            receiver.wallet.merge(Seed.STAR_CHEN, value, Long::sum);
            receiver.received.add(new State.Received(gift.giftId, quantity, System.currentTimeMillis(), me.userId));
            RoomRankRoutes.giftSent(state, room, me, receiver, gift, quantity);
            // The gift counts toward the receiver's open wish for it.
            if (receiver.wish != null && receiver.wish.giftId.equals(gift.giftId)) {
                receiver.wish.currentNum = Math.min(receiver.wish.giftNum, receiver.wish.currentNum + quantity);
            }
        }
        RoomNotices.entries(room.roomId, "heat", state.heat(room));
        BattleRoutes.given(state, room);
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
}
