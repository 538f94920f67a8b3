// Stand-in for the app's HTTP API server: a room's turntable, the "big adventure" (RoomApi's
// setBigAdventureEnabled, getTurntableConfig, setTurntableConfig and turntableLottery). The owner
// sets its entries (each a title and a dare; a room that never did has eight blank ones), switches
// it on (only with every entry filled in, else INCOMPLETE_CONFIGURATION) or off, and spins it. The
// server tells the room through its IM chat room: rtc:change:big:adventure when it is switched,
// rtc:turntable:lottery with the drawn entry (lotteryResult, the wheel's slot number: slot 1 is
// entry 1, slot s > 1 entry (10 - s) mod the entry count) and its dare.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import backend.BackendServer.ApiError;

class TurntableRoutes {

    static final int BLANK_ENTRIES = 8;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getTurntableConfig", call -> ConfigRoutes.list(entries(state, RoomRoutes.room(state, call))));
        server.route("api-app/v1/rtc/setTurntableConfig", call -> {
            State.Room room = ownRoom(state, call);
            State.TurntableItem[] items;
            try {
                items = new Gson().fromJson(call.require("turntableConfig"), State.TurntableItem[].class);
            } catch (JsonSyntaxException e) {
                items = null;
            }
            if (items == null || items.length < 2 || !complete(java.util.Arrays.asList(items))) {
                throw new ApiError("OPERATION_FAILED", "Every entry needs a title and a dare");
            }
            state.turntables.put(room.roomId, new ArrayList<>(java.util.Arrays.asList(items)));
            return null;
        });
        server.route("api-app/v1/rtc/setBigAdventureEnabled", call -> {
            State.Room room = ownRoom(state, call);
            int enabled = call.intParam("bigAdventureEnabled", 0) == 1 ? 1 : 0;
            if (enabled == 1 && !complete(entries(state, room))) {
                throw new ApiError("INCOMPLETE_CONFIGURATION", "Set the turntable's entries first");
            }
            if (enabled == 1) {
                state.turntableRooms.add(room.roomId);
            } else {
                state.turntableRooms.remove(room.roomId);
            }
            GameNotices.toRoom(room.roomId, GameNotices.msg("rtc:change:big:adventure", "bigAdventureEnabled", enabled), call.me());
            return null;
        });
        server.route("api-app/v1/rtc/turntableLottery", call -> {
            State.Room room = ownRoom(state, call);
            if (!state.turntableRooms.contains(room.roomId)) {
                throw new ApiError("OPERATION_FAILED", "The turntable is off");
            }
            List<State.TurntableItem> items = entries(state, room);
            int slot = 1 + RANDOM.nextInt(items.size());
            State.TurntableItem drawn = items.get(slot == 1 ? 1 % items.size() : (10 - slot) % items.size());
            GameNotices.toRoom(room.roomId, GameNotices.msg("rtc:turntable:lottery", "lotteryResult", slot,
                    "lotteryReward", drawn.itemValue, "animationDuration", 4000, "roomId", room.roomId), call.me());
            java.util.Map<String, Object> result = new java.util.LinkedHashMap<>();
            result.put("lotteryResult", slot);
            result.put("animationDuration", 4000);
            return result;
        });
    }

    /** The room's entries; a room that set none has blank ones. */
    static List<State.TurntableItem> entries(State state, State.Room room) {
        List<State.TurntableItem> items = state.turntables.get(room.roomId);
        if (items == null) {
            items = new ArrayList<>();
            for (int i = 0; i < BLANK_ENTRIES; i++) {
                State.TurntableItem blank = new State.TurntableItem();
                blank.itemKey = "";
                blank.itemValue = "";
                items.add(blank);
            }
        }
        return items;
    }

    private static boolean complete(List<State.TurntableItem> items) {
        for (State.TurntableItem item : items) {
            if (item == null || item.itemKey == null || item.itemKey.trim().isEmpty()
                    || item.itemValue == null || item.itemValue.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static State.Room ownRoom(State state, BackendServer.Call call) throws ApiError {
        State.Room room = RoomRoutes.room(state, call);
        if (!room.ownerId.equals(call.me().userId)) {
            throw new ApiError("NO_PERMISSION", "Only the room's owner may do that");
        }
        return room;
    }
}
