package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.StartApp;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.fragment.HomeLineFragment;
import com.dornera.app.fragment.UserVideoFragment;
import com.dornera.app.fragment.VideoFragment;
import com.dornera.app.fragment.VideoHomeFragment;
import com.dornera.app.widget.dialog.CommentDialogFragment;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.google.gson.Gson;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.global.AppEngine;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.State;

/**
 * Feed posts on a user's profile, the feed square's follow page, comments, a post's givers,
 * a user's videos and the video stream, against the backend stand-in as a logged-in user.
 */
@RunWith(FreshAppRunner.class)
public class FeedJobsTest {

    /** The tab of UserActivity that lists the user's posts. */
    private static final int FEEDS_TAB = 2;

    private BackendServer backend;
    private State state;
    private State.User me;
    private State.User other;
    /** The screen the app's own callers start from. */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        ApiClient.retrofit = null;
        String token;
        synchronized (state) {
            me = state.addUser("1", "5550001");
            me.userName = "Me";
            other = state.addUser("1", "5550002");
            other.userName = "Lily";
            token = state.openSession(me);
        }
        // What the login screen stores on a successful login.
        SecurityLib.instance.setToken(token);
        User stored = new User();
        stored.setUserId(me.userId);
        stored.setToken(token);
        stored.setImToken(me.imToken);
        GreenDaoManager.getInstance().updateLastLogin(stored);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Waits past the app's double-tap guard (500 ms of real time), then taps the view. */
    private static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Opens the posts tab of the user's profile and waits until it lists the given post text. */
    private RecyclerView openPosts(String userId, String shownText) {
        UserActivity.launchUserActivity(host, userId, FEEDS_TAB);
        Intent intent = shadowOf(host).getNextStartedActivity();
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        RecyclerView list = StartApp.waitFor(() -> profile.findViewById(R.id.user_line_recycler));
        StartApp.waitFor(() -> StartApp.texts(list).contains(shownText));
        return list;
    }

    @Test
    public void openPostDetailAndLike() {
        State.Feed post;
        synchronized (state) {
            post = state.addFeed(other, 10, "Coffee time");
        }
        UserActivity.launchUserActivity(host, other.userId, FEEDS_TAB);
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = StartApp.waitFor(() -> profile.findViewById(R.id.user_line_recycler));
        StartApp.waitFor(() -> StartApp.texts(list).contains("Coffee time"));
        // Tapping her post opens its detail: her name and text, one view counted.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), next.getComponent().getClassName());
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, next).setup().get();
        assertTrue(StartApp.texts(detail.findViewById(R.id.feed_title)).contains("Lily"));
        assertTrue(StartApp.texts(detail.findViewById(R.id.feed_content)).toString().contains("Coffee time"));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return post.viewCount == 1;
            }
        });
        // Like it there: the server counts it and the page shows the count.
        tap(detail.findViewById(R.id.feed_like));
        StartApp.waitFor(() -> "1".equals(StartApp.texts(detail.findViewById(R.id.feed_like)).get(0)));
        synchronized (state) {
            assertTrue(post.thumbsUp.contains(me.userId));
        }
    }

    @Test
    public void viewUserPostsAndLike() {
        State.Feed older;
        synchronized (state) {
            older = state.addFeed(other, 10, "Sunny day");
            older.createTime -= 60_000;
            state.addFeed(other, 10, "Coffee time");
            state.addFeed(me, 10, "Not Lily's");
        }
        // Her posts, newest first; not the posts of others.
        RecyclerView list = openPosts(other.userId, "Coffee time");
        assertTrue(StartApp.texts(list.getChildAt(0)).contains("Coffee time"));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertFalse(StartApp.texts(list).contains("Not Lily's"));

        // Like the newest post: the server counts it and the row shows the count.
        tap(list.getChildAt(0).findViewById(R.id.item_line_zan));
        StartApp.waitFor(() -> "1".equals(StartApp.texts(list.getChildAt(0).findViewById(R.id.item_line_zan)).get(0)));
        synchronized (state) {
            assertTrue(state.feeds.get(1).thumbsUp.contains(me.userId));
        }

        // A second tap takes the like back: no count left, the row shows the like label again.
        tap(list.getChildAt(0).findViewById(R.id.item_line_zan));
        String like = list.getContext().getString(R.string.zan);
        StartApp.waitFor(() -> like.equals(StartApp.texts(list.getChildAt(0).findViewById(R.id.item_line_zan)).get(0)));
        synchronized (state) {
            assertTrue(state.feeds.get(1).thumbsUp.isEmpty());
        }
    }

    @Test
    public void deleteOwnPost() {
        synchronized (state) {
            state.addFeed(me, 10, "Delete me");
        }
        RecyclerView list = openPosts(me.userId, "Delete me");
        tap(list.getChildAt(0).findViewById(R.id.iv_option));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.take_option_one));
        Dialog confirm = StartApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_main_confirm_button) != null
                ? ShadowDialog.getLatestDialog() : null);
        tap(confirm.findViewById(R.id.dialog_main_confirm_button));

        StartApp.waitFor(() -> !StartApp.texts(list).contains("Delete me"));
        synchronized (state) {
            assertEquals(0, state.feeds.size());
        }
    }

    @Test
    public void othersPostsHaveNoDeleteOption() {
        synchronized (state) {
            state.addFeed(other, 10, "Lily's post");
        }
        RecyclerView list = openPosts(other.userId, "Lily's post");
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_option).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rewardPostWithGift() {
        State.Feed feed;
        synchronized (state) {
            me.wallet.put(12, 10L);
            feed = state.addFeed(other, 10, "Reward me");
        }
        RecyclerView list = openPosts(other.userId, "Reward me");
        tap(list.getChildAt(0).findViewById(R.id.item_line_gift));
        // The give dialog picks the cheapest gift ("Rose", 1 diamond) first.
        Dialog give = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_give_send) != null
                && StartApp.texts(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_give_recycler)).contains("Rose")
                ? ShadowDialog.getLatestDialog() : null);
        tap(give.findViewById(R.id.dialog_line_give_send));

        StartApp.waitFor(() -> !give.isShowing());
        StartApp.waitFor(() -> "1".equals(StartApp.texts(list.getChildAt(0).findViewById(R.id.item_line_gift)).get(0)));
        synchronized (state) {
            assertEquals(9L, (long) me.wallet.get(12));
            assertEquals(1L, feed.rewards);
        }
    }

    /** On a phone-sized screen: the follow page's header leaves the default host screen no room for the list. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void followPageListsFollowedUsersPosts() {
        synchronized (state) {
            state.follows.add(new State.Follow(me.userId, other.userId, System.currentTimeMillis()));
            state.addFeed(other, 10, "Morning run");
            State.User stranger = state.addUser("1", "5550003");
            stranger.userName = "Tao";
            state.addFeed(stranger, 10, "Not followed");
        }
        MainActivity main = StartApp.launch(backend);
        // No screen of the app hosts the feed square (HomeLineFragment): it is put where the main
        // screen puts its tabs.
        HomeLineFragment square = new HomeLineFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_frame, square).commitNow();
        tap(square.mTabFocus);
        RecyclerView list = StartApp.waitFor(() -> square.focusFragment == null ? null : square.focusFragment.mLineRecycler);
        StartApp.waitFor(() -> StartApp.texts(list).contains("Morning run"));
        assertFalse(StartApp.texts(list).contains("Not followed"));

        // A like from the list.
        tap(list.getChildAt(0).findViewById(R.id.item_line_zan));
        StartApp.waitFor(() -> "1".equals(StartApp.texts(list.getChildAt(0).findViewById(R.id.item_line_zan)).get(0)));
        synchronized (state) {
            assertTrue(state.feeds.get(0).thumbsUp.contains(me.userId));
        }
    }

    @Test
    public void commentsRepliesLikesAndDeleting() {
        State.Feed post;
        State.Comment nice;
        synchronized (state) {
            post = state.addFeed(other, 10, "Coffee time");
            nice = comment(post, "c1", other, "Nice!", null);
            comment(post, "c2", me, "Thanks", "c1");
            comment(post, "c3", other, "You're welcome", "c1");
            comment(post, "c4", me, "My comment", null);
        }
        // The post's detail opens the comment panel when its comments are tapped. (Its bullet
        // comments slide every frame: frames come as the looper's clock moves on.)
        ShadowChoreographer.setPaused(true);
        FeedDetailActivity.start(host, post.feedId);
        FeedDetailActivity screen = Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StartApp.waitFor(() -> screen.feed != null);
        tap(screen.findViewById(R.id.feed_barrage));
        CommentDialogFragment panel = StartApp.waitFor(() -> screen.commentPanel != null && screen.commentPanel.isAdded() ? screen.commentPanel : null);
        RecyclerView list = panel.mRecyclerView;
        // Newest first.
        StartApp.waitFor(() -> StartApp.texts(list).contains("Nice!"));
        assertTrue(StartApp.texts(list).indexOf("My comment") < StartApp.texts(list).indexOf("Nice!"));

        // A like on her comment (before its replies show, which have like buttons of their own).
        tap(rowOf(list, "Nice!").findViewById(R.id.comment_item_thumbs_up));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return nice.likedBy.contains(me.userId);
            }
        });

        // Her comment's two replies open under it.
        View her = rowOf(list, "Nice!");
        tap(her.findViewById(R.id.comment_item_list_ll));
        // (A reply reads "Reply <name>" before its text.)
        StartApp.waitFor(() -> StartApp.texts(rowOf(list, "Nice!")).toString().contains("You're welcome"));
        assertTrue(StartApp.texts(rowOf(list, "Nice!")).toString().contains("Thanks"));

        // Her comment can be answered, not deleted.
        rowOf(list, "Nice!").performLongClick();
        Dialog options = StartApp.shownDialog(OptionsDialog.class);
        assertTrue(StartApp.texts(options.getWindow().getDecorView()).contains(screen.getString(R.string.reply).trim()));
        assertFalse(StartApp.texts(options.getWindow().getDecorView()).contains(screen.getString(R.string.delete)));
        tap(options.findViewById(R.id.dialog_options_cancel));

        // Mine can be deleted: the list loads again without it.
        rowOf(list, "My comment").performLongClick();
        Dialog mine = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != options && ShadowDialog.getLatestDialog() instanceof OptionsDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        JobTaps.pause();
        JobTaps.click(mine.getWindow().getDecorView(), screen.getString(R.string.delete));
        StartApp.waitFor(() -> !StartApp.texts(list).contains("My comment"));
        synchronized (state) {
            assertEquals(3, post.comments.size());
            assertTrue(post.comments.stream().noneMatch(comment -> comment.commentId.equals("c4")));
        }

        // Written from the panel: an empty comment is not sent; one on the post, and a reply to hers.
        tap(panel.commentKeyboardRl);
        tap(StartApp.shownDialog(TextMsgInputDialog.class).mSend);
        StartApp.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.content_is_not_empty)));
        write(panel.commentKeyboardRl, "Lovely cup");
        StartApp.waitFor(() -> StartApp.texts(list).contains("Lovely cup"));
        write(rowOf(list, "Nice!"), "Same here");
        StartApp.waitFor(() -> StartApp.texts(list).toString().contains("3" + screen.getString(R.string.reply_comment)));
        assertEquals("5" + screen.getString(R.string.comment_ge), panel.commentSum.getText().toString());
        synchronized (state) {
            assertEquals("Same here", post.comments.get(4).content);
            assertEquals("c1", post.comments.get(4).parentId);
        }
    }

    /** Taps the view, which opens the comment input, and sends the text. */
    private static void write(View view, String text) {
        tap(view);
        TextMsgInputDialog input = StartApp.shownDialog(TextMsgInputDialog.class);
        input.mEditText.setText(text);
        tap(input.mSend);
    }

    @Test
    public void postGiversList() throws Exception {
        State.Feed post;
        State.User tao;
        synchronized (state) {
            post = state.addFeed(other, 10, "Reward me");
            tao = state.addUser("1", "5550003");
            tao.userName = "Tao";
            tao.wallet.put(12, 5L);
        }
        // Tao rewards her post from his own app.
        assertEquals("SUCCESS", new OtherUser(backend, tao).call("gift/sendRewardGift", "feedId", post.feedId, "giftId", "g1", "quantity", "1"));

        // Her post's detail: the gift count opens who gave what.
        UserActivity.launchUserActivity(host, other.userId, FEEDS_TAB);
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = StartApp.waitFor(() -> profile.findViewById(R.id.user_line_recycler));
        StartApp.waitFor(() -> StartApp.texts(list).contains("Reward me"));
        list.getChildAt(0).performClick();
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        tap(detail.findViewById(R.id.feed_gift));
        Dialog givers = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_gift_recycler) != null
                && StartApp.texts(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_gift_recycler)).contains("Tao")
                ? ShadowDialog.getLatestDialog() : null);
        assertTrue(StartApp.texts(givers.findViewById(R.id.dialog_line_gift_recycler)).contains("Rose"));
        // Not my post: I may give too.
        assertEquals(View.VISIBLE, givers.findViewById(R.id.dialog_line_gift_give).getVisibility());
    }

    @Test
    public void userVideosGrid() {
        synchronized (state) {
            video(other, "Dance");
            video(other, "Skate");
            state.addFeed(other, 10, "Just text");
        }
        // No screen shows a user's video grid (the profile's tabs leave it out): it is hosted as
        // a profile tab would host it.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserVideoFragment grid = new UserVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("USER", new Gson().fromJson("{\"userId\":\"" + other.userId + "\",\"userName\":\"Lily\"}", UserEntity.class));
        grid.setArguments(args);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView list = screen.findViewById(R.id.user_video_recycler);
        StartApp.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // Her newest video opens in the browser.
        tap(list.getChildAt(0));
        Intent browse = StartApp.waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(0, browse.getIntExtra("FEED_POSITION", -1));
    }

    @Test
    public void videoStreamCountsViews() {
        State.Feed skate;
        State.Feed sunset;
        synchronized (state) {
            skate = video(other, "Skate");
            sunset = state.addFeed(other, 20, "Sunset");
            sunset.url = state.media("sunset_1.png") + "," + state.media("sunset_2.png");
            state.addFeed(other, 10, "Just text");
        }
        // No screen shows the video stream: it is hosted as a main-screen tab would host it.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoHomeFragment stream = new VideoHomeFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stream).commitNow();
        StartApp.waitFor(() -> stream.feedList.size() == 2);
        assertEquals(sunset.feedId, stream.feedList.get(0).getFeedId());

        // The video page next to it is made ahead, but waits to be swiped to before it plays.
        VideoFragment next = StartApp.waitFor(() -> stream.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoFragment && ((VideoFragment) f).position == 1 && f.getView() != null)
                .map(f -> (VideoFragment) f).findFirst().orElse(null));
        JobTaps.pause();
        assertEquals(Jzvd.STATE_NORMAL, next.mJzvdStdView.state);

        // Swiping on to the video counts a view of it and plays it.
        stream.mViewPager.setCurrentItem(1);
        StartApp.waitFor(() -> {
            synchronized (state) {
                return skate.viewCount == 1;
            }
        });
        VideoFragment page = StartApp.waitFor(() -> screen.getSupportFragmentManager().getFragments().isEmpty() ? null
                : stream.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof VideoFragment
                && ((VideoFragment) f).position == 1).map(f -> (VideoFragment) f).findFirst().orElse(null));
        StartApp.waitFor(() -> page.mJzvdStdView.getVisibility() == View.VISIBLE);
        StartApp.waitFor(() -> page.mJzvdStdView.state != Jzvd.STATE_NORMAL);
    }

    @Test
    public void videoPlaysOnWhenAnOldPageGoes() {
        synchronized (state) {
            for (int i = 1; i <= 6; i++) {
                video(other, "Clip " + i);
            }
        }
        // Hosted as a main-screen tab would host it, as in videoStreamCountsViews.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoHomeFragment stream = new VideoHomeFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stream).commitNow();
        StartApp.waitFor(() -> stream.feedList.size() == 6);

        // Swiped on to the fourth video, which plays.
        for (int i = 1; i <= 3; i++) {
            stream.mViewPager.setCurrentItem(i);
            JobTaps.pause();
        }
        VideoFragment shown = StartApp.waitFor(() -> stream.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((VideoFragment) f).position == 3).map(f -> (VideoFragment) f).findFirst().orElse(null));
        StartApp.waitFor(() -> shown.isResumed() && shown.mJzvdStdView.state != Jzvd.STATE_NORMAL);

        // Half a swipe on to the fifth and let go: the pager drops the first page and springs back.
        stream.mViewPager.beginFakeDrag();
        stream.mViewPager.fakeDragBy(-stream.mViewPager.getWidth() * 0.3f);
        JobTaps.pause();
        stream.mViewPager.endFakeDrag();
        JobTaps.pause();
        assertEquals(3, stream.mViewPager.getCurrentItem());
        assertFalse(stream.getChildFragmentManager().getFragments().stream().anyMatch(f -> ((VideoFragment) f).position == 0));
        // The video shown plays on.
        assertTrue(shown.isResumed());
        assertTrue(shown.mJzvdStdView.state != Jzvd.STATE_NORMAL);
        assertTrue(Jzvd.CURRENT_JZVD == shown.mJzvdStdView);
    }

    /** A video post of the user's, with its file and cover. */
    private State.Feed video(State.User user, String title) {
        State.Feed feed = state.addFeed(user, 30, title);
        feed.url = state.media(feed.feedId + ".mp4");
        feed.feedCover = state.media(feed.feedId + ".png");
        return feed;
    }

    /** A comment on the post (a reply when parentId is given). */
    private static State.Comment comment(State.Feed post, String id, State.User author, String text, String parentId) {
        State.Comment comment = new State.Comment();
        comment.commentId = id;
        comment.userId = author.userId;
        comment.content = text;
        comment.createTime = System.currentTimeMillis() - 60_000 + post.comments.size();
        comment.parentId = parentId;
        post.comments.add(comment);
        return comment;
    }

    /** The list's row showing the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    @Test
    public void rewardShortOfMoneyOffersRecharge() {
        State.Feed feed;
        synchronized (state) {
            feed = state.addFeed(other, 10, "Reward me");
        }
        RecyclerView list = openPosts(other.userId, "Reward me");
        tap(list.getChildAt(0).findViewById(R.id.item_line_gift));
        Dialog give = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_give_send) != null
                && StartApp.texts(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line_give_recycler)).contains("Rose")
                ? ShadowDialog.getLatestDialog() : null);
        tap(give.findViewById(R.id.dialog_line_give_send));

        // No money: a recharge prompt over the still open give dialog; nothing is paid or sent.
        String recharge = give.getContext().getString(R.string.recharge_now);
        Dialog prompt = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != give
                && StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(recharge)
                ? ShadowDialog.getLatestDialog() : null);
        assertTrue(prompt.isShowing() && give.isShowing());
        synchronized (state) {
            assertEquals(0L, (long) me.wallet.getOrDefault(12, 0L));
            assertEquals(0L, feed.rewards);
        }
    }
}
