// Stand-in for the app's HTTP API server: feed posts (app/http/FeedApi createFeed,
// getSquareFeedList, getFeedByDatePageList, getFeedDetail, addViewCount, getCommentList,
// getChildCommentList, addComment, addAction, delComment, thumbsUp, delFeed, getVideoList,
// getVideoListGuest, getVideoStreamList, getRewardGifts, sendRewardGift, getRewardGiftHisList;
// GiftApi.getGift), from State's feeds. The square lists posts of followed users (listType 1), the
// most liked first (2) or the newest first (3); a user's page lists their posts newest first. Likes
// toggle; only the author deletes a post; a reward gift is paid from the sender's wallet in the
// gift's price type. Posts are published at once (feed status 30). Comments on a post list newest
// first with their reply count and first reply (and the post's count of comments and replies);
// replies list oldest first, a reply to a reply under the same comment; a comment's author or the
// post's author deletes it (with its replies); a like on a comment is action 11 (10 takes it back)
// on target type 40. Video lists page after the lastId they answered, which is empty on the last
// page.
package backend;

import java.util.ArrayList;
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
            List<State.Comment> comments = new ArrayList<>();
            for (State.Comment comment : feed.comments) {
                if (comment.parentId == null) {
                    comments.add(0, comment);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Comment comment : after(comments, call.param("lastId"), c -> c.commentId, RoomRoutes.PAGE_SIZE)) {
                List<State.Comment> replies = replies(feed, comment);
                Map<String, Object> item = comment(state, feed, comment, call.user);
                item.put("commentCount", replies.size());
                List<Map<String, Object>> first = new ArrayList<>();
                if (!replies.isEmpty()) {
                    first.add(comment(state, feed, replies.get(0), call.user));
                }
                item.put("commentList", first);
                list.add(item);
            }
            Map<String, Object> answer = cursor(list, "commentId", true);
            answer.put("total", feed.comments.size());
            return answer;
        });
        server.route("api-app/v1/feed/addComment", call -> {
            // A reply goes under the comment it is under (origReplyId) or the one it answers.
            State.User me = call.me();
            State.Feed feed = feed(state, call);
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError("PARAM_ERROR", "The comment is empty");
            }
            String parentId = null;
            for (String id : new String[] {call.param("commentId"), call.param("origReplyId")}) {
                if (id != null && !id.equals("0")) {
                    parentId = id;
                }
            }
            if (parentId != null && comment(state, parentId)[0] != feed) {
                throw new ApiError("OPERATION_FAILED", "No such comment");
            }
            state.addComment(feed, me, content.trim(), parentId);
            return null;
        });
        server.route("api-app/v1/feed/getChildCommentList", call -> {
            // The replies to a comment, oldest first, a page at a time after lastId.
            State.Comment parent = null;
            State.Feed feed = null;
            for (State.Feed each : state.feeds) {
                for (State.Comment comment : each.comments) {
                    if (comment.commentId.equals(call.require("commentId"))) {
                        parent = comment;
                        feed = each;
                    }
                }
            }
            if (parent == null) {
                throw new ApiError("OPERATION_FAILED", "No such comment");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Comment reply : after(replies(feed, parent), call.param("lastId"), c -> c.commentId, RoomRoutes.PAGE_SIZE)) {
                list.add(comment(state, feed, reply, call.user));
            }
            return cursor(list, "commentId", true);
        });
        server.route("api-app/v1/feed/addAction", call -> {
            State.User me = call.me();
            if (call.intParam("targetType", 0) != 40) {
                throw new ApiError("PARAM_ERROR", "Unknown target type");
            }
            State.Comment comment = (State.Comment) comment(state, call.require("targetId"))[1];
            int action = call.intParam("actionType", 0);
            if (action == 11) {
                comment.likedBy.add(me.userId);
            } else if (action == 10) {
                comment.likedBy.remove(me.userId);
            } else {
                throw new ApiError("PARAM_ERROR", "Unknown action");
            }
            return null;
        });
        server.route("api-app/v1/feed/delComment", call -> {
            State.User me = call.me();
            Object[] found = comment(state, call.require("commentId"));
            State.Feed feed = (State.Feed) found[0];
            State.Comment comment = (State.Comment) found[1];
            if (!comment.userId.equals(me.userId) && !feed.userId.equals(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "Only its author or the post's author may delete a comment");
            }
            feed.comments.removeAll(replies(feed, comment));
            feed.comments.remove(comment);
            return null;
        });
        server.route("api-app/v1/feed/getVideoList", call -> videos(state, call));
        server.route("api-app/v1/feed/getVideoListGuest", call -> videos(state, call));
        server.route("api-app/v1/feed/getVideoStreamList", call -> {
            // Photo and video posts of everyone, newest first, ten at a time after lastId.
            List<State.Feed> feeds = new ArrayList<>();
            for (State.Feed feed : state.feeds) {
                if (feed.feedType != 10) {
                    feeds.add(0, feed);
                }
            }
            List<State.Feed> page = after(feeds, call.param("lastId"), f -> f.feedId, 10);
            return cursor(items(state, page, call.user), "feedId", more(feeds, page));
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
            if (left >= 0) {
                State.FeedReward reward = new State.FeedReward();
                reward.userId = me.userId;
                reward.giftId = gift.giftId;
                reward.quantity = quantity;
                reward.time = System.currentTimeMillis();
                feed.rewardList.add(reward);
            }
            answer.put("totalPrice", String.valueOf(feed.rewards));
            return answer;
        });
        server.route("api-app/v1/gift/getRewardGiftHisList", call -> {
            // Who sent the post which gift, the latest first, a page (pageIndex, pageSize) at a time.
            State.Feed feed = feed(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = feed.rewardList.size() - 1; i >= 0; i--) {
                State.FeedReward reward = feed.rewardList.get(i);
                State.User giver = state.users.get(reward.userId);
                State.Gift gift = state.gift(reward.giftId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", giver.userId);
                item.put("userName", giver.userName);
                item.put("userAvatar", giver.userAvatar);
                item.put("giftName", gift.giftName);
                item.put("giftIcon", gift.giftIcon);
                list.add(item);
            }
            int size = Math.max(1, call.intParam("pageSize", RoomRoutes.PAGE_SIZE));
            int from = Math.max(0, Math.min(list.size(), (call.intParam("pageIndex", 1) - 1) * size));
            return ConfigRoutes.list(list.subList(from, Math.min(list.size(), from + size)));
        });
        server.route("api-app/v1/gift/getGift", call -> {
            State.Gift gift = state.gift(call.require("giftId"));
            if (gift == null) {
                throw new ApiError("OPERATION_FAILED", "No such gift");
            }
            return gift;
        });
    }

    /** A user's video posts, newest first, a page after lastId. */
    private static Map<String, Object> videos(State state, BackendServer.Call call) throws ApiError {
        State.User user = ProfileRoutes.user(state, call.require("userId"));
        List<State.Feed> feeds = new ArrayList<>();
        for (State.Feed feed : state.feeds) {
            if (feed.userId.equals(user.userId) && feed.feedType == 30) {
                feeds.add(0, feed);
            }
        }
        List<State.Feed> page = after(feeds, call.param("lastId"), f -> f.feedId, RoomRoutes.PAGE_SIZE);
        return cursor(items(state, page, call.user), "feedId", more(feeds, page));
    }

    /** The items after the one whose id is lastId (all of them when it is null), at most size of them. */
    private static <T> List<T> after(List<T> items, String lastId, java.util.function.Function<T, String> id, int size) {
        int from = 0;
        for (int i = 0; lastId != null && i < items.size(); i++) {
            if (id.apply(items.get(i)).equals(lastId)) {
                from = i + 1;
            }
        }
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** True when items go on past the page. */
    private static <T> boolean more(List<T> items, List<T> page) {
        return !page.isEmpty() && page.get(page.size() - 1) != items.get(items.size() - 1);
    }

    /**
     * A page with lastId: the id of its last item when more follow (comment lists always give it:
     * their screens page on until an empty page), else empty.
     */
    private static Map<String, Object> cursor(List<Map<String, Object>> page, String idKey, boolean more) {
        Map<String, Object> answer = ConfigRoutes.list(page);
        answer.put("lastId", more && !page.isEmpty() ? page.get(page.size() - 1).get(idKey) : "");
        return answer;
    }

    /** The replies to the comment, oldest first. */
    private static List<State.Comment> replies(State.Feed feed, State.Comment comment) {
        List<State.Comment> replies = new ArrayList<>();
        for (State.Comment each : feed.comments) {
            if (comment.commentId.equals(each.parentId)) {
                replies.add(each);
            }
        }
        return replies;
    }

    /** The comment with the id and its post: {feed, comment}. */
    private static Object[] comment(State state, String commentId) throws ApiError {
        for (State.Feed feed : state.feeds) {
            for (State.Comment comment : feed.comments) {
                if (comment.commentId.equals(commentId)) {
                    return new Object[] {feed, comment};
                }
            }
        }
        throw new ApiError("OPERATION_FAILED", "No such comment");
    }

    /** A comment (or reply) as CommentMainEntity and CommentEntity read it, seen by the viewer. */
    private static Map<String, Object> comment(State state, State.Feed feed, State.Comment comment, State.User viewer) {
        State.User author = state.users.get(comment.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("commentId", comment.commentId);
        item.put("feedId", feed.feedId);
        item.put("content", comment.content);
        item.put("createTime", String.valueOf(comment.createTime));
        item.put("isAuthor", comment.userId.equals(feed.userId) ? 1 : 0);
        item.put("isLike", viewer != null && comment.likedBy.contains(viewer.userId) ? 1 : 0);
        item.put("likeCount", comment.likedBy.size());
        item.put("userId", author.userId);
        item.put("userName", author.userName);
        item.put("userAvatar", author.userAvatar);
        if (comment.parentId != null) {
            item.put("origReplyId", comment.parentId);
            for (State.Comment parent : feed.comments) {
                if (parent.commentId.equals(comment.parentId)) {
                    item.put("replyUserName", state.users.get(parent.userId).userName);
                }
            }
        }
        return item;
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
        Map<String, Object> answer = ConfigRoutes.list(items(state, feeds.subList(from, Math.min(feeds.size(), from + size)), call.user));
        answer.put("total", feeds.size());
        return answer;
    }

    /** The posts as FeedAlbumEntity reads them, seen by the viewer. */
    private static List<Map<String, Object>> items(State state, List<State.Feed> feeds, State.User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Feed feed : feeds) {
            State.User author = state.users.get(feed.userId);
            State.Room room = state.roomOf(feed.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("feedId", feed.feedId);
            item.put("feedType", feed.feedType);
            item.put("feedTitle", feed.feedTitle);
            item.put("url", feed.url);
            item.put("feedCover", feed.feedCover);
            item.put("feedStatus", 30);
            item.put("createTime", String.valueOf(feed.createTime));
            item.put("userId", author.userId);
            item.put("userName", author.userName);
            item.put("userAvatar", author.userAvatar);
            item.put("userSex", author.userSex);
            item.put("userAge", author.userAge);
            item.put("isSelf", viewer == author ? 1 : 0);
            item.put("hasThumbsUp", viewer != null && feed.thumbsUp.contains(viewer.userId) ? 1 : 0);
            item.put("thumbsUpNum", String.valueOf(feed.thumbsUp.size()));
            item.put("hasSendGift", viewer != null && feed.rewardedBy.contains(viewer.userId) ? 1 : 0);
            item.put("sendGiftNum", String.valueOf(feed.rewards));
            item.put("roomId", room == null ? null : room.roomId);
            list.add(item);
        }
        return list;
    }
}
