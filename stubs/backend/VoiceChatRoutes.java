// Stand-in for the app's HTTP API server: voice matching and one-to-one voice chats
// (app/http/HeadlineApi voiceMatch/* and voiceChat/*), from State's voice searches and chats. A
// user starts a search under a filter (anyone, men, women); when another user is searching and
// each fits the other's filter, the newcomer's search becomes a chat and the one found is asked
// (voice:chat:match:wait). Their decision starts the chat (voice:chat:match:success to both) or
// refuses it (voice:chat:reject to the newcomer, whose search ends; the one asked searches on).
// Stopping a search while its chat rings cancels the chat (voice:chat:cancel to the one asked, or
// voice:chat:match:fail to the newcomer). Ending a chat (voiceChat/check, which the chat screen
// sends on leaving, naming the chat) charges the newcomer for the minutes past the free ones and
// tells both (voice:chat:stop). The balls show who is searching, the switcher the latest pairs.
// The messages go, as the app's server sends them, through the IM service (the IM stand-in) to a
// user who is connected there.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dornera.app.im.CustomMsg;
import com.google.gson.Gson;

import backend.BackendServer.ApiError;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class VoiceChatRoutes {

    private static int nextHisId = 1001;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/voiceMatch/getVoiceConfig", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("freeTime", state.voiceChatFreeMinutes);
            return config;
        });
        server.route("api-app/v1/voiceMatch/getMatchUsers", call -> {
            // The latest pairs that talked, newest first.
            List<Map<String, Object>> pairs = new ArrayList<>();
            for (int i = state.voiceChats.size() - 1; i >= 0 && pairs.size() < 20; i--) {
                State.VoiceChat chat = state.voiceChats.get(i);
                if (chat.startTime > 0) {
                    State.User user = state.users.get(chat.userId);
                    Map<String, Object> pair = new LinkedHashMap<>();
                    pair.put("userName", user.userName);
                    pair.put("userAvatar", user.userAvatar);
                    pair.put("targetUserAvatar", state.users.get(chat.targetUserId).userAvatar);
                    pairs.add(pair);
                }
            }
            return ConfigRoutes.list(pairs);
        });
        server.route("api-app/v1/voiceMatch/getBallUsers", call -> {
            // Who is searching now (the asking user aside), of the sex the filter asks for.
            int filter = call.intParam("filterId", 0);
            List<Map<String, Object>> balls = new ArrayList<>();
            for (String userId : state.voiceSearches.keySet()) {
                State.User user = state.users.get(userId);
                if (user != call.user && (filter == 0 || filter == user.userSex)) {
                    State.Room room = state.roomOf(userId);
                    Map<String, Object> ball = new LinkedHashMap<>();
                    ball.put("userId", userId);
                    ball.put("userAvatar", user.userAvatar);
                    ball.put("roomId", room == null ? null : room.roomId);
                    balls.add(ball);
                }
            }
            return ConfigRoutes.list(balls);
        });
        server.route("api-app/v1/voiceMatch/startMatch", call -> {
            State.User me = call.me();
            if (chatOf(state, me.userId) != null) {
                throw new ApiError("OPERATION_FAILED", "You are in a voice chat");
            }
            State.VoiceSearch mine = state.voiceSearches.get(me.userId);
            if (mine == null) {
                mine = new State.VoiceSearch();
                mine.hisId = "h" + nextHisId++;
                mine.filterId = call.intParam("filterId", 0);
                mine.startTime = System.currentTimeMillis();
                for (Map.Entry<String, State.VoiceSearch> other : state.voiceSearches.entrySet()) {
                    State.User found = state.users.get(other.getKey());
                    if (chatOf(state, found.userId) == null && fits(mine.filterId, found) && fits(other.getValue().filterId, me)) {
                        ask(state, mine, me, found);
                        return his(mine.hisId);
                    }
                }
                state.voiceSearches.put(me.userId, mine);
            }
            return his(mine.hisId);
        });
        server.route("api-app/v1/voiceMatch/stopMatch", call -> {
            // Ends the user's search; a chat of theirs still ringing is called off. Any other id
            // (a search or chat already over) is let be.
            State.User me = call.me();
            String hisId = call.require("hisId");
            State.VoiceSearch search = state.voiceSearches.get(me.userId);
            if (search != null && search.hisId.equals(hisId)) {
                state.voiceSearches.remove(me.userId);
            }
            State.VoiceChat chat = chatOf(state, me.userId);
            if (chat != null && chat.hisStatus == 101 && (chat.hisId.equals(hisId) || search != null && search.hisId.equals(hisId))) {
                chat.hisStatus = 302;
                boolean asker = chat.userId.equals(me.userId);
                tell(state.users.get(asker ? chat.targetUserId : chat.userId),
                        notice(asker ? "voice:chat:cancel" : "voice:chat:match:fail", chat, me.userName + " left"));
            }
            return null;
        });
        server.route("api-app/v1/voiceMatch/decide", call -> {
            State.User me = call.me();
            State.VoiceChat chat = chat(state, call.require("pkId"), me);
            if (chat.hisStatus != 101 || !chat.targetUserId.equals(me.userId) || call.intParam("round", 0) != chat.round) {
                throw new ApiError("OPERATION_FAILED", "The invitation is over");
            }
            State.User asker = state.users.get(chat.userId);
            if (call.intParam("decide", 0) == 1) {
                chat.hisStatus = 201;
                chat.startTime = System.currentTimeMillis();
                state.voiceSearches.remove(me.userId);
                tell(asker, matched(chat, asker, me));
                tell(me, matched(chat, me, asker));
            } else {
                chat.hisStatus = 303;
                tell(asker, notice("voice:chat:reject", chat, me.userName + " declined the voice chat"));
            }
            return null;
        });
        server.route("api-app/v1/voiceChat/check", call -> {
            // Sent by the chat screen when its user leaves, naming the chat: ends it.
            State.User me = call.me();
            State.VoiceChat chat = chat(state, call.require("userId"), me);
            if (chat.hisStatus != 201) {
                throw new ApiError("OPERATION_FAILED", "The voice chat is over");
            }
            chat.hisStatus = 301;
            chat.stopTime = System.currentTimeMillis();
            long minutes = (chat.stopTime - chat.startTime + 59_999) / 60_000;
            State.User payer = state.users.get(chat.userId);
            long coins = payer.wallet.getOrDefault(Seed.STAR_COIN, 0L);
            chat.amount = Math.min(coins, Math.max(0, minutes - state.voiceChatFreeMinutes) * state.voiceChatPrice);
            payer.wallet.put(Seed.STAR_COIN, coins - chat.amount);
            Map<String, Object> stop = notice("voice:chat:stop", chat, me.userName + " hung up");
            stop.put("hisStartTime", chat.startTime);
            stop.put("hisStopTime", chat.stopTime);
            stop.put("hisPrice", state.voiceChatPrice);
            stop.put("hisAmount", chat.amount);
            stop.put("hisAmountName", state.coinNames.get(Seed.STAR_COIN));
            tell(payer, stop);
            tell(state.users.get(chat.targetUserId), stop);
            return null;
        });
        server.route("api-app/v1/voiceChat/getDetail", call -> detail(state, chat(state, call.require("id"), call.me()), call.user));
        server.route("api-app/v1/voiceChat/getHistory", call -> {
            // The user's chats, newest first, of the status asked for.
            State.User me = call.me();
            List<State.VoiceChat> mine = new ArrayList<>();
            for (State.VoiceChat chat : state.voiceChats) {
                if ((chat.userId.equals(me.userId) || chat.targetUserId.equals(me.userId))
                        && (call.param("status") == null || call.intParam("status", 0) == chat.hisStatus)) {
                    mine.add(0, chat);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.VoiceChat chat : RoomRoutes.page(mine, call)) {
                list.add(detail(state, chat, me));
            }
            return ConfigRoutes.list(list);
        });
    }

    /** True when the user is of the sex the filter asks for (0: anyone). */
    private static boolean fits(int filterId, State.User user) {
        return filterId == 0 || filterId == user.userSex;
    }

    /** The newcomer's search becomes a chat with the user found, who is asked. */
    private static void ask(State state, State.VoiceSearch search, State.User newcomer, State.User found) {
        State.VoiceChat chat = new State.VoiceChat();
        chat.hisId = search.hisId;
        chat.userId = newcomer.userId;
        chat.targetUserId = found.userId;
        chat.createTime = System.currentTimeMillis();
        state.voiceChats.add(chat);
        Map<String, Object> wait = notice("voice:chat:match:wait", chat, "");
        wait.put("round", chat.round);
        wait.put("userName", newcomer.userName);
        wait.put("userAvatar", newcomer.userAvatar);
        wait.put("targetUserName", found.userName);
        wait.put("targetUserAvatar", found.userAvatar);
        wait.put("matchStartTime", search.startTime);
        wait.put("matchEndTime", chat.createTime);
        tell(found, wait);
    }

    private static Map<String, Object> his(String hisId) {
        Map<String, Object> his = new LinkedHashMap<>();
        his.put("hisId", hisId);
        return his;
    }

    /** The user's chat that rings or is on, or null. */
    private static State.VoiceChat chatOf(State state, String userId) {
        for (State.VoiceChat chat : state.voiceChats) {
            if ((chat.hisStatus == 101 || chat.hisStatus == 201) && (chat.userId.equals(userId) || chat.targetUserId.equals(userId))) {
                return chat;
            }
        }
        return null;
    }

    /** The chat with the id, which the user must be in. */
    private static State.VoiceChat chat(State state, String hisId, State.User me) throws ApiError {
        for (State.VoiceChat chat : state.voiceChats) {
            if (chat.hisId.equals(hisId)) {
                if (!chat.userId.equals(me.userId) && !chat.targetUserId.equals(me.userId)) {
                    throw new ApiError("OPERATION_FAILED", "Not your voice chat");
                }
                return chat;
            }
        }
        throw new ApiError("OPERATION_FAILED", "No such voice chat");
    }

    /** A notice about the chat: its type, ids and text. */
    private static Map<String, Object> notice(String type, State.VoiceChat chat, String text) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", type);
        msg.put("hisId", chat.hisId);
        msg.put("userId", chat.userId);
        msg.put("targetUserId", chat.targetUserId);
        msg.put("msg", text);
        msg.put("stopReasonName", text);
        return msg;
    }

    /** The match's success as its receiver reads it: the receiver's own card and token first. */
    private static Map<String, Object> matched(State.VoiceChat chat, State.User receiver, State.User peer) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", "voice:chat:match:success");
        msg.put("hisId", chat.hisId);
        msg.put("hisStartTime", chat.startTime);
        msg.put("channelName", chat.hisId);
        msg.put("userId", receiver.userId);
        msg.put("userToken", State.sha256Hex(chat.hisId + "|" + receiver.userId));
        msg.put("userCard", card(receiver));
        msg.put("targetUserId", peer.userId);
        msg.put("targetUserToken", State.sha256Hex(chat.hisId + "|" + peer.userId));
        msg.put("targetUserCard", card(peer));
        msg.put("msg", "");
        return msg;
    }

    private static Map<String, Object> card(State.User user) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userId", user.userId);
        card.put("userName", user.userName);
        card.put("userAvatar", user.userAvatar);
        card.put("userSex", user.userSex);
        card.put("userAge", user.userAge);
        return card;
    }

    /** A chat as VoiceChatDetailEntity and ChatHisEntity read it, seen by the viewer. */
    private static Map<String, Object> detail(State state, State.VoiceChat chat, State.User viewer) {
        State.User user = state.users.get(chat.userId);
        State.User target = state.users.get(chat.targetUserId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("hisId", chat.hisId);
        item.put("hisStatus", chat.hisStatus);
        item.put("userId", user.userId);
        item.put("userName", user.userName);
        item.put("userAvatar", user.userAvatar);
        item.put("targetUserId", target.userId);
        item.put("targetUserName", target.userName);
        item.put("targetUserAvatar", target.userAvatar);
        item.put("followStatus", state.follows(viewer.userId, user.userId));
        item.put("targetFollowStatus", state.follows(viewer.userId, target.userId));
        item.put("hisCreateTime", chat.createTime);
        item.put("hisStartTime", chat.startTime);
        item.put("hisStopTime", chat.stopTime);
        item.put("hisMinutes", chat.stopTime == 0 ? 0 : (chat.stopTime - chat.startTime + 59_999) / 60_000);
        item.put("hisPrice", String.valueOf(state.voiceChatPrice));
        item.put("hisPriceTypeName", state.coinNames.get(Seed.STAR_COIN));
        item.put("consumeAmount", chat.amount);
        item.put("skillName", "");
        return item;
    }

    /**
     * Sends the user a notice as the app's server does: a private custom message through the IM
     * service, which reaches the app only while that user is the one connected to it.
     */
    static void tell(State.User user, Map<String, Object> msg) {
        if (user.imToken == null || !user.imToken.equals(RongIMClient.getInstance().getCurrentUserId())) {
            return;
        }
        Message message = Message.obtain("system", Conversation.ConversationType.PRIVATE, CustomMsg.obtain(new Gson().toJson(msg)));
        message.setSenderUserId("system");
        RongIMClient.getInstance().receiveFromServer(message);
    }
}
