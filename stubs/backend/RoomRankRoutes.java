// Stand-in for the app's HTTP API server: the ranks made from the gifts sent in rooms (State's
// giftSends, written as each room gift is sent): a room's diamond rank of the day (its senders by
// what they spent in the server's day), yesterday's MVP (the last day's top sender there), the
// hourly rank of the open rooms (gifts this hour, then heat) with the platform rank page, a user's
// most loving senders (HotLoveRankApi), and the activity ranks of rooms and of families (their
// members' gifts received). The rank page (the init config's rtcRankUrl, h5/rank?roomId=...) is
// served as a plain HTML list: the room's senders of the day, or for room 0 the hourly rank. The
// server's schedule turns its day (turnDay, which only a test calls here): the day's rank settles
// and each room whose MVP changed hears rtc:mvp:change through its IM chat room.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomRankRoutes {

    static final long DAY = 24L * 3600 * 1000;
    static final long HOUR = 3600L * 1000;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getDiamondRankDay", call -> {
            String roomId = RoomRoutes.room(state, call).roomId;
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Map.Entry<String, Long> sender : senders(state, roomId, null, state.dayStart, Long.MAX_VALUE)) {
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
            String mvpId = mvp(state, room);
            if (mvpId == null) {
                return null;
            }
            State.User user = state.users.get(mvpId);
            Map<String, Object> mvp = new LinkedHashMap<>();
            mvp.put("userId", user.userId);
            mvp.put("userName", user.userName);
            mvp.put("userAvatar", user.userAvatar);
            mvp.put("userSex", user.userSex);
            mvp.put("role", RoomNotices.role(room, user.userId));
            return mvp;
        });
        server.route("api-app/v1/rank/getRtcHourRank", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Room room : hourRank(state)) {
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

    /** The ten open rooms of the hourly rank: by the gifts sent there this hour, then by heat. */
    private static List<State.Room> hourRank(State state) {
        long hour = System.currentTimeMillis() / HOUR * HOUR;
        List<State.Room> rooms = RoomRoutes.byHeat(state, null);
        rooms.sort((a, b) -> Long.compare(value(state, b.roomId, hour), value(state, a.roomId, hour)));
        return rooms.subList(0, Math.min(10, rooms.size()));
    }

    /** The server's schedule turns its day: rooms whose top sender of the day before changed hear rtc:mvp:change. */
    public static void turnDay(BackendServer backend) {
        State state = backend.state;
        synchronized (state) {
            Map<String, String> mvps = new LinkedHashMap<>();
            for (State.Room room : state.rooms.values()) {
                mvps.put(room.roomId, mvp(state, room));
            }
            state.lastDayStart = state.dayStart;
            state.dayStart = System.currentTimeMillis();
            for (State.Room room : state.rooms.values()) {
                if (!java.util.Objects.equals(mvps.get(room.roomId), mvp(state, room))) {
                    RoomNotices.send(room, null, "rtc:mvp:change", new LinkedHashMap<>());
                }
            }
        }
    }

    private static String mvp(State state, State.Room room) {
        List<Map.Entry<String, Long>> senders = senders(state, room.roomId, null, state.lastDayStart, state.dayStart);
        return senders.isEmpty() ? null : senders.get(0).getKey();
    }

    /** The rank page: the room's senders of the day and what each spent, or for room 0 the hourly rank's rooms. */
    static void page(State state, HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String roomId = query == null ? "0" : query.replaceFirst("^(.*&)?roomId=([^&]*).*$", "$2");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><ol>");
        synchronized (state) {
            if (state.rooms.containsKey(roomId)) {
                for (Map.Entry<String, Long> sender : senders(state, roomId, null, state.dayStart, Long.MAX_VALUE)) {
                    html.append("<li>").append(text(state.users.get(sender.getKey()).userName)).append(" ")
                            .append(sender.getValue()).append("</li>");
                }
            } else {
                for (State.Room room : hourRank(state)) {
                    html.append("<li>").append(text(room.roomName)).append("</li>");
                }
            }
        }
        byte[] body = html.append("</ol></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;");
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
