// Stand-in for the app's HTTP API server: PKs (app/http/RoomApi's battle calls). The PK lengths on
// offer; a room owner starting and finishing a PK inside the room (seats 1-4 against seats 5-8,
// each camp scored by the gifts its seats received since the start); the rooms a PK may be held
// against (searched by name or number), one room's PK state, inviting another room (or a random
// one of those open to matching), the invited room's owner accepting or refusing, the inviter
// cancelling, either owner finishing (each room scored by the gifts sent in it since the start),
// the listen switch and the matching switch; both kinds of records. A PK whose time is up is
// settled at the next call. The rooms hear it as the real server tells them, through their IM
// chat rooms: rtc:battle:roomin:status, rtc:battle:roomcross:cmd (101 invited, 302 cancelled,
// 303 refused), rtc:battle:roomcross:status (201 started, 301 over) and
// rtc:battle:roomcross:listen:status; a PK's end names its MVP (the top giver) and each camp's
// givers; a gift during a PK inside a room tells it each seat holder's score
// (rtc:battle:roomin:schange). While a PK runs, its rooms' chat room entries hold each camp's
// score and givers (leftCampScore, rightCampScore, leftCampVipUsers, rightCampVipUsers). The
// room's details carry its PK switches and running PK, its seats their holders' PK scores.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.BackendServer.ApiError;

class BattleRoutes {

    private static final String[] KIND_NAMES = {"In room", "Between rooms", "Between personal rooms"};

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v2/config/getBattleRoomInConfig", call -> {
            List<Map<String, Object>> times = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, Long> kind : state.battleMinutes.entrySet()) {
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("type", kind.getKey());
                time.put("configName", KIND_NAMES[Math.min(i++, KIND_NAMES.length - 1)]);
                time.put("duration", kind.getValue());
                times.add(time);
            }
            return ConfigRoutes.list(times);
        });
        server.route("api-app/v1/rtc/startBattleRoomIn", call -> {
            State.Room room = battleRoom(state, call);
            State.Battle battle = newBattle(state, room, null, call);
            battle.status = 201;
            battle.startTime = System.currentTimeMillis();
            GameNotices.toRoom(room.roomId, status(state, battle, "rtc:battle:roomin:status"), null);
            campEntries(state, battle);
            return null;
        });
        server.route("api-app/v1/rtc/finishBattleRoomIn", call -> {
            State.Room room = ownRoom(state, call);
            State.Battle battle = running(state, room.roomId);
            if (battle == null || battle.targetRoomId != null) {
                throw new ApiError("OPERATION_FAILED", "No PK is running in the room");
            }
            finish(state, battle);
            return null;
        });
        server.route("api-app/v1/rtc/getBattleRoomInHis", call -> records(state, call, false));
        server.route("api-app/v1/rtc/getBattleRoomCrossHis", call -> records(state, call, true));
        server.route("api-app/v1/rtc/getBattleRoomCrossList", call -> {
            settle(state);
            String mine = call.require("roomId");
            String keyword = call.param("keyword");
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (State.Room room : RoomRoutes.byHeat(state, null)) {
                if (!room.roomId.equals(mine) && (keyword == null || room.roomName.contains(keyword)
                        || room.roomNo.equals(keyword))) {
                    rooms.add(crossStatus(state, room));
                }
            }
            return ConfigRoutes.list(RoomRoutes.page(rooms, call));
        });
        server.route("api-app/v1/rtc/getBattleRoomCrossStatus", call -> {
            settle(state);
            return crossStatus(state, RoomRoutes.room(state, call));
        });
        server.route("api-app/v1/rtc/startBattleRoomCross", call -> {
            State.Room room = battleRoom(state, call);
            State.Room target = state.rooms.get(String.valueOf(call.param("targetRoomId")));
            if (call.param("targetRoomId") == null) {
                // Random: one of the other rooms open to matching and free now.
                List<State.Room> open = new ArrayList<>();
                for (State.Room other : state.rooms.values()) {
                    if (other != room && state.battleMatchRooms.contains(other.roomId) && free(state, other)) {
                        open.add(other);
                    }
                }
                if (open.isEmpty()) {
                    throw new ApiError("OPERATION_FAILED", "No room is open to a PK now");
                }
                target = open.get(new Random().nextInt(open.size()));
            }
            if (target == null || target == room || !free(state, target)) {
                throw new ApiError("OPERATION_FAILED", "That room cannot take a PK now");
            }
            State.Battle battle = newBattle(state, room, target, call);
            battle.status = 101;
            command(state, battle, 101);
            return null;
        });
        server.route("api-app/v1/rtc/decideBattleRoomCross", call -> {
            State.Room room = ownRoom(state, call);
            State.Battle battle = battle(state, call.require("battleId"));
            if (battle == null || battle.status != 101 || !room.roomId.equals(battle.targetRoomId)) {
                throw new ApiError("OPERATION_FAILED", "The invitation is no longer open");
            }
            if (call.intParam("decision", 0) == 1) {
                battle.status = 201;
                battle.startTime = System.currentTimeMillis();
                tellBoth(battle, status(state, battle, "rtc:battle:roomcross:status"));
                campEntries(state, battle);
            } else {
                battle.status = 302;
                command(state, battle, 303);
            }
            return null;
        });
        server.route("api-app/v1/rtc/cancelBattleRoomCross", call -> {
            State.Room room = ownRoom(state, call);
            for (State.Battle battle : state.battles) {
                if (battle.status == 101 && room.roomId.equals(battle.roomId)) {
                    battle.status = 302;
                    command(state, battle, 302);
                }
            }
            return null;
        });
        server.route("api-app/v1/rtc/finishBattleRoomCross", call -> {
            State.Room room = ownRoom(state, call);
            State.Battle battle = running(state, room.roomId);
            if (battle == null || battle.targetRoomId == null) {
                throw new ApiError("OPERATION_FAILED", "No PK with another room is running");
            }
            finish(state, battle);
            return null;
        });
        server.route("api-app/v1/rtc/setBattleCrossMatchEnabled", call -> {
            State.Room room = ownRoom(state, call);
            if (call.intParam("enabled", 0) == 1) {
                state.battleMatchRooms.add(room.roomId);
            } else {
                state.battleMatchRooms.remove(room.roomId);
            }
            return null;
        });
        server.route("api-app/v1/rtc/setBattleRoomCrossListenStatus", call -> {
            State.Room room = ownRoom(state, call);
            State.Battle battle = running(state, room.roomId);
            if (battle == null || battle.targetRoomId == null) {
                throw new ApiError("OPERATION_FAILED", "No PK with another room is running");
            }
            battle.enableListen = call.intParam("enableListen", 1) == 1 ? 1 : 0;
            tellBoth(battle, GameNotices.msg("rtc:battle:roomcross:listen:status", "enableListen", battle.enableListen));
            return null;
        });
    }

    /**
     * The room's PK part of its details (RoomInfoEntity): whether it may hold PKs and shows the
     * hourly rank, its running PK, and in the room part the PK state (1 inside, 2 between rooms)
     * and the matching switch.
     */
    static void roomInfo(State state, State.Room room, Map<String, Object> info, Map<String, Object> detail) {
        settle(state);
        info.put("battleEnabled", state.battleRooms.contains(room.roomId));
        info.put("hourRankEnabled", state.hourRankRooms.contains(room.roomId) ? 1 : 0);
        State.Battle battle = running(state, room.roomId);
        detail.put("roomPkIsOpen", battle == null ? 0 : battle.targetRoomId == null ? 1 : 2);
        detail.put("battleMatchEnabled", state.battleMatchRooms.contains(room.roomId) ? 1 : 0);
        if (battle != null && battle.targetRoomId == null) {
            info.put("battleRoomIn", record(state, battle));
        } else if (battle != null) {
            Map<String, Object> cross = record(state, battle);
            State.Room first = state.rooms.get(battle.roomId);
            State.Room second = state.rooms.get(battle.targetRoomId);
            cross.put("roomId", first.roomId);
            cross.put("roomCover", first.roomCover);
            cross.put("targetRoomId", second.roomId);
            cross.put("targetRoomCover", second.roomCover);
            cross.put("enableListen", battle.enableListen);
            info.put("battleRoomCross", cross);
        }
    }

    /** The call's room, when the calling user owns it and it may hold PKs, with no PK going on. */
    private static State.Room battleRoom(State state, BackendServer.Call call) throws ApiError {
        State.Room room = ownRoom(state, call);
        if (!state.battleRooms.contains(room.roomId)) {
            throw new ApiError("NO_PERMISSION", "This room may not hold PKs");
        }
        if (!free(state, room)) {
            throw new ApiError("OPERATION_FAILED", "A PK is already going on in the room");
        }
        return room;
    }

    private static State.Room ownRoom(State state, BackendServer.Call call) throws ApiError {
        settle(state);
        State.Room room = RoomRoutes.room(state, call);
        if (!room.ownerId.equals(call.me().userId)) {
            throw new ApiError("NO_PERMISSION", "Only the room's owner may do that");
        }
        return room;
    }

    private static State.Battle newBattle(State state, State.Room room, State.Room target, BackendServer.Call call) {
        State.Battle battle = new State.Battle();
        battle.battleId = "b" + (state.battles.size() + 1);
        battle.roomId = room.roomId;
        battle.targetRoomId = target == null ? null : target.roomId;
        battle.topic = call.param("topic") == null ? "PK" : call.param("topic");
        String kind = target == null ? "4" : room.roomType == 302 ? "6" : "5";
        long asked = call.intParam("duration", 0);
        battle.duration = asked > 0 ? asked : state.battleMinutes.getOrDefault(kind, 5L) * 60_000L;
        state.battles.add(battle);
        return battle;
    }

    /** No PK waits or runs with the room in it. */
    private static boolean free(State state, State.Room room) {
        for (State.Battle battle : state.battles) {
            if ((battle.status == 101 || battle.status == 201)
                    && (room.roomId.equals(battle.roomId) || room.roomId.equals(battle.targetRoomId))) {
                return false;
            }
        }
        return true;
    }

    private static State.Battle running(State state, String roomId) {
        for (State.Battle battle : state.battles) {
            if (battle.status == 201 && (roomId.equals(battle.roomId) || roomId.equals(battle.targetRoomId))) {
                return battle;
            }
        }
        return null;
    }

    private static State.Battle battle(State state, String battleId) {
        for (State.Battle battle : state.battles) {
            if (battle.battleId.equals(battleId)) {
                return battle;
            }
        }
        return null;
    }

    /** Settles the PKs whose time is up. */
    static void settle(State state) {
        for (State.Battle battle : new ArrayList<>(state.battles)) {
            if (battle.status == 201 && System.currentTimeMillis() >= battle.startTime + battle.duration) {
                finish(state, battle);
            }
        }
    }

    /**
     * A gift was given in the room: a PK running there has its camp entries set anew; inside the
     * room, the room hears each seat holder's score (rtc:battle:roomin:schange).
     */
    static void given(State state, State.Room room) {
        State.Battle battle = running(state, room.roomId);
        if (battle != null) {
            campEntries(state, battle);
        }
        if (battle != null && battle.targetRoomId == null) {
            GameNotices.toRoom(room.roomId, GameNotices.msg("rtc:battle:roomin:schange",
                    "userScoreList", seatScores(state, battle, room)), null);
        }
    }

    /**
     * The holders of seats 1-8, each with their camp (1 left, 2 right) and what the gifts they
     * received in the room since the PK's start are worth (RtcBattleRoomInScoreChangeMsg.CampUserScore).
     */
    private static List<Map<String, Object>> seatScores(State state, State.Battle battle, State.Room room) {
        List<Map<String, Object>> scores = new ArrayList<>();
        for (int seat = 1; seat <= 8; seat++) {
            if (room.seats[seat] != null) {
                Map<String, Object> score = new LinkedHashMap<>();
                score.put("camp", seat <= 4 ? 1 : 2);
                score.put("score", seatScore(state, room, room.seats[seat]));
                score.put("userId", room.seats[seat]);
                scores.add(score);
            }
        }
        return scores;
    }

    /** What the gifts a seat holder received in the room since its PK inside the room started are worth (0 without one). */
    static long seatScore(State state, State.Room room, String userId) {
        State.Battle battle = running(state, room.roomId);
        return battle == null || battle.targetRoomId != null ? 0
                : score(RoomRankRoutes.senders(state, room.roomId, userId, battle.startTime, Long.MAX_VALUE));
    }

    /**
     * The givers of each camp (left, right) by what they gave it since the PK's start, most first:
     * inside a room, gifts to seats 1-4 against seats 5-8; between rooms, gifts in each room.
     */
    private static List<List<Map.Entry<String, Long>>> camps(State state, State.Battle battle) {
        List<Map<String, Long>> spent = java.util.Arrays.asList(new LinkedHashMap<>(), new LinkedHashMap<>());
        State.Room room = state.rooms.get(battle.roomId);
        for (State.GiftSend send : state.giftSends) {
            int camp = -1;
            if (send.time >= battle.startTime && battle.targetRoomId == null && send.roomId.equals(room.roomId)) {
                int seat = java.util.Arrays.asList(room.seats).indexOf(send.receiverId);
                camp = seat >= 1 && seat <= 4 ? 0 : seat >= 5 ? 1 : -1;
            } else if (send.time >= battle.startTime && battle.targetRoomId != null) {
                camp = send.roomId.equals(battle.roomId) ? 0 : send.roomId.equals(battle.targetRoomId) ? 1 : -1;
            }
            if (camp >= 0) {
                spent.get(camp).merge(send.senderId, send.value, Long::sum);
            }
        }
        List<List<Map.Entry<String, Long>>> camps = new ArrayList<>();
        for (Map<String, Long> camp : spent) {
            List<Map.Entry<String, Long>> givers = new ArrayList<>(camp.entrySet());
            givers.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            camps.add(givers);
        }
        return camps;
    }

    private static long score(List<Map.Entry<String, Long>> camp) {
        return camp.stream().mapToLong(Map.Entry::getValue).sum();
    }

    /** Sets the PK's rooms' chat room entries: each camp's score and its givers (UserSimpleInfo by user id). */
    private static void campEntries(State state, State.Battle battle) {
        List<List<Map.Entry<String, Long>>> camps = camps(state, battle);
        List<Map<String, Object>> vips = new ArrayList<>();
        for (List<Map.Entry<String, Long>> camp : camps) {
            Map<String, Object> users = new LinkedHashMap<>();
            for (Map.Entry<String, Long> giver : camp) {
                State.User user = state.users.get(giver.getKey());
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userId", user.userId);
                info.put("userName", user.userName);
                info.put("userAvatar", user.userAvatar);
                info.put("score", giver.getValue());
                users.put(user.userId, info);
            }
            vips.add(users);
        }
        for (String roomId : new String[]{battle.roomId, battle.targetRoomId}) {
            if (roomId != null) {
                RoomNotices.entries(roomId, "leftCampScore", score(camps.get(0)), "rightCampScore", score(camps.get(1)),
                        "leftCampVipUsers", vips.get(0), "rightCampVipUsers", vips.get(1));
            }
        }
    }

    /**
     * Scores the PK by the gifts since its start, ends it and tells its rooms the result, with the
     * MVP (the top giver) and each camp's givers.
     */
    private static void finish(State state, State.Battle battle) {
        List<List<Map.Entry<String, Long>>> camps = camps(state, battle);
        battle.leftScore = score(camps.get(0));
        battle.rightScore = score(camps.get(1));
        battle.result = Long.compare(battle.rightScore, battle.leftScore);
        battle.status = 301;
        Map<String, Object> msg = status(state, battle, battle.targetRoomId == null
                ? "rtc:battle:roomin:status" : "rtc:battle:roomcross:status");
        Map.Entry<String, Long> mvp = null;
        for (int i = 0; i < 2; i++) {
            List<Map<String, Object>> vips = new ArrayList<>();
            for (Map.Entry<String, Long> giver : camps.get(i)) {
                vips.add(battleVip(state.users.get(giver.getKey()), giver.getValue()));
                mvp = mvp == null || giver.getValue() > mvp.getValue() ? giver : mvp;
            }
            msg.put(i == 0 ? "leftCampVip" : "rightCampVip", vips);
        }
        if (mvp != null) {
            msg.put("mvpUser", battleVip(state.users.get(mvp.getKey()), mvp.getValue()));
        }
        if (battle.targetRoomId == null) {
            GameNotices.toRoom(battle.roomId, msg, null);
        } else {
            tellBoth(battle, msg);
        }
    }

    /** A giver as the PK's end names them (RtcBattleRoomInStatusMsg.BattleVip). */
    private static Map<String, Object> battleVip(State.User user, long score) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userId", Long.parseLong(user.userId));
        card.put("userNo", user.userNo);
        card.put("userName", user.userName);
        card.put("userAvatar", user.userAvatar);
        card.put("userSex", user.userSex);
        card.put("wealthLevel", user.wealthLevel);
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("score", score);
        vip.put("userCardVO", card);
        return vip;
    }

    /** The PK's status notice (RtcBattleRoomInStatusMsg). */
    private static Map<String, Object> status(State state, State.Battle battle, String type) {
        Map<String, Object> msg = GameNotices.msg(type, "battleId", battle.battleId, "topic", battle.topic,
                "duration", battle.duration, "battleStatus", battle.status, "battleResult", battle.result,
                "enableListen", battle.enableListen);
        msg.put("roomUserName", state.users.get(state.rooms.get(battle.roomId).ownerId).userName);
        if (battle.targetRoomId != null) {
            msg.put("targetRoomUserName", state.users.get(state.rooms.get(battle.targetRoomId).ownerId).userName);
        }
        return msg;
    }

    /**
     * Tells both rooms of a PK between rooms about the invitation (RtcBattleRoomCrossCmdMsg): each
     * hears the other room in "room".
     */
    private static void command(State state, State.Battle battle, int cmdType) {
        for (String roomId : new String[]{battle.roomId, battle.targetRoomId}) {
            State.Room other = state.rooms.get(roomId.equals(battle.roomId) ? battle.targetRoomId : battle.roomId);
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("roomId", other.roomId);
            room.put("roomNo", other.roomNo);
            room.put("roomName", other.roomName);
            room.put("roomCover", other.roomCover);
            Map<String, Object> msg = GameNotices.msg("rtc:battle:roomcross:cmd", "cmdType", cmdType,
                    "battleId", battle.battleId, "roomId", battle.roomId, "targetRoomId", battle.targetRoomId,
                    "topic", battle.topic, "duration", battle.duration, "room", room);
            GameNotices.toRoom(roomId, msg, null);
        }
    }

    private static void tellBoth(State.Battle battle, Map<String, Object> msg) {
        GameNotices.toRoom(battle.roomId, msg, null);
        GameNotices.toRoom(battle.targetRoomId, msg, null);
    }

    /** A room as the PK room list shows it: battleStatus 1 free to invite, 2 in a PK, 0 holds none. */
    private static Map<String, Object> crossStatus(State state, State.Room room) {
        State.Category category = state.category(room.categoryId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("roomId", room.roomId);
        item.put("roomName", room.roomName);
        item.put("roomCover", room.roomCover);
        item.put("categoryName", category == null ? "" : category.categoryName);
        item.put("battleStatus", !state.battleRooms.contains(room.roomId) ? 0 : free(state, room) ? 1 : 2);
        return item;
    }

    /** The room's finished PKs of the kind, newest first (BattleRoomIn). */
    private static Map<String, Object> records(State state, BackendServer.Call call, boolean cross) throws ApiError {
        settle(state);
        State.Room room = RoomRoutes.room(state, call);
        List<Map<String, Object>> records = new ArrayList<>();
        for (State.Battle battle : state.battles) {
            if (battle.status == 301 && (battle.targetRoomId != null) == cross
                    && (room.roomId.equals(battle.roomId) || room.roomId.equals(battle.targetRoomId))) {
                records.add(0, record(state, battle));
            }
        }
        return ConfigRoutes.list(RoomRoutes.page(records, call));
    }

    private static Map<String, Object> record(State state, State.Battle battle) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("battleId", battle.battleId);
        record.put("battleStatus", battle.status);
        record.put("topic", battle.topic);
        record.put("createTime", battle.startTime);
        record.put("duration", battle.duration);
        record.put("leftCampScore", battle.leftScore);
        record.put("rightCampScore", battle.rightScore);
        record.put("winStatus", battle.result);
        record.put("roomName", state.rooms.get(battle.roomId).roomName);
        record.put("roomUserName", state.users.get(state.rooms.get(battle.roomId).ownerId).userName);
        if (battle.targetRoomId != null) {
            record.put("targetRoomName", state.rooms.get(battle.targetRoomId).roomName);
            record.put("targetRoomUserName", state.users.get(state.rooms.get(battle.targetRoomId).ownerId).userName);
        }
        return record;
    }
}
