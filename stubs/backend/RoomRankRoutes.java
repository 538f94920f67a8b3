// Stand-in for the app's HTTP API server: the ranks made from the gifts sent in rooms (State's
// giftSends, written as each room gift is sent): a room's diamond rank of the day (its senders by
// what they spent today), yesterday's MVP (yesterday's top sender there), the hourly rank of the
// open rooms (gifts this hour, then heat) with the platform rank page, a user's most loving senders
// (HotLoveRankApi), and the activity ranks of rooms and of families (their members' gifts
// received).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RoomRankRoutes {

    static final long DAY = 24L * 3600 * 1000;
    static final long HOUR = 3600L * 1000;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getDiamondRankDay", call -> {
            String roomId = RoomRoutes.room(state, call).roomId;
            long today = System.currentTimeMillis() / DAY * DAY;
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Map.Entry<String, Long> sender : senders(state, roomId, null, today, today + DAY)) {
                State.User user = state.users.get(sender.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rankNo", rank.size() + 1);
                item.put("userId", user.userId);
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                item.put("wealthLevel", user.wealthLevel);
                item.put("amount", String.valueOf(sender.getValue()));
                rank.add(item);
            }
            return ConfigRoutes.list(rank);
        });
        server.route("api-app/v1/rtc/getYesterdayDiamondRankMVP", call -> {
            State.Room room = RoomRoutes.room(state, call);
            long today = System.currentTimeMillis() / DAY * DAY;
            List<Map.Entry<String, Long>> senders = senders(state, room.roomId, null, today - DAY, today);
            if (senders.isEmpty()) {
                return null;
            }
            State.User user = state.users.get(senders.get(0).getKey());
            Map<String, Object> mvp = new LinkedHashMap<>();
            mvp.put("userId", user.userId);
            mvp.put("userName", user.userName);
            mvp.put("userAvatar", user.userAvatar);
            mvp.put("userSex", user.userSex);
            mvp.put("role", RoomNotices.role(room, user.userId));
            return mvp;
        });
        server.route("api-app/v1/rank/getRtcHourRank", call -> {
            long hour = System.currentTimeMillis() / HOUR * HOUR;
            List<State.Room> rooms = RoomRoutes.byHeat(state, null);
            rooms.sort((a, b) -> Long.compare(value(state, b.roomId, hour), value(state, a.roomId, hour)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Room room : rooms.subList(0, Math.min(10, rooms.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rankNo", list.size() + 1);
                item.put("roomId", room.roomId);
                item.put("roomName", room.roomName);
                item.put("roomCover", room.roomCover);
                item.put("needPass", room.password.isEmpty() ? 0 : 1);
                list.add(item);
            }
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("hourRank", state.rtcRankUrl);
            rank.put("list", list);
            return rank;
        });
        server.route("api-app/v1/rank/getHotLoveLeaderboardList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> sender : senders(state, null, call.require("userId"), 0, Long.MAX_VALUE)) {
                State.User user = state.users.get(sender.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user.userId);
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/activity/getFlowerRoomRank", call -> {
            List<State.Room> rooms = new ArrayList<>(state.rooms.values());
            rooms.sort((a, b) -> Long.compare(value(state, b.roomId, 0), value(state, a.roomId, 0)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Room room : rooms) {
                if (value(state, room.roomId, 0) > 0) {
                    list.add(activityRank(list.size() + 1, room.roomId, room.roomName, room.roomCover, room.roomNo));
                }
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/activity/getPeakFamilyRank", call -> {
            List<State.Family> families = new ArrayList<>(state.families);
            families.sort((a, b) -> Long.compare(familyValue(state, b), familyValue(state, a)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Family family : families) {
                if (familyValue(state, family) > 0) {
                    list.add(activityRank(list.size() + 1, family.familyId, family.familyName, family.familyLogo, family.familyNo));
                }
            }
            return list;
        });
    }

    /** Records a gift sent in a room, for the ranks, PK scores and gift pavilions. */
    static void giftSent(State state, State.Room room, State.User sender, State.User receiver, State.Gift gift, int quantity) {
        State.GiftSend send = new State.GiftSend();
        send.senderId = sender.userId;
        send.receiverId = receiver.userId;
        send.roomId = room.roomId;
        send.giftId = gift.giftId;
        send.quantity = quantity;
        send.value = gift.giftValue * quantity;
        send.time = System.currentTimeMillis();
        state.giftSends.add(send);
    }

    /** The senders of the gifts (in the room, to the receiver, when given) sent in [from, to), most spent first. */
    static List<Map.Entry<String, Long>> senders(State state, String roomId, String receiverId, long from, long to) {
        Map<String, Long> spent = new LinkedHashMap<>();
        for (State.GiftSend send : state.giftSends) {
            if ((roomId == null || roomId.equals(send.roomId)) && (receiverId == null || receiverId.equals(send.receiverId))
                    && send.time >= from && send.time < to) {
                spent.merge(send.senderId, send.value, Long::sum);
            }
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(spent.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** What the gifts sent in the room since the time are worth. */
    private static long value(State state, String roomId, long since) {
        long value = 0;
        for (State.GiftSend send : state.giftSends) {
            value += send.roomId.equals(roomId) && send.time >= since ? send.value : 0;
        }
        return value;
    }

    private static long familyValue(State state, State.Family family) {
        long value = 0;
        for (State.GiftSend send : state.giftSends) {
            State.User receiver = state.users.get(send.receiverId);
            value += receiver != null && family.familyId.equals(receiver.familyId) ? send.value : 0;
        }
        return value;
    }

    private static Map<String, Object> activityRank(int rank, String id, String name, String image, String number) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("rank", rank);
        item.put("id", id);
        item.put("name", name);
        item.put("imgUrl", image);
        item.put("roomNo", number);
        return item;
    }
}
