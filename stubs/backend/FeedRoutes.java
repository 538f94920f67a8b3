// Stand-in for the app's HTTP API server: feed posts (app/http/FeedApi createFeed,
// getSquareFeedList, getFeedByDatePageList, getFeedDetail, addViewCount, getCommentList, thumbsUp,
// delFeed, getRewardGifts, sendRewardGift), from State's feeds. The square lists posts of followed users (listType 1), the most liked first
// (2) or the newest first (3); a user's page lists their posts newest first. Likes toggle; only the
// author deletes a post; a reward gift is paid from the sender's wallet in the gift's price type.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class FeedRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/feed/createFeed", call -> {
            State.User me = call.me();
            int feedType = call.intParam("feedType", 10);
            String title = call.param("feedTitle");
            String url = call.param("url");
            if (feedType == 10 && (title == null || title.trim().isEmpty())) {
                throw new ApiError("PARAM_ERROR", "The post is empty");
            }
            if (feedType != 10 && (url == null || url.isEmpty())) {
                throw new ApiError("PARAM_ERROR", "The post has no media");
            }
            State.Feed feed = state.addFeed(me, feedType, title);
            feed.url = url == null ? "" : url;
            feed.feedCover = call.param("feedCover") == null ? "" : call.param("feedCover");
            return null;
        });
        server.route("api-app/v1/feed/getSquareFeedList", call -> {
            int listType = call.intParam("listType", 2);
            List<State.Feed> feeds = new ArrayList<>();
            for (int i = state.feeds.size() - 1; i >= 0; i--) {
                State.Feed feed = state.feeds.get(i);
                if (listType != 1 || call.user != null && state.follows(call.user.userId, feed.userId)) {
                    feeds.add(feed);
                }
            }
            if (listType == 2) {
                feeds.sort(Comparator.comparing(feed -> -feed.thumbsUp.size()));
            }
            return list(state, feeds, call);
        });
        server.route("api-app/v1/feed/getFeedByDatePageList", call -> {
            ProfileRoutes.user(state, call.require("userId"));
            List<State.Feed> feeds = new ArrayList<>();
            for (int i = state.feeds.size() - 1; i >= 0; i--) {
                if (state.feeds.get(i).userId.equals(call.param("userId"))) {
                    feeds.add(state.feeds.get(i));
                }
            }
            return list(state, feeds, call);
        });
        server.route("api-app/v1/feed/getFeedDetail", call -> {
            List<State.Feed> one = new ArrayList<>();
            one.add(feed(state, call));
            return ((List<?>) list(state, one, call).get("list")).get(0);
        });
        server.route("api-app/v1/feed/addViewCount", call -> {
            feed(state, call).viewCount++;
            return null;
        });
        server.route("api-app/v1/feed/getCommentList", call -> {
            // The post's comments, newest first, a page at a time below lastId (none for the first).
            State.Feed feed = feed(state, call);
            List<State.Comment> comments = new ArrayList<>(feed.comments);
            Collections.reverse(comments);
            String lastId = call.param("lastId");
            for (int i = 0; lastId != null && i < comments.size(); i++) {
                if (comments.get(i).commentId.equals(lastId)) {
                    comments = comments.subList(i + 1, comments.size());
                    break;
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Comment comment : comments.subList(0, Math.min(comments.size(), RoomRoutes.PAGE_SIZE))) {
                State.User author = state.users.get(comment.userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("commentId", comment.commentId);
                item.put("feedId", feed.feedId);
                item.put("content", comment.content);
                item.put("createTime", String.valueOf(comment.createTime));
                item.put("isAuthor", comment.userId.equals(feed.userId) ? 1 : 0);
                item.put("userId", author.userId);
                item.put("userName", author.userName);
                item.put("userAvatar", author.userAvatar);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/feed/thumbsUp", call -> {
            State.User me = call.me();
            State.Feed feed = feed(state, call);
            if (!feed.thumbsUp.remove(me.userId)) {
                feed.thumbsUp.add(me.userId);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isUp", feed.thumbsUp.contains(me.userId) ? 1 : 0);
            answer.put("thumbsUpNum", String.valueOf(feed.thumbsUp.size()));
            return answer;
        });
        server.route("api-app/v1/feed/delFeed", call -> {
            State.User me = call.me();
            State.Feed feed = feed(state, call);
            if (!feed.userId.equals(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "Only the author may delete the post");
            }
            state.feeds.remove(feed);
            return null;
        });
        registerRewards(server, state);
    }

    private static void registerRewards(BackendServer server, State state) {
        server.route("api-app/v1/gift/getRewardGifts", call -> {
            List<State.Gift> gifts = new ArrayList<>();
            for (State.Gift gift : state.gifts) {
                if (gift.giftListVisible == 1) {
                    gifts.add(gift);
                }
            }
            gifts.sort(Comparator.comparing(gift -> gift.giftPrice));
            return ConfigRoutes.list(gifts);
        });
        server.route("api-app/v1/gift/sendRewardGift", call -> {
            // Paid in the gift's price type: the balance left, or, short of money, the negative
            // balance it would leave, and nothing is sent.
            State.User me = call.me();
            State.Feed feed = feed(state, call);
            State.Gift gift = state.gift(call.require("giftId"));
            int quantity = call.intParam("quantity", 1);
            if (gift == null || quantity < 1) {
                throw new ApiError("PARAM_ERROR", "No such gift");
            }
            if (feed.userId.equals(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "You cannot reward your own post");
            }
            long left = me.wallet.getOrDefault(gift.giftPriceType, 0L) - gift.giftPrice * quantity;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", left);
            if (left >= 0) {
                me.wallet.put(gift.giftPriceType, left);
                feed.rewards += gift.giftPrice * quantity;
                feed.rewardedBy.add(me.userId);
                state.users.get(feed.userId).wallet.merge(Seed.STAR_CHEN, gift.giftValue * quantity, Long::sum);
            }
            answer.put("totalPrice", String.valueOf(feed.rewards));
            return answer;
        });
    }

    private static State.Feed feed(State state, BackendServer.Call call) throws ApiError {
        State.Feed feed = state.feed(call.require("feedId"));
        if (feed == null) {
            throw new ApiError("OPERATION_FAILED", "No such post");
        }
        return feed;
    }

    /** A page (pageNum, pageSize) of the posts as FeedAlbumEntity reads them. */
    private static Map<String, Object> list(State state, List<State.Feed> feeds, BackendServer.Call call) {
        int size = Math.max(1, call.intParam("pageSize", RoomRoutes.PAGE_SIZE));
        int from = Math.max(0, Math.min(feeds.size(), (call.intParam("pageNum", 1) - 1) * size));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Feed feed : feeds.subList(from, Math.min(feeds.size(), from + size))) {
            State.User author = state.users.get(feed.userId);
            State.Room room = state.roomOf(feed.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("feedId", feed.feedId);
            item.put("feedType", feed.feedType);
            item.put("feedTitle", feed.feedTitle);
            item.put("url", feed.url);
            item.put("feedCover", feed.feedCover);
            item.put("feedStatus", 1);
            item.put("createTime", String.valueOf(feed.createTime));
            item.put("userId", author.userId);
            item.put("userName", author.userName);
            item.put("userAvatar", author.userAvatar);
            item.put("userSex", author.userSex);
            item.put("userAge", author.userAge);
            item.put("isSelf", call.user == author ? 1 : 0);
            item.put("hasThumbsUp", call.user != null && feed.thumbsUp.contains(call.user.userId) ? 1 : 0);
            item.put("thumbsUpNum", String.valueOf(feed.thumbsUp.size()));
            item.put("hasSendGift", call.user != null && feed.rewardedBy.contains(call.user.userId) ? 1 : 0);
            item.put("sendGiftNum", String.valueOf(feed.rewards));
            item.put("roomId", room == null ? null : room.roomId);
            list.add(item);
        }
        Map<String, Object> answer = ConfigRoutes.list(list);
        answer.put("total", feeds.size());
        return answer;
    }
}
