package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.StartApp;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.UserActivity;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.State;

/** Area I: feed posts on a user's profile, against the backend stand-in as a logged-in user. */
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
