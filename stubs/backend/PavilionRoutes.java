// Stand-in for the app's HTTP API server: a user's gift pavilion (UserApi's getGiftPavilion,
// getGiftPavilionTab and getGiftRankList): the catalogue's gifts the user has been sent (lit, with
// how many, their top sender and a level of one to five stars) and not (unlit); who sent the user
// one gift, most first, with the asking user's own place; and the user's fulfilled wishes
// (RoomApi.getWishCompleteList: a wish whose gifts all came in).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PavilionRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/user/getGiftPavilion", call -> pavilion(state, state.users.get(call.require("userId"))));
        // The app names the user whose pavilion it wants as the tab.
        server.route("api-app/v1/user/getGiftPavilionTab", call -> pavilion(state, state.users.get(call.require("tabId"))));
        server.route("api-app/v1/user/getGiftRankList", call -> {
            State.User me = call.me();
            String receiverId = call.require("targetUserId");
            String giftId = call.require("giftId");
            List<Map<String, Object>> rank = new ArrayList<>();
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("userName", me.userName);
            mine.put("userAvatar", me.userAvatar);
            mine.put("rank", 0);
            mine.put("sendNum", "0");
            long above = 0;
            for (Map.Entry<String, Integer> sender : senders(state, receiverId, giftId)) {
                State.User user = state.users.get(sender.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rank", rank.size() + 1);
                item.put("updateTime", lastSent(state, user.userId, receiverId, giftId));
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                item.put("sendNum", String.valueOf(sender.getValue()));
                rank.add(item);
                if (user == me) {
                    mine.putAll(item);
                } else if ((int) mine.get("rank") == 0) {
                    above = sender.getValue();
                }
            }
            // How many more the user must send to pass the one above (or to get on the list).
            mine.put("diff", String.valueOf(Math.max(0, above - Long.parseLong((String) mine.get("sendNum")) + 1)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rankList", rank);
            answer.put("myRankInfo", mine);
            return answer;
        });
        server.route("api-app/v1/rtc/wish/getWishCompleteList", call -> {
            State.User me = call.me();
            List<Map<String, Object>> wishes = new ArrayList<>();
            if (me.wish != null && me.wish.currentNum >= me.wish.giftNum && call.intParam("pageIndex", 1) == 1) {
                State.Gift gift = state.gift(me.wish.giftId);
                Map<String, Object> wish = new LinkedHashMap<>();
                wish.put("wishTaskId", me.wish.wishTaskId);
                wish.put("giftId", gift.giftId);
                wish.put("giftName", gift.giftName);
                wish.put("giftIcon", gift.giftIcon);
                wish.put("giftNum", me.wish.giftNum);
                wish.put("currentNum", me.wish.currentNum);
                wish.put("status", 2);
                long completed = 0;
                for (State.Received received : me.received) {
                    completed = received.giftId.equals(gift.giftId) ? received.time : completed;
                }
                wish.put("completeTime", completed);
                List<Map.Entry<String, Integer>> senders = senders(state, me.userId, gift.giftId);
                if (!senders.isEmpty()) {
                    State.User best = state.users.get(senders.get(0).getKey());
                    wish.put("sendMaximumUserName", best.userName);
                    wish.put("sendMaximumUserAvatar", best.userAvatar);
                }
                wishes.add(wish);
            }
            return ConfigRoutes.list(wishes);
        });
    }

    private static Map<String, Object> pavilion(State state, State.User user) throws BackendServer.ApiError {
        if (user == null) {
            throw new BackendServer.ApiError("OPERATION_FAILED", "No such user");
        }
        List<Map<String, Object>> lit = new ArrayList<>();
        List<Map<String, Object>> unlit = new ArrayList<>();
        for (State.Gift gift : state.gifts) {
            int quantity = 0;
            for (State.Received received : user.received) {
                quantity += received.giftId.equals(gift.giftId) ? received.quantity : 0;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("giftId", gift.giftId);
            item.put("giftName", gift.giftName);
            item.put("giftIcon", gift.giftIcon);
            item.put("giftPrice", gift.giftPrice);
            item.put("giftPriceType", gift.giftPriceType);
            item.put("quantity", quantity);
            if (quantity > 0) {
                // One star for each tenfold: 1 gift one star, 10 two ... 10000 or more five.
                item.put("giftLevel", Math.min(5, 1 + (int) Math.log10(quantity)));
                List<Map.Entry<String, Integer>> senders = senders(state, user.userId, gift.giftId);
                if (!senders.isEmpty()) {
                    State.User best = state.users.get(senders.get(0).getKey());
                    item.put("winnerId", best.userId);
                    item.put("winnerName", best.userName);
                    item.put("winnerAvatar", best.userAvatar);
                }
                lit.add(item);
            } else {
                unlit.add(item);
            }
        }
        Map<String, Object> pavilion = new LinkedHashMap<>();
        pavilion.put("giftTotal", lit.size());
        pavilion.put("lightList", lit);
        pavilion.put("unLightList", unlit);
        pavilion.put("giftList", new ArrayList<>(lit));
        return pavilion;
    }

    /** When the sender last sent the receiver the gift. */
    private static long lastSent(State state, String senderId, String receiverId, String giftId) {
        long time = 0;
        for (State.GiftSend send : state.giftSends) {
            if (send.senderId.equals(senderId) && send.receiverId.equals(receiverId) && send.giftId.equals(giftId)) {
                time = send.time;
            }
        }
        return time;
    }

    /** Who sent the receiver the gift in rooms, and how many, most first. */
    private static List<Map.Entry<String, Integer>> senders(State state, String receiverId, String giftId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (State.GiftSend send : state.giftSends) {
            if (send.receiverId.equals(receiverId) && send.giftId.equals(giftId)) {
                counts.merge(send.senderId, send.quantity, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }
}
