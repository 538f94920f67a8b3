// Stand-in for the app's HTTP API server: the activities and games rooms show
// (ActivityApi.getRtcActivities): each with its page, and where the room shows it (2 the banner
// beside the seats, 3 the game button's list), in its sort order.
package backend;

import java.util.ArrayList;
import java.util.List;

class ActivityRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/activity/getRtcActivities", call -> {
            RoomRoutes.room(state, call);
            List<State.RoomActivity> activities = new ArrayList<>(state.roomActivities);
            activities.sort((a, b) -> b.liveShowSort - a.liveShowSort);
            return ConfigRoutes.list(activities);
        });
    }
}
