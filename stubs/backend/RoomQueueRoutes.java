// Stand-in for the app's HTTP API server: the seats and the seat queue of a voice room
// (app/http/RoomApi). Where the mic is not free, a listener who asks for a seat joins the room's
// queue (RoomRoutes' sitSeat); the queue's length and users, leaving it, a manager removing a
// queued user or clearing the queue, seating a queued user, the first in the queue or any user in
// the room, and taking a user off a seat. A seated user mutes or unmutes their own mic; a manager
// turns a seat's mic off or on, sets a seat's countdown and the owner makes a seat the boss seat.
// Auction rooms keep two queues, the auctioned seat's (1) and the guests' seats' (2). Each change
// reaches the room as the notice its screens wait for (RoomNotices): rtc:queue:join / leave /
// clear, rtc:seat:update, rtc:mic:silenced, rtc:mic:disabled, rtc:count:down, rtc:boss:seat.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class RoomQueueRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getQueueUsersCount", call -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("count", RoomRoutes.room(state, call).queue.size());
            return count;
        });
        server.route("api-app/v1/rtc/getQueueUsers", call -> {
            State.Room room = RoomRoutes.room(state, call);
            return ConfigRoutes.list(users(state, room, room.queue));
        });
        server.route("api-app/v1/rtc/leaveQueue", call -> {
            State.Room room = RoomRoutes.room(state, call);
            leaveQueue(room, call.me());
            return null;
        });
        server.route("api-app/v1/rtc/removeQueueUser", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            String userId = call.param("userId");
            if (userId == null) {
                room.queue.clear();
                RoomNotices.send(room, call.me(), "rtc:queue:clear", new LinkedHashMap<>());
            } else {
                leaveQueue(room, state.users.get(userId));
            }
            return null;
        });
        server.route("api-app/v1/rtc/setUserToSeatInQueue", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            if (room.queue.isEmpty()) {
                throw new ApiError("OPERATION_FAILED", "Nobody is waiting for a seat");
            }
            seat(state, room, state.users.get(room.queue.get(0)), freeSeat(room, 1, room.seats.length));
            return null;
        });
        server.route("api-app/v1/rtc/setUserToSeat", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.User user = state.users.get(call.require("userId"));
            if (user == null || !room.online.contains(user.userId)) {
                throw new ApiError("OPERATION_FAILED", "That user is not in the room");
            }
            // A seat number of none (or out of range, such as the online list's 100): any free seat.
            int seatNo = call.intParam("seatNo", -1);
            boolean free = seatNo > 0 && seatNo < room.seats.length && room.seats[seatNo] == null
                    && !room.lockedSeats.contains(seatNo);
            seat(state, room, user, free ? seatNo : freeSeat(room, 1, room.seats.length));
            return null;
        });
        server.route("api-app/v1/rtc/removeSeatUser", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            int seatNo = call.intParam("seatNo", -1);
            if (seatNo < 0 || seatNo >= room.seats.length || room.seats[seatNo] == null) {
                throw new ApiError("OPERATION_FAILED", "Nobody sits there");
            }
            // A manager takes anyone but the owner off; a user only themselves.
            if (!me.userId.equals(room.seats[seatNo])
                    && (RoomNotices.role(room, me.userId) < 2 || room.seats[seatNo].equals(room.ownerId))) {
                throw new ApiError("NO_PERMISSION", "You may not take that user off the seat");
            }
            vacate(room, seatNo);
            VoiceRoomRoutes.seatsChanged(room);
            return null;
        });
        server.route("api-app/v1/rtc/setMicSilenced", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            int seatNo = RoomNotices.seatOf(room, me.userId);
            if (seatNo < 0) {
                throw new ApiError("OPERATION_FAILED", "You are not on a seat");
            }
            int silenced = call.intParam("micSilenced", 0) == 1 ? 1 : 0;
            if (silenced == 0 && room.micDisabled.contains(seatNo)) {
                throw new ApiError("OPERATION_FAILED", "The mic of your seat is turned off");
            }
            if (silenced == 1) {
                room.micSilenced.add(seatNo);
            } else {
                room.micSilenced.remove(seatNo);
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("seatNo", seatNo);
            fields.put("silenced", silenced);
            RoomNotices.send(room, me, "rtc:mic:silenced", fields);
            return null;
        });
        server.route("api-app/v1/rtc/setMicDisabled", call -> micDisabled(state, call, true));
        server.route("api-app/v1/rtc/setMicEnabled", call -> micDisabled(state, call, false));
        server.route("api-app/v1/rtc/setCountDown", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            int seatNo = seatNo(room, call);
            int seconds = Math.max(0, call.intParam("seconds", 0));
            if (seconds == 0) {
                room.countDowns.remove(seatNo);
            } else {
                room.countDowns.put(seatNo, System.currentTimeMillis() + seconds * 1000L);
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("seatNo", seatNo);
            fields.put("seconds", seconds);
            RoomNotices.send(room, call.me(), "rtc:count:down", fields);
            return null;
        });
        server.route("api-app/v1/rtc/setBossSeat", call -> bossSeat(state, call, true));
        server.route("api-app/v1/rtc/removeBossSeat", call -> bossSeat(state, call, false));

        server.route("api-app/v1/rtc/getQueueUsersInAuction", call -> {
            State.Room room = RoomRoutes.room(state, call);
            return ConfigRoutes.list(users(state, room, auctionQueue(room, call.intParam("type", 2))));
        });
        server.route("api-app/v1/rtc/sitSeatInAuction", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            if (RoomNotices.seatOf(room, me.userId) >= 0) {
                throw new ApiError("OPERATION_FAILED", "You are on a seat already");
            }
            room.auctionQueue.put(me.userId, call.intParam("type", 2) == 1 ? 1 : 2);
            RoomNotices.send(room, me, "rtc:queue:join", "userId", me.userId);
            return null;
        });
        server.route("api-app/v1/rtc/leaveQueueInAuction", call -> {
            State.Room room = RoomRoutes.room(state, call);
            leaveAuctionQueue(room, call.me());
            return null;
        });
        server.route("api-app/v1/rtc/removeQueueUserInAuction", call -> {
            State.Room room = RoomRoutes.room(state, call);
            String userId = call.param("userId");
            State.User me = call.me();
            if (userId == null || !userId.equals(me.userId)) {
                RoomNotices.managed(state, call, 2);
            }
            if (userId == null) {
                room.auctionQueue.values().removeIf(type -> type == (call.intParam("type", 2) == 1 ? 1 : 2));
                RoomNotices.send(room, me, "rtc:queue:clear", new LinkedHashMap<>());
            } else {
                leaveAuctionQueue(room, state.users.get(userId));
            }
            return null;
        });
        server.route("api-app/v1/rtc/setUserToSeatInQueueInAuction", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            List<String> queue = auctionQueue(room, call.intParam("type", 2));
            if (queue.isEmpty()) {
                throw new ApiError("OPERATION_FAILED", "Nobody is waiting for a seat");
            }
            auctionSeat(state, room, call, queue.get(0));
            return null;
        });
        server.route("api-app/v1/rtc/setUserToSeatInAuction", call -> {
            RoomNotices.managed(state, call, 2);
            auctionSeat(state, RoomRoutes.room(state, call), call, call.require("userId"));
            return null;
        });
    }

    /** The users as the queue lists show them (each with the place they wait at). */
    private static List<Map<String, Object>> users(State state, State.Room room, List<String> userIds) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String userId : userIds) {
            Map<String, Object> user = RoomNotices.user(room, state.users.get(userId));
            user.put("seatNo", users.size() + 1);
            users.add(user);
        }
        return users;
    }

    /** Puts the user on the seat (out of the queues); the room is told. */
    static void seat(State state, State.Room room, State.User user, int seatNo) throws ApiError {
        if (seatNo < 0) {
            throw new ApiError("SEAT_TAKEN", "No seat is free");
        }
        if (RoomNotices.seatOf(room, user.userId) >= 0) {
            throw new ApiError("OPERATION_FAILED", "That user is on a seat already");
        }
        leaveQueue(room, user);
        leaveAuctionQueue(room, user);
        state.enter(user, room);
        room.seats[seatNo] = user.userId;
        room.micSilenced.remove(seatNo);
        if (room.liveRecord != null) {
            room.liveRecord.speakers.add(user.userId);
        }
        VoiceRoomRoutes.seatsChanged(room);
    }

    /** The first free, unlocked seat from..to-1, or -1. */
    static int freeSeat(State.Room room, int from, int to) {
        for (int i = from; i < to; i++) {
            if (room.seats[i] == null && !room.lockedSeats.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    /** Frees the seat: its user's mute and its countdown go with them. */
    static void vacate(State.Room room, int seatNo) {
        room.seats[seatNo] = null;
        room.micSilenced.remove(seatNo);
        room.countDowns.remove(seatNo);
    }

    static void leaveQueue(State.Room room, State.User user) {
        if (user != null && room.queue.remove(user.userId)) {
            RoomNotices.send(room, user, "rtc:queue:leave", "userId", user.userId);
        }
    }

    private static void leaveAuctionQueue(State.Room room, State.User user) {
        if (user != null && room.auctionQueue.remove(user.userId) != null) {
            RoomNotices.send(room, user, "rtc:queue:leave", "userId", user.userId);
        }
    }

    private static List<String> auctionQueue(State.Room room, int type) {
        List<String> queue = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : room.auctionQueue.entrySet()) {
            if (entry.getValue() == (type == 1 ? 1 : 2)) {
                queue.add(entry.getKey());
            }
        }
        return queue;
    }

    /** Type 1: the auctioned seat (1); any other: a free guest seat (2 to 8). */
    private static void auctionSeat(State state, State.Room room, BackendServer.Call call, String userId) throws ApiError {
        State.User user = state.users.get(userId);
        if (user == null || !room.online.contains(userId)) {
            throw new ApiError("OPERATION_FAILED", "That user is not in the room");
        }
        int seatNo = call.intParam("type", 2) == 1 ? (room.seats[1] == null ? 1 : -1) : freeSeat(room, 2, room.seats.length);
        seat(state, room, user, seatNo);
    }

    private static int seatNo(State.Room room, BackendServer.Call call) throws ApiError {
        int seatNo = call.intParam("seatNo", -1);
        if (seatNo < 0 || seatNo >= room.seats.length) {
            throw new ApiError("PARAM_ERROR", "No such seat");
        }
        return seatNo;
    }

    private static Object micDisabled(State state, BackendServer.Call call, boolean disabled) throws ApiError {
        State.Room room = RoomNotices.managed(state, call, 2);
        int seatNo = seatNo(room, call);
        if (disabled) {
            room.micDisabled.add(seatNo);
        } else {
            room.micDisabled.remove(seatNo);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("seatNo", seatNo);
        fields.put("disabled", disabled ? 1 : 0);
        RoomNotices.send(room, call.me(), "rtc:mic:disabled", fields);
        return null;
    }

    private static Object bossSeat(State state, BackendServer.Call call, boolean boss) throws ApiError {
        State.Room room = RoomNotices.managed(state, call, 4);
        int seatNo = seatNo(room, call);
        if (seatNo == 0) {
            throw new ApiError("OPERATION_FAILED", "The host's seat cannot be the boss seat");
        }
        if (boss) {
            room.bossSeats.add(seatNo);
        } else {
            room.bossSeats.remove(seatNo);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("seatNo", seatNo);
        fields.put("action", boss ? 1 : 0);
        RoomNotices.send(room, call.me(), "rtc:boss:seat", fields);
        return null;
    }
}
