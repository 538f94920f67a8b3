// Stand-in for the app's HTTP API server: the H5 game hall (app/http/GameApi). The hall's page
// address for the asking user, and game invitations sent to the user's fans (all of them, or one
// fan), kept in State's game shares; an invited fan who is the connected IM user gets the game card
// ("TM:GameShare") in the private chat with the sharer, as the IM server delivers it.
package backend;

import android.os.Parcel;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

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
            List<String> fans = new ArrayList<>();
            for (State.Follow follow : state.follows) {
                if (follow.toUserId.equals(me.userId) && (share.targetType == 101 || follow.userId.equals(share.targetId))) {
                    fans.add(follow.userId);
                }
            }
            for (String fanId : fans) {
                State.User fan = state.users.get(fanId);
                if (fan.imToken != null && fan.imToken.equals(RongIMClient.getInstance().getCurrentUserId())) {
                    Map<String, Object> game = new LinkedHashMap<>();
                    game.put("gameName", share.gameName);
                    game.put("gameIcon", call.param("gameIcon"));
                    game.put("params", share.params);
                    Message card = Message.obtain(me.userId, Conversation.ConversationType.PRIVATE, new GameCard(new Gson().toJson(game)));
                    card.setSenderUserId(me.userId);
                    RongIMClient.getInstance().receiveFromServer(card);
                }
            }
            return null;
        });
    }

    /** A game card as the IM carries it: {"data": the game share as JSON}. */
    @MessageTag(value = "TM:GameShare", flag = MessageTag.ISCOUNTED)
    static class GameCard extends MessageContent {
        private final String data;

        GameCard(String data) {
            this.data = data;
        }

        @Override
        public byte[] encode() {
            return new Gson().toJson(Collections.singletonMap("data", data)).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(data);
        }
    }
}
