// Stand-in for the app's HTTP API server: what official (moderator) accounts do (app/http/
// OfficialApi). Resetting a user's name (to "User" and their number), avatar or signature,
// deleting a photo from a user's photo wall or a post, the ban ways and durations, and banning a
// user (their sessions end and they cannot log in until the ban ends). Only a user State marks
// official may; anyone else is refused. From State's users, feeds, ban options and bans.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class OfficialRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/official/resetUserName", call -> {
            State.User user = target(state, call);
            user.userName = "User" + user.userNo;
            return null;
        });
        server.route("api-app/v1/official/resetUserAvatar", call -> {
            target(state, call).userAvatar = "";
            return null;
        });
        server.route("api-app/v1/official/resetUserSign", call -> {
            target(state, call).userSign = "";
            return null;
        });
        server.route("api-app/v1/official/deletePhotoWall", call -> {
            // The photo's id is "userId-index", as the photo wall lists it.
            State.User user = target(state, call);
            String id = call.require("feedPhotoWallId");
            int index = id.startsWith(user.userId + "-") && id.substring(user.userId.length() + 1).matches("\\d+")
                    ? Integer.parseInt(id.substring(user.userId.length() + 1)) : -1;
            if (index < 0 || index >= user.photoWall.size()) {
                throw new ApiError("PARAM_ERROR", "No such photo");
            }
            user.photoWall.remove(index);
            return null;
        });
        server.route("api-app/v1/official/deleteFeed", call -> {
            official(call);
            State.Feed feed = state.feed(call.require("feedId"));
            if (feed == null) {
                throw new ApiError("PARAM_ERROR", "No such post");
            }
            state.feeds.remove(feed);
            return null;
        });
        server.route("api-app/v1/official/getForbiddenWayTypes", call -> ConfigRoutes.list(keyValues(state.forbiddenWays)));
        server.route("api-app/v1/official/getForbiddenDurationTypes", call -> ConfigRoutes.list(keyValues(state.forbiddenDurations)));
        server.route("api-app/v1/official/forbidden", call -> {
            State.User me = official(call);
            State.User user = target(state, call);
            String way = call.require("way");
            String duration = call.require("durationType");
            if (!state.forbiddenWays.containsKey(way) || !state.forbiddenDurations.containsKey(duration)) {
                throw new ApiError("PARAM_ERROR", "No such ban way or duration");
            }
            long days = Long.parseLong(duration);
            State.Ban ban = new State.Ban();
            ban.userId = user.userId;
            ban.byUserId = me.userId;
            ban.way = way;
            ban.until = days < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + days * 24 * 3600 * 1000;
            ban.remark = call.require("remark");
            state.bans.add(ban);
            user.forbiddenUntil = Math.max(user.forbiddenUntil, ban.until);
            state.sessions.values().removeIf(userId -> userId.equals(user.userId));
            return null;
        });
    }

    private static State.User official(BackendServer.Call call) throws ApiError {
        State.User me = call.me();
        if (!me.official) {
            throw new ApiError("NO_PERMISSION", "Only official accounts may do this");
        }
        return me;
    }

    /** The user the call's userId names, once the asking user is official. */
    private static State.User target(State state, BackendServer.Call call) throws ApiError {
        official(call);
        return ProfileRoutes.user(state, call.require("userId"));
    }

    private static List<Map<String, Object>> keyValues(Map<String, String> options) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> option : options.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", option.getKey());
            item.put("value", option.getValue());
            list.add(item);
        }
        return list;
    }
}
