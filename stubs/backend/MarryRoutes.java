// Stand-in for the app's HTTP API server: couples (app/http/MarryApi, the marry and tail-ring
// paths of UserApi). Whether a user may propose to another (neither is in a couple, no letter
// between them waits), proposing with a wedding ring (props type 112) from the bag, which the
// letter takes; a couple's home (the two, their ring and the rings worn so far, their love value,
// its level and their rank among couples), the gifts that can be given there and giving them (paid
// like a chat gift; the value adds to the love value, the gift goes in the couple's blessing log),
// changing the ring, asking to break up, taking that back, forcing it, the partner agreeing; and
// the tail ring (props type 111) a single user wears (switch 1001), which the intimacy page shows
// before a couple. All from State's couples, love levels, props and users' bags and switches.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class MarryRoutes {

    static final int TAIL_RING = 111;
    static final int WEDDING_RING = 112;
    static final int TAIL_RING_SWITCH = 1001;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/marry/checkMarriage", call -> {
            mayPropose(state, call.me(), ProfileRoutes.user(state, call.require("userId")));
            return null;
        });
        server.route("api-app/v1/marry/propose", call -> {
            State.User me = call.me();
            State.User user = ProfileRoutes.user(state, call.require("userId"));
            mayPropose(state, me, user);
            long ringId = takeProp(state, me, call.require("ringId"), WEDDING_RING);
            State.Proposal proposal = new State.Proposal();
            proposal.proposalId = "p" + (state.proposals.size() + 1);
            proposal.senderId = me.userId;
            proposal.receiverId = user.userId;
            proposal.ringId = ringId;
            proposal.createTime = System.currentTimeMillis();
            proposal.updateTime = proposal.createTime;
            proposal.expireTime = proposal.createTime + 24L * 3600 * 1000;
            state.proposals.add(proposal);
            return null;
        });
        server.route("api-app/v1/marry/getCoupleHomeInfo", call -> {
            State.User user = AccountRoutes.user(state, call);
            State.Couple couple = couple(state, user.userId);
            List<Map<String, Object>> rings = new ArrayList<>();
            for (long ringId : couple.rings) {
                State.Prop ring = state.prop(ringId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ringId", String.valueOf(ringId));
                item.put("ringName", ring == null ? "" : ring.propsName);
                item.put("ringIcon", ring == null ? "" : ring.propsIcon);
                item.put("ringInfo", ring == null ? "" : ring.propsIntro);
                item.put("price", ring == null ? "0" : ring.propsExPrice);
                item.put("priceType", ring == null ? Seed.STAR_DIAMOND : ring.propsExPriceType);
                rings.add(item);
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("coupleHomeUserMarryRelationVO", relation(state, couple));
            home.put("marryWearedRingLogVOList", rings);
            return home;
        });
        server.route("api-app/v1/marry/getBaseCoupleHomeUserMarryRelationVOFromRoom", call -> {
            // The two's relation when they are a couple; nothing otherwise.
            State.Couple couple = call.param("marrySenderUserId") == null ? null : state.coupleOf(call.param("marrySenderUserId"));
            String other = call.param("marryReceiverUserId");
            return couple != null && other != null && (couple.senderId.equals(other) || couple.receiverId.equals(other))
                    ? relation(state, couple) : null;
        });
        server.route("api-app/v1/marry/getMarryLoveValueItemMap", call -> {
            Map<String, Object> levels = new LinkedHashMap<>();
            for (State.LoveLevel level : state.loveLevels) {
                levels.put(String.valueOf(level.level), levelItem(level));
            }
            return levels;
        });
        server.route("api-app/v1/marry/getGiftListViaCoupleHome", call -> {
            List<State.Gift> gifts = new ArrayList<>();
            for (State.Gift gift : state.gifts) {
                if (gift.giftListVisible == 1) {
                    gifts.add(gift);
                }
            }
            return ConfigRoutes.list(gifts);
        });
        server.route("api-app/v1/marry/sendGiftViaCoupleHome", call -> {
            State.User me = call.me();
            State.Couple couple = couple(state, call.require("marrySenderUserId"));
            State.Gift gift = state.gift(call.require("giftId"));
            int quantity = call.intParam("quantity", 1);
            List<State.User> receivers = new ArrayList<>();
            for (String userId : call.require("userIds").split(",")) {
                if (!userId.equals(couple.senderId) && !userId.equals(couple.receiverId)) {
                    throw new ApiError("PARAM_ERROR", "Gifts here go to the couple");
                }
                receivers.add(ProfileRoutes.user(state, userId));
            }
            if (gift == null || quantity < 1) {
                throw new ApiError("OPERATION_FAILED", "No such gift");
            }
            // Paid in the gift's price type: the balance left; short of money, the negative
            // balance it would leave and nothing is given.
            long left = me.wallet.getOrDefault(gift.giftPriceType, 0L) - gift.giftPrice * quantity * receivers.size();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", left);
            if (left < 0) {
                return answer;
            }
            me.wallet.put(gift.giftPriceType, left);
            long now = System.currentTimeMillis();
            for (State.User receiver : receivers) {
                receiver.wallet.merge(Seed.STAR_CHEN, gift.giftValue * quantity, Long::sum);
                receiver.received.add(new State.Received(gift.giftId, quantity, now, me.userId));
                couple.loveValue += gift.giftValue * quantity;
            }
            State.Blessing blessing = new State.Blessing();
            blessing.userId = me.userId;
            blessing.giftId = gift.giftId;
            blessing.quantity = quantity * receivers.size();
            blessing.time = now;
            couple.blessings.add(0, blessing);
            return answer;
        });
        server.route("api-app/v1/marry/getMarryBlessLogList", call -> {
            State.Couple couple = couple(state, call.require("senderUserId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Blessing blessing : RoomRoutes.page(couple.blessings, call)) {
                State.User user = state.users.get(blessing.userId);
                State.Gift gift = state.gift(blessing.giftId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("blessUserId", user.userId);
                item.put("blessUserName", user.userName);
                item.put("blessUserAvatar", user.userAvatar);
                item.put("blessUserSex", user.userSex);
                item.put("blessUserAge", String.valueOf(user.userAge));
                item.put("giftIcon", gift == null ? "" : gift.giftIcon);
                item.put("giftQuantity", blessing.quantity);
                item.put("createTime", blessing.time);
                list.add(item);
            }
            return list;
        });
        server.route("api-app/v1/marry/changeRing", call -> {
            State.User me = call.me();
            State.Couple couple = couple(state, me.userId);
            couple.ringId = takeProp(state, me, call.require("ringId"), WEDDING_RING);
            couple.rings.add(couple.ringId);
            return null;
        });
        server.route("api-app/v1/marry/breakUp", call -> {
            // 1 asks to break up, 2 takes that back, 0 forces it (after asking).
            State.User me = call.me();
            State.Couple couple = couple(state, me.userId);
            int operation = call.intParam("operation", -1);
            boolean asked = couple.status == 3 && me.userId.equals(couple.breakUserId);
            if (operation == 1 && couple.status == 1) {
                couple.status = 3;
                couple.breakUserId = me.userId;
            } else if (operation == 2 && asked) {
                couple.status = 1;
                couple.breakUserId = null;
            } else if (operation == 0 && asked) {
                breakUp(state, couple);
            } else {
                throw new ApiError("OPERATION_FAILED", "This cannot be done now");
            }
            return null;
        });
        server.route("api-app/v1/marry/breakUpAgree", call -> {
            State.User me = call.me();
            State.Couple couple = couple(state, me.userId);
            if (couple.status != 3 || me.userId.equals(couple.breakUserId)) {
                throw new ApiError("OPERATION_FAILED", "Your partner has not asked to break up");
            }
            breakUp(state, couple);
            return null;
        });
        server.route("api-app/v1/user/wearTailRing", call -> {
            State.User me = call.me();
            int type = call.intParam("type", 0);
            int status = call.intParam("status", 0);
            if (type != TAIL_RING_SWITCH) {
                throw new ApiError("PARAM_ERROR", "No such switch");
            }
            if (status == 1) {
                me.switchItems.put(type, String.valueOf(heldProp(state, me, call.require("itemId"), TAIL_RING).propsId));
            }
            me.switches.put(type, status);
            return null;
        });
        server.route("api-app/v1/intimacy/getCoupleInfo", call -> {
            // A worn tail ring comes first; else the user's couple; else neither.
            State.User user = ProfileRoutes.user(state, call.require("userId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            State.Prop ring = wornTailRing(state, user);
            State.Couple couple = state.coupleOf(user.userId);
            if (ring != null) {
                answer.put("propsVO", ring);
            } else if (couple != null) {
                answer.put("baseCoupleHomeUserMarryRelationVO", relation(state, couple));
            }
            return answer;
        });
    }

    private static void mayPropose(State state, State.User me, State.User user) throws ApiError {
        if (user == me) {
            throw new ApiError("OPERATION_FAILED", "You cannot propose to yourself");
        }
        if (state.coupleOf(me.userId) != null || state.coupleOf(user.userId) != null) {
            throw new ApiError("OPERATION_FAILED", "One of you is already in a couple");
        }
        long now = System.currentTimeMillis();
        for (State.Proposal proposal : state.proposals) {
            if (proposal.status == 0 && proposal.expireTime > now
                    && (proposal.senderId.equals(me.userId) && proposal.receiverId.equals(user.userId)
                    || proposal.senderId.equals(user.userId) && proposal.receiverId.equals(me.userId))) {
                throw new ApiError("OPERATION_FAILED", "A love letter between you is waiting for an answer");
            }
        }
    }

    /** The props of the type the user holds under the item id. */
    private static State.Prop heldProp(State state, State.User user, String itemId, int type) throws ApiError {
        State.Prop prop = itemId.matches("\\d+") ? state.prop(Long.parseLong(itemId)) : null;
        if (prop == null || prop.propsType != type || user.props.getOrDefault(prop.propsId, 0) < 1) {
            throw new ApiError("OPERATION_FAILED", "This ring is not in your bag");
        }
        return prop;
    }

    /** Takes one of the props from the user's bag; returns its id. */
    private static long takeProp(State state, State.User user, String itemId, int type) throws ApiError {
        State.Prop prop = heldProp(state, user, itemId, type);
        user.props.merge(prop.propsId, -1, Integer::sum);
        return prop.propsId;
    }

    /** The tail ring the user wears (and still holds), or null. */
    static State.Prop wornTailRing(State state, State.User user) {
        String itemId = user.switchItems.get(TAIL_RING_SWITCH);
        if (user.switches.getOrDefault(TAIL_RING_SWITCH, 0) != 1 || itemId == null || !itemId.matches("\\d+")) {
            return null;
        }
        State.Prop ring = state.prop(Long.parseLong(itemId));
        return ring != null && user.props.getOrDefault(ring.propsId, 0) > 0 ? ring : null;
    }

    private static State.Couple couple(State state, String userId) throws ApiError {
        State.Couple couple = state.coupleOf(userId);
        if (couple == null) {
            throw new ApiError("OPERATION_FAILED", "Not in a couple");
        }
        return couple;
    }

    /** Ends the couple: the two are single again and their letter reads broken up. */
    private static void breakUp(State state, State.Couple couple) {
        state.couples.remove(couple);
        state.users.get(couple.senderId).loverId = null;
        state.users.get(couple.receiverId).loverId = null;
        for (State.Proposal proposal : state.proposals) {
            if (proposal.proposalId.equals(couple.marryId)) {
                proposal.status = 4;
                proposal.updateTime = System.currentTimeMillis();
            }
        }
    }

    /** The couple as CoupleHomeUserMarryRelationEntity reads it. */
    private static Map<String, Object> relation(State state, State.Couple couple) {
        State.User sender = state.users.get(couple.senderId);
        State.User receiver = state.users.get(couple.receiverId);
        State.LoveLevel level = null;
        for (State.LoveLevel each : state.loveLevels) {
            level = each;
            if (each.loveValue > couple.loveValue) {
                break;
            }
        }
        int rank = 1;
        for (State.Couple other : state.couples) {
            rank += other.loveValue > couple.loveValue ? 1 : 0;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("marryId", couple.marryId);
        item.put("senderUserId", sender.userId);
        item.put("senderUserName", sender.userName);
        item.put("senderUserAvatar", sender.userAvatar);
        item.put("senderUserSex", sender.userSex);
        item.put("receiverUserId", receiver.userId);
        item.put("receiverUserName", receiver.userName);
        item.put("receiverUserAvatar", receiver.userAvatar);
        item.put("receiverUserSex", receiver.userSex);
        item.put("ringId", String.valueOf(couple.ringId));
        item.put("loveValue", couple.loveValue);
        item.put("currentMarryLoveValueItem", level == null ? null : levelItem(level));
        item.put("marryDayCount", String.valueOf((System.currentTimeMillis() - couple.since) / (24L * 3600 * 1000) + 1));
        item.put("rank", couple.loveValue > 0 ? String.valueOf(rank) : "");
        item.put("status", couple.status);
        item.put("breakUserId", couple.breakUserId);
        return item;
    }

    private static Map<String, Object> levelItem(State.LoveLevel level) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("loveValue", level.loveValue);
        item.put("loveValueLevel", level.level);
        item.put("loveValueLevelLabel", level.label);
        return item;
    }
}
