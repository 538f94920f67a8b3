// Stand-in for the app's HTTP API server: follows (app/http/FollowApi). Following and unfollowing
// a user, the lists of whom the user follows and who follows them (newest first, filtered by a
// name keyword, a page at a time; the new-follower notices list the same followers) and the users
// recommended to follow, all from State's follows.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class SocialRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/follow/follow", call -> {
            State.User me = call.me();
            State.User user = target(state, call);
            if (user == me) {
                throw new ApiError("OPERATION_FAILED", "You cannot follow yourself");
            }
            if (!state.follows(me.userId, user.userId)) {
                state.follows.add(new State.Follow(me.userId, user.userId, System.currentTimeMillis()));
            }
            return null;
        });
        server.route("api-app/v1/follow/unfollow", call -> {
            state.follows.remove(state.follow(call.me().userId, target(state, call).userId));
            return null;
        });
        server.route("api-app/v1/follow/getFollowList", call -> follows(state, call, call.me(), true));
        server.route("api-app/v1/follow/getFansList", call -> follows(state, call, call.me(), false));
        // The new-follower notices: who followed the user, the newest first.
        server.route("api-app/v1/follow/getAttentionList", call -> follows(state, call, call.me(), false));
        server.route("api-app/v1/follow/getUserFansList", call -> {
            State.User user = state.users.get(call.require("userId"));
            if (user == null) {
                throw new ApiError("USER_NOT_FOUND", "No such user");
            }
            return follows(state, call, user, false);
        });
        server.route("api-app/v1/follow/getRecommendList", call -> {
            // Users the asking user does not follow yet, those with the most fans first.
            List<State.User> users = new ArrayList<>();
            for (State.User user : state.users.values()) {
                if (user != call.user && !user.userName.isEmpty() && matches(user, call)
                        && (call.user == null || !state.follows(call.user.userId, user.userId))) {
                    users.add(user);
                }
            }
            users.sort(Comparator.comparing(user -> -state.followsOf(user.userId, false).size()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User user : RoomRoutes.page(users, call)) {
                list.add(social(state, user, call.user, 0));
            }
            return ConfigRoutes.list(list);
        });
    }

    private static State.User target(State state, BackendServer.Call call) throws ApiError {
        State.User user = state.users.get(call.require("toUserId"));
        if (user == null) {
            throw new ApiError("USER_NOT_FOUND", "No such user");
        }
        return user;
    }

    private static boolean matches(State.User user, BackendServer.Call call) {
        String keyword = call.param("keyword");
        return keyword == null || user.userName.contains(keyword) || user.userNo.equals(keyword);
    }

    /** Whom the user follows (following = true) or who follows them. */
    private static Map<String, Object> follows(State state, BackendServer.Call call, State.User user, boolean following) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<State.Follow> follows = new ArrayList<>();
        for (State.Follow follow : state.followsOf(user.userId, following)) {
            if (matches(state.users.get(following ? follow.toUserId : follow.userId), call)) {
                follows.add(follow);
            }
        }
        for (State.Follow follow : RoomRoutes.page(follows, call)) {
            list.add(social(state, state.users.get(following ? follow.toUserId : follow.userId), call.user, follow.time));
        }
        return ConfigRoutes.list(list);
    }

    /** A user as SocialEntity reads them, seen from the asking user. */
    static Map<String, Object> social(State state, State.User user, State.User viewer, long followTime) {
        State.Room room = state.roomOf(user.userId);
        boolean viewerFollows = viewer != null && state.follows(viewer.userId, user.userId);
        boolean followsViewer = viewer != null && state.follows(user.userId, viewer.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", user.userId);
        item.put("userName", user.userName);
        item.put("userAvatar", user.userAvatar);
        item.put("userSex", user.userSex);
        item.put("userAge", user.userAge);
        item.put("isOnline", room == null ? 0 : 1);
        item.put("roomId", room == null ? null : room.roomId);
        item.put("followTime", followTime);
        item.put("currentUserFollower", viewerFollows);
        item.put("isFollow", viewerFollows);
        item.put("mutualFollower", viewerFollows && followsViewer);
        item.put("currentMutualFollower", viewerFollows && followsViewer);
        // What the row's status button offers: 2 in a room (open it), 4 followed (chat), 3 follow.
        item.put("userState", room != null ? 2 : viewerFollows ? 4 : 3);
        return item;
    }
}
