// Stand-in for the app's HTTP API server: what the room types add (app/http/RoomApi). Blind-date
// rooms (type 101) run a date in stages, 0 waiting, then 1 to 5, which the host moves on one at a
// time or ends; at stage 4 each guest on a seat picks a heart (another guest's seat, or nobody),
// and stage 5 reveals the pairs who picked each other. Auction rooms (type 301) sell a guard of
// the auctioned user (on seat 1): a manager picks one of the guard plans, its days and a starting
// gift; gifts to the auctioned user while the auction runs are bids (VoiceRoomRoutes' gift routes
// call bid()), ranked in the room's chat room entry bidRankTops; ending it makes the highest
// bidder, if they reached the starting gift, the user's guard. The rooms learn each change from
// rtc:love:stage:changed, rtc:love:chose, rtc:auction:room:start and rtc:auction:room:end
// (RoomNotices); everyone learns of a blind-date match from rtc:love:notice in the global chat
// room "0" (GameNotices).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import backend.BackendServer.ApiError;

class RoomTypeRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/nextLoveStage", call -> {
            State.Room room = loveRoom(state, call);
            stage(state, room, call.me(), (room.stage + 1) % 6);
            return null;
        });
        server.route("api-app/v1/rtc/resetLoveStage", call -> {
            stage(state, loveRoom(state, call), call.me(), 0);
            return null;
        });
        server.route("api-app/v1/rtc/chooseLove", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            int mySeat = RoomNotices.seatOf(room, me.userId);
            int target = call.intParam("targetSeatNo", -1);
            if (room.roomType != 101 || room.stage != 4 || mySeat < 1) {
                throw new ApiError("OPERATION_FAILED", "Only guests on a seat choose, at stage 4");
            }
            if (target == -1) {
                room.loveChoices.remove(me.userId);
            } else if (target < 1 || target >= room.seats.length || target == mySeat || room.seats[target] == null) {
                throw new ApiError("OPERATION_FAILED", "Choose a guest on a seat");
            } else {
                room.loveChoices.put(me.userId, target);
            }
            RoomNotices.send(room, me, "rtc:love:chose", "seatNo", mySeat);
            return null;
        });
        server.route("api-app/v1/rtc/getStartAuctionSettingData", call -> {
            call.me();
            List<Map<String, Object>> items = new ArrayList<>();
            TreeSet<Integer> days = new TreeSet<>();
            for (State.GuardPlan plan : state.guardPlans) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("watchConfigId", plan.watchConfigId);
                item.put("name", plan.name);
                item.put("price", plan.price);
                item.put("startingPrice", startingPrice(plan));
                item.put("sort", items.size());
                items.add(item);
                days.add(plan.days);
            }
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (State.Gift gift : state.gifts) {
                if (gift.displayType == 3) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("giftId", gift.giftId);
                    item.put("giftName", gift.giftName);
                    item.put("giftIcon", gift.giftIcon);
                    item.put("giftPrice", gift.giftPrice);
                    item.put("giftPriceType", gift.giftPriceType);
                    gifts.add(item);
                }
            }
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("watchItems", items);
            setting.put("watchDurations", new ArrayList<>(days));
            setting.put("gifts", gifts);
            return setting;
        });
        server.route("api-app/v1/rtc/setAuction", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.GuardPlan plan = null;
            for (State.GuardPlan candidate : state.guardPlans) {
                plan = candidate.watchConfigId.equals(call.require("watchConfigId")) ? candidate : plan;
            }
            State.Gift gift = state.gift(call.require("startGiftId"));
            if (room.roomType != 301 || room.auction != null) {
                throw new ApiError("OPERATION_FAILED", "An auction runs already");
            }
            if (room.seats[1] == null) {
                throw new ApiError("OPERATION_FAILED", "Seat someone on the auction seat first");
            }
            if (plan == null || gift == null || gift.giftPrice < startingPrice(plan)) {
                throw new ApiError("PARAM_ERROR", "Choose a guard and a starting gift worth it");
            }
            State.Auction auction = new State.Auction();
            auction.auctionId = "a" + System.nanoTime();
            auction.bidUserId = room.seats[1];
            auction.item = plan;
            auction.days = call.intParam("watchDuration", plan.days);
            auction.startingGift = gift;
            room.auction = auction;
            bidRank(state, room);
            RoomNotices.send(room, call.me(), "rtc:auction:room:start", auctionFields(state, auction));
            return null;
        });
        server.route("api-app/v1/rtc/endAuction", call -> {
            State.Room room = RoomNotices.managed(state, call, 2);
            State.Auction auction = room.auction;
            if (auction == null) {
                throw new ApiError("OPERATION_FAILED", "No auction runs");
            }
            room.auction = null;
            String winner = null;
            for (Map.Entry<String, Long> bid : auction.bids.entrySet()) {
                if (bid.getValue() >= auction.startingGift.giftValue
                        && (winner == null || bid.getValue() > auction.bids.get(winner))) {
                    winner = bid.getKey();
                }
            }
            Map<String, Object> fields = auctionFields(state, auction);
            // 1 sold, 2 nobody bid enough.
            fields.put("status", winner == null ? 2 : 1);
            if (winner != null) {
                State.User user = state.users.get(winner);
                fields.put("winUserId", user.userId);
                fields.put("winUserName", user.userName);
                fields.put("winUserAvatar", user.userAvatar);
                State.Guard guard = new State.Guard();
                guard.userId = winner;
                guard.toUserId = auction.bidUserId;
                guard.plan = auction.item;
                guard.expireTime = System.currentTimeMillis() + auction.days * 24L * 3600 * 1000;
                guard.watchValue = auction.bids.get(winner);
                state.guards.add(guard);
            }
            RoomNotices.send(room, call.me(), "rtc:auction:room:end", fields);
            return null;
        });
    }

    /** A gift of the value from the bidder: a bid while an auction of the receiver runs. */
    static void bid(State state, State.Room room, State.User bidder, State.User receiver, long value) {
        if (room.auction != null && room.auction.bidUserId.equals(receiver.userId)) {
            room.auction.bids.merge(bidder.userId, value, Long::sum);
            bidRank(state, room);
        }
    }

    /** Sets the room's chat room entry bidRankTops: the auction's three highest bidders (BidTankTopEntity). */
    private static void bidRank(State state, State.Room room) {
        List<Map.Entry<String, Long>> bids = new ArrayList<>(room.auction.bids.entrySet());
        bids.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> tops = new ArrayList<>();
        for (Map.Entry<String, Long> bid : bids.subList(0, Math.min(3, bids.size()))) {
            State.User user = state.users.get(bid.getKey());
            Map<String, Object> top = new LinkedHashMap<>();
            top.put("rank", tops.size() + 1);
            top.put("totalPrice", bid.getValue());
            top.put("userId", user.userId);
            top.put("userName", user.userName);
            top.put("userAvatar", user.userAvatar);
            tops.add(top);
        }
        RoomNotices.entries(room.roomId, "bidRankTops", tops);
    }

    /** The auction running in the room as RoomInfoEntity reads it, or null. */
    static Map<String, Object> auction(State.Room room) {
        if (room.auction == null) {
            return null;
        }
        Map<String, Object> auction = new LinkedHashMap<>();
        auction.put("rtcRoomAuctionId", room.auction.auctionId);
        auction.put("roomId", room.roomId);
        auction.put("bidUserId", room.auction.bidUserId);
        auction.put("bidItemId", room.auction.item.watchConfigId);
        auction.put("bidItemName", room.auction.item.name);
        auction.put("bidDuration", room.auction.days);
        auction.put("startingGiftId", room.auction.startingGift.giftId);
        auction.put("startingGiftName", room.auction.startingGift.giftName);
        auction.put("startingGiftIcon", room.auction.startingGift.giftIcon);
        auction.put("startingGiftPrice", String.valueOf(room.auction.startingGift.giftPrice));
        return auction;
    }

    /** The least a starting gift may cost for the plan: a hundredth of its price. */
    private static long startingPrice(State.GuardPlan plan) {
        return plan.price / 100;
    }

    private static Map<String, Object> auctionFields(State state, State.Auction auction) {
        State.User user = state.users.get(auction.bidUserId);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("bidItemId", auction.item.watchConfigId);
        fields.put("bidItemName", auction.item.name);
        fields.put("bidDuration", auction.days);
        fields.put("bidUserId", user.userId);
        fields.put("bidUserName", user.userName);
        fields.put("bidUserAvatar", user.userAvatar);
        fields.put("startingGiftId", auction.startingGift.giftId);
        fields.put("startingGiftName", auction.startingGift.giftName);
        fields.put("startingGiftIcon", auction.startingGift.giftIcon);
        fields.put("startingGiftPrice", auction.startingGift.giftPrice);
        return fields;
    }

    private static State.Room loveRoom(State state, BackendServer.Call call) throws ApiError {
        State.Room room = RoomNotices.managed(state, call, 2);
        if (room.roomType != 101) {
            throw new ApiError("OPERATION_FAILED", "Only blind-date rooms have stages");
        }
        return room;
    }

    /** Moves the date to the stage; at 5 the pairs who chose each other are revealed. */
    private static void stage(State state, State.Room room, State.User host, int stage) {
        room.stage = stage;
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("stage", stage);
        if (stage == 5) {
            List<Map<String, Object>> matches = new ArrayList<>();
            for (Map.Entry<String, Integer> choice : room.loveChoices.entrySet()) {
                String chosen = room.seats[choice.getValue()];
                int mySeat = RoomNotices.seatOf(room, choice.getKey());
                if (chosen != null && mySeat >= 0 && choice.getKey().compareTo(chosen) < 0
                        && Integer.valueOf(mySeat).equals(room.loveChoices.get(chosen))) {
                    State.User red = state.users.get(choice.getKey());
                    State.User blue = state.users.get(chosen);
                    Map<String, Object> match = new LinkedHashMap<>();
                    match.put("redUserName", red.userName);
                    match.put("redUserAvatar", red.userAvatar);
                    match.put("blueUserName", blue.userName);
                    match.put("blueUserAvatar", blue.userAvatar);
                    match.put("totalScore", RoomScoreRoutes.score(room, red.userId) + RoomScoreRoutes.score(room, blue.userId));
                    matches.add(match);
                    GameNotices.toRoom("0", GameNotices.msg("rtc:love:notice", "roomId", room.roomId,
                            "roomName", room.roomName, "rtcLoveMatch", match), null);
                }
            }
            fields.put("loveMatchList", matches);
        }
        if (stage <= 1) {
            room.loveChoices.clear();
        }
        RoomNotices.send(room, host, "rtc:love:stage:changed", fields);
    }
}
