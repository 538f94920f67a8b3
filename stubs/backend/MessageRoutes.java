// Stand-in for the app's HTTP API server: what private chats ask of it (app/http/UserApi
// getUserSimpleInfo / getUserSimpleMap for the names and avatars of chat partners,
// FollowApi.getChatState for whether the user may write to another, GiftApi.sendPrivateChatGift
// for a gift to the partner), from State's users and gifts.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.ApiError;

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
        server.route("api-app/v1/gift/sendPrivateChatGift", call -> {
            // A gift to the chat partner: from the bag (the answer holds the number left, -1 when the
            // bag has too few) or paid in the gift's price type (the balance left; short of money,
            // the negative balance it would leave and nothing is sent).
            State.User me = call.me();
            State.User receiver = ProfileRoutes.user(state, call.require("userIds"));
            State.Gift gift = state.gift(call.require("giftId"));
            int quantity = call.intParam("quantity", 1);
            if (gift == null || quantity < 1) {
                throw new ApiError("OPERATION_FAILED", "No such gift");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (Boolean.parseBoolean(call.param("isFromBag"))) {
                int left = me.bag.getOrDefault(gift.giftId, 0) - quantity;
                answer.put("quantity", left < 0 ? -1 : left);
                if (left < 0) {
                    return answer;
                }
                me.bag.put(gift.giftId, left);
            } else {
                long left = me.wallet.getOrDefault(gift.giftPriceType, 0L) - gift.giftPrice * quantity;
                answer.put("balance", left);
                if (left < 0) {
                    return answer;
                }
                me.wallet.put(gift.giftPriceType, left);
            }
            receiver.wallet.merge(Seed.STAR_CHEN, gift.giftValue * quantity, Long::sum);
            receiver.received.add(new State.Received(gift.giftId, quantity, System.currentTimeMillis(), me.userId));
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
