// Stand-in for the app's HTTP API server: the lottery games held in rooms (RoomApi's lotteryGame
// calls): a red-packet rain (play type 101) or a cake (102), each with its prizes. A room lists its
// games waiting to start and those started but not yet drawn; a game's details (its page for the
// cake); a user in the room joins while it is on (each packet grabbed counts); after the draw, the
// winners and their prizes. The server's own schedule starts a game (start: it tells the room
// lottery:game:countdown) and draws it (draw: the prizes go, best first, to those who joined most,
// and the room hears lottery:game:lottery:result), through the room's IM chat room.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

public class LotteryRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/lotteryGame/getLotteryGameList", call -> {
            State.Room room = RoomRoutes.room(state, call);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> waiting = new ArrayList<>();
            List<Map<String, Object>> started = new ArrayList<>();
            for (State.LotteryGame game : state.lotteryGames) {
                if (game.roomId.equals(room.roomId) && !game.drawn) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("snapId", String.valueOf(game.snapId));
                    item.put("playType", game.playType);
                    item.put("startTime", game.startTime);
                    item.put("endTime", game.endTime);
                    (game.startTime > now ? waiting : started).add(item);
                }
            }
            Map<String, Object> games = new LinkedHashMap<>();
            games.put("waitList", waiting);
            games.put("resList", started);
            return games;
        });
        server.route("api-app/v1/lotteryGame/getLotteryGameDetail", call -> {
            State.LotteryGame game = game(state, call);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("snapId", game.snapId);
            detail.put("playType", game.playType);
            detail.put("itemName", game.itemName);
            detail.put("h5Url", game.h5Url);
            return detail;
        });
        server.route("api-app/v1/lotteryGame/joinLotteryGame", call -> {
            State.User me = call.me();
            State.LotteryGame game = game(state, call);
            long now = System.currentTimeMillis();
            if (game.drawn || now < game.startTime || now > game.endTime) {
                throw new ApiError("OPERATION_FAILED", "The game is not on now");
            }
            if (!state.rooms.get(game.roomId).online.contains(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "You are not in the room");
            }
            game.joined.add(me.userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isSuccess", 1);
            return answer;
        });
        server.route("api-app/v1/lotteryGame/getResultByRedBag", call -> {
            State.User me = call.me();
            State.LotteryGame game = game(state, call);
            List<Map<String, Object>> winners = new ArrayList<>();
            for (Map.Entry<String, String> winner : game.winners.entrySet()) {
                State.User user = state.users.get(winner.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userName", user.userName);
                item.put("userAvatar", user.userAvatar);
                item.put("prizeName", winner.getValue());
                item.put("prizeIcon", "");
                item.put("self", user == me);
                winners.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isSuccess", game.winners.containsKey(me.userId) ? 1 : 0);
            result.put("winCount", winners.size());
            result.put("list", winners);
            return result;
        });
    }

    /**
     * The server's schedule starts a game in the room: it begins after the wait and lasts the
     * length (milliseconds); the room is told the countdown.
     */
    public static State.LotteryGame start(State state, State.Room room, int playType, String itemName,
                                          long wait, long length, String... prizes) {
        State.LotteryGame game = new State.LotteryGame();
        game.snapId = 1000 + state.lotteryGames.size();
        game.roomId = room.roomId;
        game.playType = playType;
        game.itemName = itemName;
        game.h5Url = state.media("lottery_" + game.snapId + ".html");
        long now = System.currentTimeMillis();
        game.startTime = now + wait;
        game.endTime = game.startTime + length;
        game.prizes.addAll(java.util.Arrays.asList(prizes));
        state.lotteryGames.add(game);
        GameNotices.toRoom(room.roomId, GameNotices.msg("lottery:game:countdown", "snapId", game.snapId,
                "playType", playType, "startTime", game.startTime, "minEndTime", game.endTime,
                "maxEndTime", game.endTime, "msg", itemName), null);
        return game;
    }

    /** The server's schedule draws the game: the prizes go to those who joined most, best first. */
    public static void draw(State state, State.LotteryGame game) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String userId : game.joined) {
            counts.merge(userId, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        for (int i = 0; i < ranked.size() && i < game.prizes.size(); i++) {
            game.winners.put(ranked.get(i).getKey(), game.prizes.get(i));
        }
        game.drawn = true;
        GameNotices.toRoom(game.roomId, GameNotices.msg("lottery:game:lottery:result", "snapId", game.snapId,
                "playType", game.playType), null);
    }

    private static State.LotteryGame game(State state, BackendServer.Call call) throws ApiError {
        String snapId = call.require("snapId");
        for (State.LotteryGame game : state.lotteryGames) {
            if (String.valueOf(game.snapId).equals(snapId)) {
                return game;
            }
        }
        throw new ApiError("OPERATION_FAILED", "No such game");
    }
}
