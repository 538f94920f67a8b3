// Stand-in for the app's HTTP API server: what gifts in a voice room add up to (app/http/RoomApi,
// UserApi, NobilityApi). While a room's heart values are on, a gift to a seated user adds its value
// to that user's heart value (VoiceRoomRoutes' gift routes call given()); the heart-rate list, the
// seats' values, who gave a user's value, and a manager clearing one user's value or all of them.
// Every gift counts toward its sender's contribution to the room: the contribution list, and the
// VIP guests (one guest level per 100 of gift value, at most 18), who may hide their badge. The
// room's online lists, the user's wealth level and score (diamonds spent on room gifts, a level
// per 1000), and the chat's noble font colour (the stand-in keeps no nobility: none).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class RoomScoreRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getUserScoreList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<String> userIds = new ArrayList<>(room.scores.keySet());
            userIds.sort((a, b) -> Long.compare(score(room, b), score(room, a)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String userId : userIds) {
                State.User user = state.users.get(userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", userId);
                item.put("name", user.userName);
                item.put("avatar", user.userAvatar);
                item.put("rate", String.valueOf(score(room, userId)));
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/rtc/getSeatScoreList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < room.seats.length; i++) {
                if (room.seats[i] != null) {
                    State.User user = state.users.get(room.seats[i]);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("seatNo", i);
                    item.put("scoreValue", score(room, user.userId));
                    item.put("userName", user.userName);
                    item.put("userCover", user.userAvatar);
                    // The values so far, as of now.
                    item.put("timestamp", System.currentTimeMillis());
                    list.add(item);
                }
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/rtc/getRtcScoreAssisterList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> giver : room.scores.getOrDefault(call.require("userId"), new LinkedHashMap<>()).entrySet()) {
                State.User user = state.users.get(giver.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user.userId);
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                item.put("assistScore", giver.getValue());
                list.add(item);
            }
            list.sort((a, b) -> Long.compare((Long) b.get("assistScore"), (Long) a.get("assistScore")));
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/rtc/clearScore", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            String userId = call.param("userId");
            Map<String, Object> fields = new LinkedHashMap<>();
            if (userId == null) {
                room.scores.clear();
                fields.put("userId", -1);
            } else {
                room.scores.remove(userId);
                fields.put("userId", Long.parseLong(userId));
            }
            fields.put("scoreValue", 0);
            RoomNotices.send(room, call.me(), "rtc:score:changed", fields);
            return null;
        });
        server.route("api-app/v1/rtc/getContributeList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<String> userIds = new ArrayList<>(room.contributions.keySet());
            userIds.sort((a, b) -> Long.compare(room.contributions.get(b), room.contributions.get(a)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String userId : userIds) {
                Map<String, Object> user = RoomNotices.user(room, state.users.get(userId));
                user.put("contributionValue", String.valueOf(room.contributions.get(userId)));
                list.add(user);
            }
            return online(room, list, call.user);
        });
        server.route("api-app/v1/rtc/getRoomGuestUserList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String userId : room.contributions.keySet()) {
                if (guestLevel(room, userId) > 0 && !room.hiddenGuests.contains(userId)) {
                    Map<String, Object> user = RoomNotices.user(room, state.users.get(userId));
                    user.put("honorMedalLevel", guestLevel(room, userId));
                    user.put("contributionValue", String.valueOf(room.contributions.get(userId)));
                    list.add(user);
                }
            }
            list.sort((a, b) -> (Integer) b.get("honorMedalLevel") - (Integer) a.get("honorMedalLevel"));
            return online(room, list, call.user);
        });
        server.route("api-app/v1/rtc/changeRoomGuestShowStatus", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            if (!me.userId.equals(call.require("userId")) || guestLevel(room, me.userId) == 0) {
                throw new ApiError("NO_PERMISSION", "Only a VIP guest may show or hide their badge");
            }
            if ("HIDE".equals(call.require("status"))) {
                room.hiddenGuests.add(me.userId);
            } else {
                room.hiddenGuests.remove(me.userId);
            }
            return null;
        });
        BackendServer.Route onlineUsers = call -> {
            State.Room room = RoomRoutes.room(state, call);
            List<String> userIds = new ArrayList<>(room.online);
            // Managers first, then the biggest givers.
            userIds.sort((a, b) -> RoomNotices.role(room, a) != RoomNotices.role(room, b)
                    ? RoomNotices.role(room, b) - RoomNotices.role(room, a)
                    : Long.compare(room.contributions.getOrDefault(b, 0L), room.contributions.getOrDefault(a, 0L)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String userId : userIds) {
                list.add(RoomNotices.user(room, state.users.get(userId)));
            }
            return online(room, list, call.user);
        };
        server.route("api-app/v1/rtc/getOnlineUser", onlineUsers);
        server.route("api-app/v1/rtc/getOnlineUserV2", onlineUsers);
        // Nobody holds a noble rank here.
        server.route("api-app/v1/rtc/getOnlineUserNoble", call -> online(RoomRoutes.room(state, call), new ArrayList<>(), call.user));
        server.route("api-app/v1/user/getScoreLevel", call -> {
            State.User me = call.me();
            long spent = state.giftSpent.getOrDefault(me.userId, 0L);
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("level", me.wealthLevel);
            level.put("scoreValue", spent);
            level.put("levelScoreValue", me.wealthLevel * 1000L);
            level.put("nextScoreValue", (me.wealthLevel + 1) * 1000L);
            return level;
        });
        server.route("api-app/v1/user/getFontColor", call -> {
            Map<String, Object> color = new LinkedHashMap<>();
            color.put("fontColor", "");
            color.put("itemId", "");
            color.put("switchStatus", call.me().switches.getOrDefault(1106, 0));
            return color;
        });
    }

    /** A gift of the value from the giver to the receiver in the room (both in it). */
    static void given(State state, State.Room room, State.User giver, State.User receiver, long value) {
        room.contributions.merge(giver.userId, value, Long::sum);
        state.giftSpent.merge(giver.userId, value, Long::sum);
        if (room.scoreEnabled == 1 && RoomNotices.seatOf(room, receiver.userId) >= 0) {
            room.scores.computeIfAbsent(receiver.userId, k -> new LinkedHashMap<>()).merge(giver.userId, value, Long::sum);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("userId", Long.parseLong(receiver.userId));
            fields.put("scoreValue", score(room, receiver.userId));
            RoomNotices.send(room, giver, "rtc:score:changed", fields);
        }
    }

    static long score(State.Room room, String userId) {
        long score = 0;
        for (long value : room.scores.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            score += value;
        }
        return score;
    }

    static int guestLevel(State.Room room, String userId) {
        return (int) Math.min(18, room.contributions.getOrDefault(userId, 0L) / 100);
    }

    /** A room list as ListOnlineEntity reads it, with the asking user's own guest level. */
    private static Map<String, Object> online(State.Room room, List<Map<String, Object>> list, State.User viewer) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        answer.put("onlineCount", room.online.size());
        answer.put("onlineNobleCount", 0);
        if (viewer != null) {
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("roomId", room.roomId);
            level.put("userId", viewer.userId);
            level.put("honorMedalLevel", guestLevel(room, viewer.userId));
            level.put("hideHonorMedal", room.hiddenGuests.contains(viewer.userId));
            answer.put("curUserLevel", level);
        }
        return answer;
    }
}
