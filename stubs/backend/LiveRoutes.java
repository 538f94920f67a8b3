// Stand-in for the app's HTTP API server: going live (app/http/RoomApi). A user who may go live
// (VoiceRoomRoutes' getLive: a bound phone, the real-name check, a family) starts a live in their
// personal room (type 302, made on their first live) under a name, category and cover; the live
// is recorded: when, how long, the stardust gifts brought the anchor, who sent gifts, who spoke on
// a seat and who followed the anchor meanwhile. Stopping it (the anchor leaving) ends the record;
// the settlement shows the room's last live and the history the user's lives. Viewers of a live
// that ended get the other personal rooms on air. The owner or a manager opens or closes a party
// room. The rooms learn each change from single:rtc:live:status and rtc:live:status (RoomNotices).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class LiveRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/single/startLive", call -> {
            State.User me = call.me();
            State.Category category = state.category(call.require("categoryId"));
            String name = call.require("roomName").trim();
            if (me.phone == null || me.phone.isEmpty() || !me.realNameAuth || me.familyId.isEmpty()) {
                throw new ApiError("NO_PERMISSION", "Bind a phone, pass the real-name check and join a family first");
            }
            if (category == null || name.isEmpty()) {
                throw new ApiError("PARAM_ERROR", "Choose a title and a category");
            }
            State.Room room = personalRoom(state, me);
            if (room == null) {
                room = state.addRoom(me, name, category);
                room.roomType = 302;
            }
            room.roomName = name;
            room.categoryId = category.categoryId;
            room.roomCover = call.param("roomCover") == null ? room.roomCover : call.param("roomCover");
            room.live = true;
            if (room.liveRecord == null) {
                State.LiveRecord record = new State.LiveRecord();
                record.liveId = "l" + (state.liveRecords.size() + 1);
                record.userId = me.userId;
                record.roomId = room.roomId;
                record.beginTime = System.currentTimeMillis();
                state.liveRecords.add(record);
                room.liveRecord = record;
            }
            status(room, me, "single:rtc:live:status", 1);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("roomId", room.roomId);
            answer.put("singleRtcHisId", room.liveRecord.liveId);
            return answer;
        });
        // Every room exit asks this: it ends a live only for its anchor.
        server.route("api-app/v1/rtc/single/stopLive", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            if (room.liveRecord != null && room.ownerId.equals(me.userId)) {
                room.liveRecord.endTime = System.currentTimeMillis();
                room.liveRecord = null;
                room.live = false;
                status(room, me, "single:rtc:live:status", 0);
            }
            return null;
        });
        server.route("api-app/v1/rtc/single/getIncome", call -> {
            State.Room room = RoomRoutes.room(state, call);
            State.LiveRecord last = null;
            for (State.LiveRecord record : state.liveRecords) {
                last = record.roomId.equals(room.roomId) ? record : last;
            }
            if (last == null) {
                throw new ApiError("OPERATION_FAILED", "This room has not been live");
            }
            return settle(state, last);
        });
        server.route("api-app/v1/rtc/single/getMyLiveHis", call -> {
            State.User me = call.me();
            List<Map<String, Object>> lives = new ArrayList<>();
            for (State.LiveRecord record : state.liveRecords) {
                if (record.userId.equals(me.userId)) {
                    lives.add(0, settle(state, record));
                }
            }
            return ConfigRoutes.list(RoomRoutes.page(lives, call));
        });
        server.route("api-app/v1/rtc/single/getSingleRtcRoomSuggestList", call -> {
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : RoomRoutes.byHeat(state, null)) {
                if (room.roomType == 302 && room.liveRecord != null) {
                    rooms.add(room);
                }
            }
            return ConfigRoutes.list(RoomRoutes.roomPages(state, rooms));
        });
        server.route("api-app/v1/rtc/startLive", call -> live(state, call, true));
        server.route("api-app/v1/rtc/stopLive", call -> live(state, call, false));
    }

    /** Gifts the anchor received on air count toward the live (VoiceRoomRoutes' gift routes). */
    static void given(State.Room room, State.User giver, State.User receiver, long value) {
        if (room.liveRecord != null && room.liveRecord.userId.equals(receiver.userId)) {
            room.liveRecord.income += value;
            room.liveRecord.giftSenders.add(giver.userId);
        }
    }

    private static State.Room personalRoom(State state, State.User user) {
        for (State.Room room : state.rooms.values()) {
            if (room.ownerId.equals(user.userId) && room.roomType == 302) {
                return room;
            }
        }
        return null;
    }

    private static Object live(State state, BackendServer.Call call, boolean live) throws ApiError {
        State.Room room = RoomNotices.managed(state, call, 3);
        if (room.roomType == 302) {
            throw new ApiError("OPERATION_FAILED", "A personal room goes live with its anchor");
        }
        room.live = live;
        status(room, call.me(), "rtc:live:status", live ? 1 : 0);
        return null;
    }

    private static void status(State.Room room, State.User sender, String type, int status) {
        RoomNotices.send(room, sender, type, "status", status);
    }

    /** A live as LiveSettleEntity reads it, with the anchor's lives of that day. */
    private static Map<String, Object> settle(State state, State.LiveRecord record) {
        long end = record.endTime == 0 ? System.currentTimeMillis() : record.endTime;
        long dayStart = record.beginTime - record.beginTime % (24L * 3600 * 1000);
        int rounds = 0;
        long todayTotal = 0;
        for (State.LiveRecord other : state.liveRecords) {
            if (other.userId.equals(record.userId) && other.beginTime >= dayStart && other.beginTime <= record.beginTime) {
                rounds++;
                todayTotal += (other.endTime == 0 ? System.currentTimeMillis() : other.endTime) - other.beginTime;
            }
        }
        int fans = 0;
        for (State.Follow follow : state.follows) {
            fans += follow.toUserId.equals(record.userId) && follow.time >= record.beginTime && follow.time <= end ? 1 : 0;
        }
        Map<String, Object> settle = new LinkedHashMap<>();
        settle.put("liveBeginTime", record.beginTime);
        settle.put("liveDuration", end - record.beginTime);
        settle.put("pinkDiamondFlow", String.valueOf(record.income));
        settle.put("sendGiftPeople", String.valueOf(record.giftSenders.size()));
        settle.put("speakPeople", String.valueOf(record.speakers.size()));
        settle.put("favoritePeople", String.valueOf(fans));
        settle.put("todayRoundNum", String.valueOf(rounds));
        settle.put("todayTotalTimeMillis", todayTotal);
        return settle;
    }
}
