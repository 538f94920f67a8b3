// Stand-in for the app's HTTP API server: the headline, the message on everyone's headline bar
// (HeadlineApi's getHeadline and sendHeadline), and the headline lottery (ActivityApi's
// getHeadlineLotteryActivity and goHeadlineLotteryActivity). Sending a headline costs the price of
// the headline config from the sender's wallet; short of it, the answer is the balance it would
// leave (negative) and nothing is sent. While a lottery period is open users pay its price to post
// in it; what they paid is the period's heat, which lights its prizes. The server's schedule opens
// and closes the periods (openPeriod, closePeriod: the closing period's prize goes to one of its
// posters, whose post becomes the headline). Everyone hears it through the IM service's global
// chat room "0", as from the real server: headline:msg:top, headline:lottery:period:status,
// headline:lottery:participate and the chat room entry headlineLotteryHeat.
package backend;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import io.rong.imlib.RongIMClient;

public class HeadlineRoutes {

    static final String EVERYONE = "0";

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/headline/getHeadline", call -> {
            if (state.headlineNow == null) {
                return null;
            }
            State.User sender = state.users.get(state.headlineNow.senderId);
            Map<String, Object> headline = new LinkedHashMap<>();
            headline.put("msgId", state.headlineNow.msgId);
            headline.put("groupId", EVERYONE);
            headline.put("senderId", sender.userId);
            headline.put("senderUserName", sender.userName);
            headline.put("senderUserAvatar", sender.userAvatar);
            headline.put("msgType", "headline:msg:top");
            headline.put("msgContent", state.headlineNow.content);
            headline.put("timestamp", state.headlineNow.time);
            return headline;
        });
        server.route("api-app/v1/headline/sendHeadline", call -> {
            State.User me = call.me();
            String content = call.require("content").trim();
            if (content.isEmpty()) {
                throw new ApiError("PARAM_ERROR", "Write the headline first");
            }
            Map<String, Object> answer = pay(me, state.headline.walletType, state.headline.price);
            if ((long) answer.get("balance") >= 0) {
                putUp(state, me, content);
            }
            return answer;
        });
        server.route("api-app/v1/activity/getHeadlineLotteryActivity", call -> {
            State.HeadlineLottery lottery = state.headlineLottery;
            if (lottery == null || !lottery.open) {
                return null;
            }
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("activityId", lottery.activityId);
            activity.put("activityName", lottery.activityName);
            activity.put("configId", lottery.configId);
            activity.put("periodId", String.valueOf(lottery.period));
            activity.put("price", String.valueOf(lottery.price));
            activity.put("priceType", lottery.priceType);
            activity.put("heat", lottery.heat);
            activity.put("overTime", lottery.overTime);
            activity.put("rewardItems", lottery.rewards);
            return activity;
        });
        server.route("api-app/v1/activity/goHeadlineLotteryActivity", call -> {
            State.User me = call.me();
            State.HeadlineLottery lottery = state.headlineLottery;
            String content = call.require("content").trim();
            if (lottery == null || !lottery.open || !lottery.configId.equals(call.param("configId"))
                    || !String.valueOf(lottery.period).equals(call.param("periodId"))) {
                throw new ApiError("OPERATION_FAILED", "This lottery period is over");
            }
            Map<String, Object> answer = pay(me, lottery.priceType, lottery.price);
            if ((long) answer.get("balance") >= 0) {
                lottery.heat += lottery.price;
                lottery.posts.add(new String[]{me.userId, content});
                GameNotices.toRoom(EVERYONE, GameNotices.msg("headline:lottery:participate", "content", content), me);
                RongIMClient.getInstance().setChatRoomEntriesFromServer(EVERYONE,
                        Collections.singletonMap("headlineLotteryHeat", String.valueOf(lottery.heat)));
            }
            return answer;
        });
    }

    /** The server's schedule opens the lottery's next period, lasting the time (milliseconds). */
    public static void openPeriod(State state, long length) {
        State.HeadlineLottery lottery = state.headlineLottery;
        lottery.period++;
        lottery.open = true;
        lottery.overTime = System.currentTimeMillis() + length;
        lottery.heat = 0;
        lottery.posts.clear();
        GameNotices.toRoom(EVERYONE, GameNotices.msg("headline:lottery:period:status", "configId", lottery.configId,
                "periodId", String.valueOf(lottery.period), "periodStatus", 1), null);
    }

    /**
     * The server's schedule closes the open period: one of its posters (drawn) gets the best prize
     * its heat reached, and that post goes up as the headline.
     */
    public static void closePeriod(State state) {
        State.HeadlineLottery lottery = state.headlineLottery;
        lottery.open = false;
        Map<String, Object> msg = GameNotices.msg("headline:lottery:period:status", "configId", lottery.configId,
                "periodId", String.valueOf(lottery.period), "periodStatus", 2);
        if (!lottery.posts.isEmpty()) {
            String[] post = lottery.posts.get(new SecureRandom().nextInt(lottery.posts.size()));
            State.User winner = state.users.get(post[0]);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", winner.userId);
            user.put("userName", winner.userName);
            user.put("userAvatar", winner.userAvatar);
            msg.put("winner", user);
            msg.put("headlineContent", post[1]);
            for (State.HeadlineReward reward : lottery.rewards) {
                if (lottery.heat >= reward.minHeat) {
                    msg.put("rewardItem", reward);
                }
            }
            state.headlineNow = headline(winner, post[1]);
        }
        GameNotices.toRoom(EVERYONE, msg, null);
    }

    /** Puts the user's text up as the headline and tells everyone. */
    private static void putUp(State state, State.User sender, String content) {
        state.headlineNow = headline(sender, content);
        GameNotices.toRoom(EVERYONE, GameNotices.msg("headline:msg:top", "msgContent", content), sender);
    }

    private static State.HeadlineMessage headline(State.User sender, String content) {
        State.HeadlineMessage headline = new State.HeadlineMessage();
        headline.msgId = "h" + System.nanoTime();
        headline.senderId = sender.userId;
        headline.content = content;
        headline.time = System.currentTimeMillis();
        return headline;
    }

    /** Takes the price from the wallet; the answer holds the balance left, negative (nothing taken) when short. */
    private static Map<String, Object> pay(State.User user, int walletType, long price) {
        long left = user.wallet.getOrDefault(walletType, 0L) - price;
        if (left >= 0) {
            user.wallet.put(walletType, left);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", left);
        return answer;
    }
}
