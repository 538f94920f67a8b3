// Stand-in for the app's HTTP API server: skills and skill orders (app/http/FamilyApi). A
// companion's skill page seen from the asking user, the companion's own price, hours and order
// switch, placing an order of a skill, paying it from the buyer's coins,
// cancelling it unpaid, the companion accepting, rejecting (coins back) or starting it, the buyer
// confirming the service (the companion's order count and income grow), one order's detail and
// the buyer's and the companion's order lists filtered by status, all from State's orders.
// Applying for a skill (an audit staff review outside the app), a user's certified skills (all,
// or without the voice-match ones) and the skills a user submitted with their review status.
// A paid order reaches its companion through the IM service as the app's server sends it: an
// invitation to serve it in the buyer's room (rtc:skill:order:detail), and, whenever it changes,
// how many orders wait for them (rtc:skill:order:change).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

/**
 * Serves skill-order routes from the in-memory State: each route finds the caller's offer or
 * order, checks who owns it and its pay/order status pair, then changes the order and wallets in
 * place. A new order starts unpaid (pay 11, order 0). Paying sets 12/100 and takes price times
 * quantity coins from the buyer. The companion then accepts (200) or rejects (320, coins returned)
 * and starts (210), and the buyer confirms (300), which adds to the offer's order count and
 * income. Paying, accepting and rejecting send the companion their waiting-order count through
 * VoiceChatRoutes.tell.
 */
class SkillRoutes {

    /** Wallet type of the coins orders are paid in (WalletTypeEnum). */
    static final int COIN = 11;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/family/getSkillUserDetail", call ->
                CatalogRoutes.skillUsers(state, Collections.singletonList(offer(state, call.require("userId"), call.param("skillId"))),
                        call.user).get(0));
        server.route("api-app/v1/family/getSkill", call -> setting(offer(state, call.me().userId, call.require("skillId"))));
        server.route("api-app/v1/family/setSkill", call -> {
            State.UserSkill offer = offer(state, call.me().userId, call.require("skillId"));
            String orderTime = call.require("orderTime");
            if (!orderTime.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) {
                throw new ApiError("PARAM_ERROR", "Order time must read HH:mm-HH:mm");
            }
            long price;
            try {
                price = Long.parseLong(call.require("orderPrice"));
            } catch (NumberFormatException e) {
                throw new ApiError("PARAM_ERROR", "The price must be a whole number of coins");
            }
            if (price < 1) {
                throw new ApiError("PARAM_ERROR", "The price must be at least 1");
            }
            offer.price = price;
            offer.orderTime = orderTime;
            offer.orderStatus = call.intParam("orderStatus", offer.orderStatus);
            return setting(offer);
        });
        server.route("api-app/v1/family/addOrder", call -> {
            State.User me = call.me();
            State.UserSkill offer = offer(state, call.require("receiveUserId"), call.require("skillId"));
            if (offer.userId.equals(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "You cannot order your own skill");
            }
            int quantity = call.intParam("quantity", 0);
            if (quantity < 1) {
                throw new ApiError("PARAM_ERROR", "Quantity must be at least 1");
            }
            State.Order order = new State.Order();
            order.orderId = "o" + (state.orders.size() + 1001);
            order.userId = me.userId;
            order.receiveUserId = offer.userId;
            order.skillId = offer.skillId;
            order.price = offer.price;
            order.unit = offer.unit;
            order.quantity = quantity;
            order.remark = call.param("remark") == null ? "" : call.param("remark");
            order.requireTime = Long.parseLong(call.require("requireTime"));
            order.createTime = System.currentTimeMillis();
            state.orders.add(order);
            Map<String, Object> added = new LinkedHashMap<>();
            added.put("orderId", order.orderId);
            return added;
        });
        server.route("api-app/v1/family/payOrder", call -> {
            State.User me = call.me();
            State.Order order = order(state, call, me, true);
            if (order.payStatus != 11) {
                throw new ApiError("ORDER_STATUS_ERROR", "The order is paid already");
            }
            long balance = me.wallet.getOrDefault(COIN, 0L);
            if (balance < amount(order)) {
                // The app answers this code with its recharge prompt.
                throw new ApiError("OPERATION_FAILED", "Not enough coins");
            }
            me.wallet.put(COIN, balance - amount(order));
            order.payStatus = 12;
            order.orderStatus = 100;
            invite(state, order);
            return null;
        });
        server.route("api-app/v1/family/cancelPay", call -> {
            State.Order order = order(state, call, call.me(), true);
            step(order, 11, 0, 310);
            return null;
        });
        server.route("api-app/v1/family/receiveOrder", call -> {
            State.Order order = order(state, call, call.me(), false);
            step(order, 12, 100, 200);
            waiting(state, order.receiveUserId);
            return null;
        });
        server.route("api-app/v1/family/rejectOrder", call -> {
            State.Order order = order(state, call, call.me(), false);
            step(order, 12, 100, 320);
            State.User buyer = state.users.get(order.userId);
            buyer.wallet.put(COIN, buyer.wallet.getOrDefault(COIN, 0L) + amount(order));
            waiting(state, order.receiveUserId);
            return null;
        });
        server.route("api-app/v1/family/startService", call -> {
            State.Order order = order(state, call, call.me(), false);
            step(order, 12, 200, 210);
            order.startTime = System.currentTimeMillis();
            return null;
        });
        server.route("api-app/v1/family/confirmService", call -> {
            State.Order order = order(state, call, call.me(), true);
            step(order, 12, 210, 300);
            order.endTime = System.currentTimeMillis();
            State.UserSkill offer = offer(state, order.receiveUserId, order.skillId);
            offer.orderCount++;
            offer.income += amount(order);
            return null;
        });
        server.route("api-app/v1/family/getOrderDetail", call -> {
            State.User me = call.me();
            State.Order order = find(state, call.require("orderId"));
            if (!me.userId.equals(order.userId) && !me.userId.equals(order.receiveUserId)) {
                throw new ApiError("OPERATION_FAILED", "Not your order");
            }
            return order(state, order, me);
        });
        server.route("api-app/v1/family/addSkillAudit", call -> {
            State.User me = call.me();
            State.Skill skill = state.skill(call.require("skillId"));
            if (skill == null || skill.skillTags.stream().noneMatch(tag -> tag.tagId.equals(call.param("skillTagId")))) {
                throw new ApiError("PARAM_ERROR", "Choose a skill and its kind");
            }
            String familyId = call.param("familyId");
            if (familyId != null && state.families.stream().noneMatch(family -> family.familyId.equals(familyId))) {
                throw new ApiError("OPERATION_FAILED", "No such family");
            }
            if (state.userSkills.stream().anyMatch(offer -> offer.userId.equals(me.userId) && offer.skillId.equals(skill.skillId))
                    || state.skillAudits.stream().anyMatch(audit -> audit.userId.equals(me.userId) && audit.skillId.equals(skill.skillId) && audit.auditStatus == 0)) {
                throw new ApiError("OPERATION_FAILED", "You applied for this skill already");
            }
            State.SkillAudit audit = new State.SkillAudit();
            audit.userId = me.userId;
            audit.skillId = skill.skillId;
            audit.skillTagId = call.param("skillTagId");
            audit.skillIntro = call.param("skillIntro");
            audit.images = call.param("images");
            audit.voice = call.param("voice");
            audit.duration = call.param("duration") == null ? null : call.intParam("duration", 0);
            audit.familyId = familyId;
            audit.time = System.currentTimeMillis();
            state.skillAudits.add(audit);
            return null;
        });
        server.route("api-app/v1/family/getSkillsAuth", call -> certified(state, call, false));
        server.route("api-app/v1/family/getSkillsAuthIgnoreVoiceMatch", call -> certified(state, call, true));
        server.route("api-app/v1/family/getSkillsSubmit", call -> {
            // The user's certified skills, then the applications in review or refused.
            State.User me = call.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.UserSkill offer : state.userSkills) {
                if (offer.userId.equals(me.userId)) {
                    list.add(skill(state, offer.skillId, 1, null));
                }
            }
            for (State.SkillAudit audit : state.skillAudits) {
                if (audit.userId.equals(me.userId) && audit.auditStatus != 1) {
                    list.add(skill(state, audit.skillId, audit.auditStatus, audit.skillTagId));
                }
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/family/getOrderPayList", call -> orders(state, call, true));
        server.route("api-app/v1/family/getOrderReceiveList", call -> orders(state, call, false));
    }

    /** The certified skills of the user named (or the asking one), as SkillAuthEntity reads them. */
    private static Map<String, Object> certified(State state, BackendServer.Call call, boolean ignoreVoiceMatch) throws ApiError {
        String userId = call.param("userId") == null ? call.me().userId : call.param("userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.UserSkill offer : state.userSkills) {
            if (offer.userId.equals(userId) && !(ignoreVoiceMatch && state.skill(offer.skillId).voiceMatchEnable == 1)) {
                Map<String, Object> item = skill(state, offer.skillId, 1, null);
                item.putAll(setting(offer));
                list.add(item);
            }
        }
        return ConfigRoutes.list(list);
    }

    /** A skill with its review status and the kind chosen. */
    private static Map<String, Object> skill(State state, String skillId, int auditStatus, String tagId) {
        State.Skill skill = state.skill(skillId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("skillId", skill.skillId);
        item.put("skillName", skill.skillName);
        item.put("skillIcon", skill.skillIcon);
        item.put("auditStatus", auditStatus);
        for (State.SkillTag tag : skill.skillTags) {
            if (tag.tagId.equals(tagId)) {
                item.put("skillTagId", tag.tagId);
                item.put("skillTagName", tag.tagName);
            }
        }
        return item;
    }

    /** Invites the companion of the order just paid to serve it in the buyer's room. */
    private static void invite(State state, State.Order order) {
        State.User companion = state.users.get(order.receiveUserId);
        State.Skill skill = state.skill(order.skillId);
        State.Room room = state.roomOf(order.userId);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", "rtc:skill:order:detail");
        msg.put("roomId", room == null ? "" : room.roomId);
        msg.put("skillName", skill.skillName);
        msg.put("skillIcon", skill.skillIcon);
        msg.put("orderPrice", String.valueOf(amount(order)));
        msg.put("orderDesc", order.remark);
        msg.put("serviceGender", companion.userSex);
        VoiceChatRoutes.tell(companion, msg);
        waiting(state, companion.userId);
    }

    /** Tells the companion how many paid orders wait for them to accept. */
    private static void waiting(State state, String companionId) {
        long count = state.orders.stream().filter(order -> order.receiveUserId.equals(companionId)
                && order.payStatus == 12 && order.orderStatus == 100).count();
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", "rtc:skill:order:change");
        msg.put("orderCount", String.valueOf(count));
        VoiceChatRoutes.tell(state.users.get(companionId), msg);
    }

    private static State.UserSkill offer(State state, String userId, String skillId) throws ApiError {
        for (State.UserSkill offer : state.userSkills) {
            if (offer.userId.equals(userId) && (skillId == null || offer.skillId.equals(skillId))) {
                return offer;
            }
        }
        throw new ApiError("OPERATION_FAILED", "The user offers no such skill");
    }

    /** A companion's own skill settings, as SkillSettingEntity reads them. */
    private static Map<String, Object> setting(State.UserSkill offer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("skillId", offer.skillId);
        item.put("orderPrice", String.valueOf(offer.price));
        item.put("unit", offer.unit);
        item.put("orderStatus", offer.orderStatus);
        item.put("orderTime", offer.orderTime);
        return item;
    }

    private static State.Order find(State state, String orderId) throws ApiError {
        for (State.Order order : state.orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        throw new ApiError("OPERATION_FAILED", "No such order");
    }

    /** The named order, which the user must have placed (buyer) or must serve. */
    private static State.Order order(State state, BackendServer.Call call, State.User me, boolean buyer) throws ApiError {
        State.Order order = find(state, call.require("orderId"));
        if (!me.userId.equals(buyer ? order.userId : order.receiveUserId)) {
            throw new ApiError("OPERATION_FAILED", "Not your order");
        }
        return order;
    }

    /** Moves the order from the pay and order status to the next order status. */
    private static void step(State.Order order, int payStatus, int orderStatus, int next) throws ApiError {
        if (order.payStatus != payStatus || order.orderStatus != orderStatus) {
            throw new ApiError("ORDER_STATUS_ERROR", "The order cannot do that now");
        }
        order.orderStatus = next;
    }

    private static long amount(State.Order order) {
        return order.price * order.quantity;
    }

    /** The user's orders as buyer or as companion, newest first, filtered by status. */
    private static Map<String, Object> orders(State state, BackendServer.Call call, boolean buyer) throws ApiError {
        State.User me = call.me();
        List<State.Order> mine = new ArrayList<>();
        for (State.Order order : state.orders) {
            if (me.userId.equals(buyer ? order.userId : order.receiveUserId)
                    && (call.param("orderStatus") == null || call.intParam("orderStatus", -1) == order.orderStatus)
                    && (call.param("payStatus") == null || call.intParam("payStatus", -1) == order.payStatus)) {
                mine.add(0, order);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Order order : RoomRoutes.page(mine, call)) {
            list.add(order(state, order, me));
        }
        return ConfigRoutes.list(list);
    }

    /** An order as SkillOrderEntity reads it, seen from the asking user. */
    private static Map<String, Object> order(State state, State.Order order, State.User viewer) {
        State.User buyer = state.users.get(order.userId);
        State.User seller = state.users.get(order.receiveUserId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", order.orderId);
        item.put("userId", buyer.userId);
        item.put("userName", buyer.userName);
        item.put("userAvatar", buyer.userAvatar);
        item.put("userFollowStatus", state.follows(viewer.userId, buyer.userId) ? 1 : 0);
        item.put("receiveUserId", seller.userId);
        item.put("receiveUserName", seller.userName);
        item.put("receiveUserAvatar", seller.userAvatar);
        item.put("receiveUserFollowStatus", state.follows(viewer.userId, seller.userId) ? 1 : 0);
        item.put("skillName", state.skill(order.skillId).skillName);
        item.put("orderPrice", String.valueOf(order.price));
        item.put("unit", order.unit);
        item.put("quantity", order.quantity);
        item.put("payAmount", String.valueOf(amount(order)));
        item.put("payStatus", order.payStatus);
        item.put("orderStatus", order.orderStatus);
        item.put("requireTime", order.requireTime);
        item.put("createTime", order.createTime);
        item.put("startTime", order.startTime);
        item.put("endTime", order.endTime);
        return item;
    }
}
