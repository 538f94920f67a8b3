// Stand-in for the app's HTTP API server: the quick entries that pick a room for the user
// (app/http/RoomApi getRandomLoveRoom, getRandomAuctionRoom). Each picks at random one of State's
// live rooms of its type (101 blind date, 301 auction) that has no password and that the user is
// not in already, as RoomPageEntity reads it; with none, it says so.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import backend.BackendServer.ApiError;

class MatchRoutes {

    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getRandomLoveRoom", call -> pick(state, call, 101));
        server.route("api-app/v1/rtc/getRandomAuctionRoom", call -> pick(state, call, 301));
    }

    private static Object pick(State state, BackendServer.Call call, int roomType) throws ApiError {
        State.User me = call.me();
        List<State.Room> rooms = new ArrayList<>();
        for (State.Room room : state.rooms.values()) {
            if (room.roomType == roomType && room.live && room.password.isEmpty() && !room.online.contains(me.userId)) {
                rooms.add(room);
            }
        }
        if (rooms.isEmpty()) {
            throw new ApiError("OPERATION_FAILED", "No room is open for matching now");
        }
        State.Room room = rooms.get(RANDOM.nextInt(rooms.size()));
        return RoomRoutes.roomPages(state, Collections.singletonList(room)).get(0);
    }
}
