// Stand-in for the app's HTTP API server: managing a voice room (app/http/RoomApi). The owner
// makes users hosts (role 2) or managers (role 3) and takes it back (managers may name hosts);
// the lists and counts of hosts, managers, muted and kicked-out users; a manager mutes a user in
// the public chat for one of the config's durations (or for good), which gags the user in the
// room's chat room through the IM service until then, and lifts it, takes a user off
// the black list, locks the room with a 4-digit password (or unlocks it), frees the mic, edits the
// room's name, covers, welcome, rule and category, and chooses its background from the server's
// list. The room bottom menu's entries and a fresh RTC token for a user in the room. Each change
// the room screens only learn from a notice is told to the room (RoomNotices): rtc:role:changed,
// live:user:forbidden, rtc:room:locked, rtc:change:mf, rtc:background:changed.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import io.rong.imlib.RongIMClient;

class RoomAdminRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/addRoomHost", call -> role(state, call, 2, true));
        server.route("api-app/v1/rtc/removeRoomHost", call -> role(state, call, 2, false));
        server.route("api-app/v1/rtc/addRoomMaster", call -> role(state, call, 3, true));
        server.route("api-app/v1/rtc/removeRoomMaster", call -> role(state, call, 3, false));
        server.route("api-app/v1/rtc/getRoomMangers", call -> {
            State.Room room = RoomRoutes.room(state, call);
            int roomRole = call.intParam("roomRole", 3);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> role : room.roles.entrySet()) {
                if (role.getValue() == roomRole) {
                    list.add(RoomNotices.user(room, state.users.get(role.getKey())));
                }
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/rtc/getMasterNum", call -> {
            State.Room room = RoomRoutes.room(state, call);
            Map<String, Object> nums = new LinkedHashMap<>();
            nums.put("hostNum", String.valueOf(room.roles.values().stream().filter(r -> r == 2).count()));
            nums.put("masterNum", String.valueOf(room.roles.values().stream().filter(r -> r == 3).count()));
            nums.put("forbiddenNum", String.valueOf(current(room.forbidden).size()));
            nums.put("blackNum", String.valueOf(current(room.blacklist).size()));
            return nums;
        });
        server.route("api-app/v1/rtc/getForbiddenList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            return page(state, room, current(room.forbidden), room.forbiddenFor, call);
        });
        server.route("api-app/v1/rtc/getBlackList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<String> userIds = current(room.blacklist);
            String userNo = call.param("userNo");
            if (userNo != null) {
                userIds.removeIf(userId -> !state.users.get(userId).userNo.equals(userNo));
            }
            return page(state, room, userIds, room.blackFor, call);
        });
        server.route("api-app/v1/rtc/setForbidden", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.User user = state.users.get(call.require("userId"));
            long duration;
            try {
                duration = Long.parseLong(call.require("duration"));
            } catch (NumberFormatException e) {
                throw new ApiError("PARAM_ERROR", "Choose how long");
            }
            if (user == null || RoomNotices.role(room, user.userId) >= RoomNotices.role(room, call.me().userId)) {
                throw new ApiError("NO_PERMISSION", "That user cannot be muted");
            }
            if (!state.forbiddenOptions.containsKey(duration)) {
                throw new ApiError("PARAM_ERROR", "Choose one of the durations");
            }
            room.forbidden.put(user.userId, duration < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + duration);
            room.forbiddenFor.put(user.userId, duration);
            // The IM service knows the user by their IM id (their IM token).
            RongIMClient.getInstance().gagFromServer(room.roomId, user.imToken, room.forbidden.get(user.userId));
            RoomNotices.send(room, user, "live:user:forbidden", "duration", duration);
            return null;
        });
        server.route("api-app/v1/rtc/removeForbidden", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.User user = state.users.get(call.require("userId"));
            room.forbidden.remove(call.require("userId"));
            if (user != null) {
                RongIMClient.getInstance().gagFromServer(room.roomId, user.imToken, 0);
            }
            return null;
        });
        server.route("api-app/v1/rtc/removeBlack", call -> {
            RoomNotices.managed(state, call, 2).blacklist.remove(call.require("userId"));
            return null;
        });
        server.route("api-app/v1/rtc/setRoomLockPass", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            String pass = call.param("pass");
            if (pass != null && !pass.matches("[0-9]{4}")) {
                throw new ApiError("PARAM_ERROR", "The password is 4 digits");
            }
            room.password = pass == null ? "" : pass;
            RoomNotices.send(room, call.me(), "rtc:room:locked", "locked", pass == null ? 0 : 1);
            return null;
        });
        server.route("api-app/v1/rtc/setMicFree", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            room.micFree = call.intParam("micFree", room.micFree) == 1 ? 1 : 0;
            RoomNotices.send(room, call.me(), "rtc:change:mf", "micFree", room.micFree);
            return null;
        });
        server.route("api-app/v1/rtc/editRoom", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            Map<String, String> params = call.params;
            if (params.containsKey("roomName") && params.get("roomName").trim().isEmpty()) {
                throw new ApiError("PARAM_ERROR", "The room needs a name");
            }
            String categoryId = call.param("categoryId");
            if (categoryId != null && state.category(categoryId) == null) {
                throw new ApiError("PARAM_ERROR", "No such category");
            }
            room.roomName = call.param("roomName") == null ? room.roomName : call.param("roomName").trim();
            room.roomCover = call.param("roomCover") == null ? room.roomCover : call.param("roomCover");
            room.roomHorizontalCover = params.getOrDefault("roomHorizontalCover", room.roomHorizontalCover);
            room.roomHomeCover = params.getOrDefault("roomHomeHotCover", room.roomHomeCover);
            room.roomWelcome = params.getOrDefault("roomWelcome", room.roomWelcome);
            room.roomRule = params.getOrDefault("roomRule", room.roomRule);
            room.categoryId = categoryId == null ? room.categoryId : categoryId;
            return null;
        });
        server.route("api-app/v1/config/getRtcRoomBackgrounds", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Background background : state.backgrounds) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("backgroundId", background.backgroundId);
                item.put("backgroundName", background.backgroundName);
                item.put("backgroundUrl", background.backgroundUrl);
                item.put("select", background == room.background);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/rtc/setRoomBackground", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.Background chosen = null;
            for (State.Background background : state.backgrounds) {
                if (background.backgroundId == call.intParam("backgroundId", -1)) {
                    chosen = background;
                }
            }
            if (chosen == null) {
                throw new ApiError("PARAM_ERROR", "No such background");
            }
            room.background = chosen;
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("backgroundId", String.valueOf(chosen.backgroundId));
            fields.put("backgroundName", chosen.backgroundName);
            fields.put("backgroundUrl", chosen.backgroundUrl);
            fields.put("backgroundIsDynamic", 0);
            RoomNotices.send(room, call.me(), "rtc:background:changed", fields);
            return null;
        });
        server.route("api-app/v1/rtc/getBottomMenuEntry", call -> state.bottomMenuEntries);
        server.route("api-app/v1/rtc/getRefreshToken", call -> {
            State.Room room = RoomRoutes.room(state, call);
            if (!room.online.contains(call.me().userId)) {
                throw new ApiError("OPERATION_FAILED", "You are not in the room");
            }
            return RoomRoutes.authInfo(room);
        });
    }

    /** The owner (or, for hosts, a manager) gives or takes back a room role; the room is told. */
    private static Object role(State state, BackendServer.Call call, int role, boolean give) throws ApiError {
        State.Room room = RoomNotices.managed(state, call, role == 2 ? 3 : 4);
        // The add-host sheet takes the user's number; the user card their id.
        String userId = call.require("userId");
        State.User user = state.users.get(userId);
        for (State.User other : state.users.values()) {
            user = user == null && other.userNo.equals(userId) ? other : user;
        }
        if (user == null || user.userId.equals(room.ownerId)) {
            throw new ApiError("OPERATION_FAILED", "No such user");
        }
        if (give) {
            room.roles.put(user.userId, role);
        } else if (!room.roles.remove(user.userId, role)) {
            throw new ApiError("OPERATION_FAILED", "That user does not have this role");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("userId", user.userId);
        fields.put("action", give ? 1 : 0);
        fields.put("roomRole", role);
        RoomNotices.send(room, user, "rtc:role:changed", fields);
        // A seated user's role shows on the seat.
        if (RoomNotices.seatOf(room, user.userId) >= 0) {
            VoiceRoomRoutes.seatsChanged(room);
        }
        return null;
    }

    /** The users whose time (in the map) has not run out yet. */
    private static List<String> current(Map<String, Long> until) {
        List<String> userIds = new ArrayList<>();
        for (Map.Entry<String, Long> entry : until.entrySet()) {
            if (entry.getValue() > System.currentTimeMillis()) {
                userIds.add(entry.getKey());
            }
        }
        return userIds;
    }

    /** The call's page of the users, each with how long it was given for, and the total (ListEntity). */
    private static Map<String, Object> page(State state, State.Room room, List<String> userIds, Map<String, Long> given,
                                            BackendServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String userId : RoomRoutes.page(userIds, call)) {
            Map<String, Object> user = RoomNotices.user(room, state.users.get(userId));
            user.put("duration", String.valueOf(given.get(userId)));
            list.add(user);
        }
        Map<String, Object> page = ConfigRoutes.list(list);
        page.put("total", userIds.size());
        return page;
    }
}
