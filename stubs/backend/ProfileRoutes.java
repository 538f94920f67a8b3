// Stand-in for the app's HTTP API server: the block list (app/http/FollowApi addBlack, removeBlack,
// getBlackList), reports (ConfigApi.getReportReasons, UserApi.report) and the user search
// (SearchApi searchUser, searchRoom), all from State's users, blocks, report reasons and reports;
// and intimacy (UserApi getIntimacyInfo, getIntimacyList) from State's intimacies and guards (the
// couple or tail ring of getCoupleInfo: MarryRoutes).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class ProfileRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/follow/addBlack", call -> {
            State.User me = call.me();
            State.User user = user(state, call.require("targetId"));
            if (user == me) {
                throw new ApiError("OPERATION_FAILED", "You cannot block yourself");
            }
            if (state.block(me.userId, user.userId) == null) {
                state.addBlock(me.userId, user.userId);
            }
            return null;
        });
        server.route("api-app/v1/follow/removeBlack", call -> {
            State.Block block = state.block(call.me().userId, call.require("targetId"));
            if (block == null) {
                throw new ApiError("OPERATION_FAILED", "The user is not blocked");
            }
            state.blocks.remove(block);
            return null;
        });
        server.route("api-app/v1/follow/getBlackList", call -> {
            // Newest first, a page at a time below the cursor (the seq of the last item shown;
            // none or 0 for the first page); the answer's curSeq is null on the last page.
            State.User me = call.me();
            String cursor = call.param("curSeq");
            long below = cursor == null || cursor.equals("0") ? Long.MAX_VALUE : Long.parseLong(cursor);
            List<State.Block> blocks = new ArrayList<>();
            for (int i = state.blocks.size() - 1; i >= 0; i--) {
                State.Block block = state.blocks.get(i);
                if (block.userId.equals(me.userId) && block.seq < below) {
                    blocks.add(block);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Block block : blocks.subList(0, Math.min(blocks.size(), RoomRoutes.PAGE_SIZE))) {
                State.User user = state.users.get(block.targetId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user.userId);
                item.put("userNo", user.userNo);
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                item.put("userSex", user.userSex);
                item.put("wealthLevel", user.wealthLevel);
                item.put("blackTime", block.seq);
                list.add(item);
            }
            Map<String, Object> answer = ConfigRoutes.list(list);
            answer.put("curSeq", blocks.size() > RoomRoutes.PAGE_SIZE ? blocks.get(RoomRoutes.PAGE_SIZE - 1).seq : null);
            return answer;
        });
        server.route("api-app/v1/config/getReportReasons", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> reason : state.reportReasons.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("reasonId", reason.getKey());
                item.put("reasonValue", reason.getValue());
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/user/report", call -> {
            State.User me = call.me();
            String reasonId = call.require("reasonId");
            if (!state.reportReasons.containsKey(reasonId)) {
                throw new ApiError("PARAM_ERROR", "No such report reason");
            }
            String userId = call.param("userId");
            String roomId = call.param("roomId");
            if (userId == null && roomId == null) {
                throw new ApiError("PARAM_ERROR", "Nothing to report");
            }
            if (userId != null) {
                user(state, userId);
            }
            State.Report report = new State.Report();
            report.reporterId = me.userId;
            report.userId = userId;
            report.roomId = roomId;
            report.reasonId = reasonId;
            report.content = call.param("content");
            report.urls = call.param("urls");
            state.reports.add(report);
            return null;
        });
        server.route("api-app/v1/search/searchUser", call -> {
            // Users whose name holds the keyword or whose number is the keyword.
            String keyword = call.require("keyword").trim();
            List<State.User> users = new ArrayList<>();
            for (State.User user : state.users.values()) {
                if (!user.userName.isEmpty() && !keyword.isEmpty()
                        && (user.userName.contains(keyword) || user.userNo.equals(keyword))) {
                    users.add(user);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User user : RoomRoutes.page(users, call)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user.userId);
                item.put("userNo", user.userNo);
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                item.put("wealthLevel", user.wealthLevel);
                item.put("isLive", state.roomOf(user.userId) == null ? 0 : 1);
                item.put("focus", call.user != null && state.follows(call.user.userId, user.userId));
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/search/searchRoom", call -> {
            // Open rooms whose name holds the keyword or whose number is the keyword.
            String keyword = call.require("keyword").trim();
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : RoomRoutes.openRooms(state)) {
                if (!keyword.isEmpty() && (room.roomName.contains(keyword) || keyword.equals(room.roomNo))) {
                    rooms.add(room);
                }
            }
            return ConfigRoutes.list(RoomRoutes.roomPages(state, RoomRoutes.page(rooms, call)));
        });
        server.route("api-app/v1/intimacy/getIntimacyInfo", call -> {
            // The user's own room and who guards them now, the most paid first.
            State.User user = user(state, call.require("userId"));
            List<Map<String, Object>> guards = new ArrayList<>();
            List<State.Guard> current = new ArrayList<>();
            for (State.Guard guard : state.guards) {
                if (guard.toUserId.equals(user.userId) && guard.expireTime > System.currentTimeMillis()) {
                    current.add(guard);
                }
            }
            current.sort((a, b) -> Long.compare(b.watchValue, a.watchValue));
            for (State.Guard guard : current) {
                guards.add(FamilyRoutes.guard(state, guard, state.users.get(guard.userId)));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            for (State.Room room : state.rooms.values()) {
                if (room.ownerId.equals(user.userId)) {
                    answer.put("roomId", room.roomId);
                }
            }
            answer.put("userWatchCount", guards.size());
            answer.put("userWatchList", guards);
            return answer;
        });
        server.route("api-app/v1/intimacy/getIntimacyList", call -> {
            // The users close to the user (the asking one without userId), the highest intimacy
            // first, ranked from 1; on the first page an asking user who is not ranked comes last
            // with rank -1 and their own intimacy with the user.
            State.User user = call.param("userId") == null ? call.me() : user(state, call.require("userId"));
            List<State.User> close = new ArrayList<>();
            for (State.User other : state.users.values()) {
                if (other != user && state.intimacy(user.userId, other.userId) > 0) {
                    close.add(other);
                }
            }
            close.sort((a, b) -> Long.compare(state.intimacy(user.userId, b.userId), state.intimacy(user.userId, a.userId)));
            int pageSize = call.intParam("pageSize", RoomRoutes.PAGE_SIZE);
            int from = Math.max(0, Math.min(close.size(), (call.intParam("pageIndex", 1) - 1) * pageSize));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = from; i < Math.min(close.size(), from + pageSize); i++) {
                list.add(intimacyItem(state, user, close.get(i), i + 1));
            }
            if (from == 0 && call.user != null && call.user != user && !close.contains(call.user)) {
                list.add(intimacyItem(state, user, call.user, -1));
            }
            return ConfigRoutes.list(list);
        });
    }

    private static Map<String, Object> intimacyItem(State state, State.User user, State.User other, int rank) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", other.userId);
        item.put("userName", other.userName);
        item.put("userAvatar", other.userAvatar);
        item.put("userSex", other.userSex);
        item.put("userAge", other.userAge);
        item.put("intimacyValue", state.intimacy(user.userId, other.userId));
        item.put("rank", rank);
        // 0 while a love letter between the two waits for an answer, 1 otherwise.
        long now = System.currentTimeMillis();
        item.put("marryStatus", state.proposals.stream().anyMatch(p -> p.status == 0 && p.expireTime > now
                && (p.senderId.equals(user.userId) && p.receiverId.equals(other.userId)
                || p.senderId.equals(other.userId) && p.receiverId.equals(user.userId))) ? 0 : 1);
        return item;
    }

    static State.User user(State state, String userId) throws ApiError {
        State.User user = state.users.get(userId);
        if (user == null) {
            throw new ApiError("USER_NOT_FOUND", "No such user");
        }
        return user;
    }
}
