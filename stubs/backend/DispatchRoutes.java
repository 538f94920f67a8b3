// Stand-in for the app's HTTP API server: dispatch (paidan) orders in dispatch rooms (room type
// 201; app/http/DispatchApi and RoomApi.getOrderInRoomCount). The host (the room's owner, a
// manager or a host) publishes an order for a user in the room (a skill, the companion's sex
// wanted, a fee, a note),
// sees the room's open orders and their count, closes one, or dispatches it to one of the
// companions in the room who offer the skill (one of another sex than asked is not offered); the
// records of the room's orders, a user's own records (as host, boss or companion) and one order's
// details; the hall of every open order. The room hears its open order count through its IM chat
// room (rtc:skill:order:room:change) and the companions who offer an order's skill hear how many
// open orders wait for their skills (rtc:skill:order:change), as from the real server.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class DispatchRoutes {

    static final int DISPATCH_ROOM = 201;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/paidan/getSkills", call -> ConfigRoutes.list(state.skills));
        server.route("api-app/v1/rtc/paidan/addOrder", call -> {
            State.User me = call.me();
            State.Room room = hostRoom(state, call.require("roomId"), me);
            State.Skill skill = state.skill(call.require("skillId"));
            State.User boss = state.users.get(call.require("bossUserId"));
            String price = call.param("price");
            if (skill == null || boss == null || !room.online.contains(boss.userId)) {
                throw new ApiError("OPERATION_FAILED", "Choose a skill and a user in the room");
            }
            if (price == null || !price.trim().matches("[0-9]+") || Long.parseLong(price.trim()) <= 0) {
                throw new ApiError("PARAM_ERROR", "Give the fee in coins");
            }
            State.DispatchOrder order = new State.DispatchOrder();
            order.orderId = "d" + (state.dispatchOrders.size() + 1);
            order.roomId = room.roomId;
            order.operatorId = me.userId;
            order.bossUserId = boss.userId;
            order.skillId = skill.skillId;
            order.gender = call.intParam("gender", 0);
            order.price = price.trim();
            order.desc = call.param("desc") == null ? "" : call.param("desc");
            order.createTime = System.currentTimeMillis();
            state.dispatchOrders.add(order);
            changed(state, order);
            return null;
        });
        server.route("api-app/v1/rtc/paidan/getOrderInRoomCount", call -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("count", open(state, RoomRoutes.room(state, call).roomId, null).size());
            return count;
        });
        server.route("api-app/v1/rtc/paidan/getOrderListInRoom", call ->
                page(state, open(state, RoomRoutes.room(state, call).roomId, null), call));
        server.route("api-app/v1/rtc/paidan/getOrderList", call -> page(state, open(state, null, null), call));
        server.route("api-app/v1/rtc/paidan/closeOrder", call -> {
            State.DispatchOrder order = openOrder(state, call);
            hostRoom(state, order.roomId, call.me());
            order.status = 2;
            order.finishTime = System.currentTimeMillis();
            changed(state, order);
            return null;
        });
        server.route("api-app/v1/rtc/paidan/getServiceUserList", call -> {
            State.DispatchOrder order = openOrder(state, call);
            List<Map<String, Object>> companions = new ArrayList<>();
            for (State.User user : companions(state, order)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("seatNo", java.util.Arrays.asList(state.rooms.get(order.roomId).seats).indexOf(user.userId));
                item.put("isDisabled", order.gender != 0 && order.gender != user.userSex ? 1 : 0);
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("userId", user.userId);
                card.put("userName", user.userName);
                card.put("userAvatar", user.userAvatar);
                card.put("userTag", state.skill(order.skillId).skillName);
                item.put("user", card);
                companions.add(item);
            }
            return companions;
        });
        server.route("api-app/v1/rtc/paidan/finishOrder", call -> {
            State.DispatchOrder order = openOrder(state, call);
            hostRoom(state, order.roomId, call.me());
            State.User companion = state.users.get(call.require("serviceUserId"));
            if (companion == null || !companions(state, order).contains(companion)
                    || (order.gender != 0 && order.gender != companion.userSex)) {
                throw new ApiError("OPERATION_FAILED", "That user cannot serve this order");
            }
            order.status = 1;
            order.serviceUserId = companion.userId;
            order.finishTime = System.currentTimeMillis();
            changed(state, order);
            return null;
        });
        server.route("api-app/v1/rtc/paidan/getHistoryListInRoom", call -> {
            String roomId = RoomRoutes.room(state, call).roomId;
            List<State.DispatchOrder> done = new ArrayList<>();
            for (State.DispatchOrder order : state.dispatchOrders) {
                if (order.status != 0 && order.roomId.equals(roomId)) {
                    done.add(0, order);
                }
            }
            return page(state, done, call);
        });
        server.route("api-app/v1/rtc/paidan/getHistoryList", call -> {
            String me = call.me().userId;
            List<State.DispatchOrder> mine = new ArrayList<>();
            for (State.DispatchOrder order : state.dispatchOrders) {
                if (order.status != 0 && (me.equals(order.operatorId) || me.equals(order.bossUserId) || me.equals(order.serviceUserId))) {
                    mine.add(0, order);
                }
            }
            return page(state, mine, call);
        });
        server.route("api-app/v1/rtc/paidan/getOrderDetails", call -> {
            call.me();
            for (State.DispatchOrder order : state.dispatchOrders) {
                if (order.orderId.equals(call.param("orderId"))) {
                    return order(state, order);
                }
            }
            throw new ApiError("OPERATION_FAILED", "No such order");
        });
    }

    /** The dispatch room with that id, when the user hosts it (its owner, a manager or a host). */
    private static State.Room hostRoom(State state, String roomId, State.User user) throws ApiError {
        State.Room room = state.rooms.get(roomId);
        if (room == null || room.roomType != DISPATCH_ROOM || RoomNotices.role(room, user.userId) < 2) {
            throw new ApiError("NO_PERMISSION", "Only the host of a dispatch room may do that");
        }
        return room;
    }

    private static State.DispatchOrder openOrder(State state, BackendServer.Call call) throws ApiError {
        for (State.DispatchOrder order : state.dispatchOrders) {
            if (order.orderId.equals(call.param("orderId")) && order.status == 0) {
                return order;
            }
        }
        throw new ApiError("OPERATION_FAILED", "The order is no longer open");
    }

    /** The open orders (of the room, of the skills, when given), oldest first. */
    private static List<State.DispatchOrder> open(State state, String roomId, List<String> skillIds) {
        List<State.DispatchOrder> orders = new ArrayList<>();
        for (State.DispatchOrder order : state.dispatchOrders) {
            if (order.status == 0 && (roomId == null || roomId.equals(order.roomId))
                    && (skillIds == null || skillIds.contains(order.skillId))) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The users in the order's room (other than its boss) who offer its skill. */
    private static List<State.User> companions(State state, State.DispatchOrder order) {
        List<State.User> users = new ArrayList<>();
        State.Room room = state.rooms.get(order.roomId);
        for (State.UserSkill offer : state.userSkills) {
            State.User user = state.users.get(offer.userId);
            if (offer.skillId.equals(order.skillId) && room.online.contains(offer.userId)
                    && !offer.userId.equals(order.bossUserId) && !users.contains(user)) {
                users.add(user);
            }
        }
        return users;
    }

    /** Tells the order's room its open order count, and the skill's companions theirs. */
    private static void changed(State state, State.DispatchOrder order) {
        GameNotices.toRoom(order.roomId, GameNotices.msg("rtc:skill:order:room:change",
                "orderCount", open(state, order.roomId, null).size()), null);
        for (State.UserSkill offer : state.userSkills) {
            if (offer.skillId.equals(order.skillId)) {
                List<String> skills = new ArrayList<>();
                for (State.UserSkill own : state.userSkills) {
                    if (own.userId.equals(offer.userId)) {
                        skills.add(own.skillId);
                    }
                }
                GameNotices.toUser(state.users.get(offer.userId), GameNotices.msg("rtc:skill:order:change",
                        "orderCount", String.valueOf(open(state, null, skills).size())));
            }
        }
    }

    private static Map<String, Object> page(State state, List<State.DispatchOrder> orders, BackendServer.Call call) {
        int size = Math.max(1, call.intParam("pageSize", RoomRoutes.PAGE_SIZE));
        int from = Math.min(orders.size(), (Math.max(1, call.intParam("pageIndex", 1)) - 1) * size);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.DispatchOrder order : orders.subList(from, Math.min(orders.size(), from + size))) {
            list.add(order(state, order));
        }
        Map<String, Object> page = ConfigRoutes.list(list);
        page.put("total", orders.size());
        return page;
    }

    /** An order as DispatchOrderEntity reads it. */
    private static Map<String, Object> order(State state, State.DispatchOrder order) {
        State.Room room = state.rooms.get(order.roomId);
        State.Skill skill = state.skill(order.skillId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", order.orderId);
        item.put("orderNum", order.orderId.toUpperCase() + "-" + order.createTime);
        item.put("orderPrice", order.price);
        item.put("orderDesc", order.desc);
        item.put("roomId", room.roomId);
        item.put("roomName", room.roomName);
        item.put("roomNo", room.roomNo);
        item.put("serviceGender", order.gender);
        item.put("skillName", skill.skillName);
        item.put("skillIcon", skill.skillIcon);
        item.put("skillUnitDesc", "round");
        item.put("status", order.status);
        item.put("finishOrderTime", order.finishTime);
        item.put("user", user(state, room, order.bossUserId));
        item.put("bossUser", user(state, room, order.bossUserId));
        item.put("operatorUser", user(state, room, order.operatorId));
        if (order.serviceUserId != null) {
            item.put("serviceUser", user(state, room, order.serviceUserId));
        }
        return item;
    }

    private static Map<String, Object> user(State state, State.Room room, String userId) {
        State.User user = state.users.get(userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userName", user.userName);
        item.put("userNo", user.userNo);
        item.put("isInRoom", room.online.contains(userId) ? 1 : 0);
        return item;
    }
}
