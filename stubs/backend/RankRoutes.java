// Stand-in for the app's HTTP API server: a user's fan contribution ranks (app/http/LiveRankApi):
// who gave the user the most gift value today, this week (from Monday), this month or in all, the
// most first, from the gifts users received (State.User.received with their senders).
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RankRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/live/getRankDay", call -> rank(state, call, Calendar.DAY_OF_MONTH));
        server.route("api-app/v1/live/getRankWeek", call -> rank(state, call, Calendar.WEEK_OF_YEAR));
        server.route("api-app/v1/live/getRankMonth", call -> rank(state, call, Calendar.MONTH));
        server.route("api-app/v1/live/getRankTotal", call -> rank(state, call, -1));
    }

    /** The givers to the user since the start of the period (-1: ever), as RankListEntity reads them. */
    private static Map<String, Object> rank(State state, BackendServer.Call call, int period) throws BackendServer.ApiError {
        State.User user = ProfileRoutes.user(state, call.require("userId"));
        Map<String, Long> given = new LinkedHashMap<>();
        long since = start(period);
        for (State.Received gift : user.received) {
            State.Gift item = state.gift(gift.giftId);
            if (gift.senderId != null && item != null && gift.time >= since) {
                given.merge(gift.senderId, item.giftValue * gift.quantity, Long::sum);
            }
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(given.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> entry : ranked) {
            State.User giver = state.users.get(entry.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", giver.userId);
            item.put("userName", giver.userName);
            item.put("userAvatar", giver.userAvatar);
            item.put("wealthLevel", giver.wealthLevel);
            item.put("amount", String.valueOf(entry.getValue()));
            list.add(item);
        }
        return ConfigRoutes.list(list);
    }

    private static long start(int period) {
        if (period == -1) {
            return 0;
        }
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (period == Calendar.WEEK_OF_YEAR) {
            start.setFirstDayOfWeek(Calendar.MONDAY);
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (period == Calendar.MONTH) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        return start.getTimeInMillis();
    }
}
