// Stand-in for the app's HTTP API server: what private chats ask of it (app/http/UserApi
// getUserSimpleInfo / getUserSimpleMap for the names and avatars of chat partners,
// FollowApi.getChatState for whether the user may write to another), from State's users.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class MessageRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/user/getUserSimpleInfo",
                call -> simple(state, ProfileRoutes.user(state, call.require("userId"))));
        server.route("api-app/v1/user/getUserSimpleMap", call -> {
            Map<String, Object> users = new LinkedHashMap<>();
            for (String userId : call.require("userIds").split(",")) {
                State.User user = state.users.get(userId.trim());
                if (user != null) {
                    users.put(user.userId, simple(state, user));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("map", users);
            return answer;
        });
        server.route("api-app/v1/follow/getChatState", call -> {
            // 1: may write; 4: the writer's wealth level is below the level private chat needs.
            State.User me = call.me();
            ProfileRoutes.user(state, call.require("userId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("state", me.wealthLevel < state.chatWealthLevel ? 4 : 1);
            answer.put("chatWealthLevel", state.chatWealthLevel);
            return answer;
        });
    }

    private static Map<String, Object> simple(State state, State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("userName", user.userName);
        info.put("userAvatar", user.userAvatar);
        return info;
    }
}
