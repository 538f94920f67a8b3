// Stand-in for the app's HTTP API server: the H5 game hall (app/http/GameApi). The hall's page
// address for the asking user, and game invitations sent to the user's fans (all of them, or one
// fan), kept in State's game shares.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.ApiError;

class GameRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/game/getHallUrl", call -> {
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("url", state.baseUrl + "game/hall?uid=" + call.me().userId);
            return game;
        });
        server.route("api-app/v1/game/shareGame", call -> {
            State.User me = call.me();
            State.GameShare share = new State.GameShare();
            share.userId = me.userId;
            share.targetType = call.intParam("targetType", 0);
            share.targetId = call.param("targetId");
            share.gameName = call.param("gameName");
            share.params = call.param("params");
            if (share.targetType == 201 && (share.targetId == null || !state.follows(share.targetId, me.userId))) {
                throw new ApiError("OPERATION_FAILED", "Only your fans can be invited");
            } else if (share.targetType != 101 && share.targetType != 201) {
                throw new ApiError("PARAM_ERROR", "Unknown target type");
            }
            state.gameShares.add(share);
            return null;
        });
    }
}
