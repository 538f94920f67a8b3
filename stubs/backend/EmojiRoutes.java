// Stand-in for the app's HTTP API server: the animated emojis of the rooms (RoomApi's
// getFacialExpressionList and sendFacialExpression). A user in a room shows one on their seat
// (or, off the seats, in the chat only): the server tells the room through its IM chat room
// (rtc:facial:expression, with the seat number, -1 off the seats), as the real one does.
package backend;

import backend.BackendServer.ApiError;

class EmojiRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/rtc/getFacialExpressionList", call -> ConfigRoutes.list(state.emojis));
        server.route("api-app/v1/rtc/sendFacialExpression", call -> {
            State.User me = call.me();
            State.Room room = RoomRoutes.room(state, call);
            State.Emoji emoji = null;
            for (State.Emoji each : state.emojis) {
                emoji = each.expId.equals(call.param("expId")) ? each : emoji;
            }
            if (emoji == null) {
                throw new ApiError("OPERATION_FAILED", "No such emoji");
            }
            if (!room.online.contains(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "You are not in the room");
            }
            GameNotices.toRoom(room.roomId, GameNotices.msg("rtc:facial:expression", "expId", emoji.expId,
                    "expUrl", emoji.expUrl, "playTimes", emoji.playTimes, "roomId", room.roomId,
                    "seatNo", java.util.Arrays.asList(room.seats).indexOf(me.userId), "userId", me.userId), me);
            return null;
        });
    }
}
