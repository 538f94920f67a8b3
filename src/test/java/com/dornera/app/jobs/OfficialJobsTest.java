/*
 * Drives the app, logged in as an account flagged official, against a test backend and runs
 * moderator actions on a second user's profile: resetting her name, banning her and deleting her
 * post. setUp creates both users under the state lock, launches the app and waits until the stored
 * login reports the official flag, so the moderator options are present before any test taps. Each
 * test opens her profile through lilysProfile, works through its menus and dialogs with
 * LoggedIn.tap, and then checks the backend's state under the same lock.
 */
package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.UserLineFragment;
import com.dornera.app.widget.dialog.BannedDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.State;

/** Moderator (official account) actions on a profile and on a post, from the other user's profile. */
@RunWith(FreshAppRunner.class)
public class OfficialJobsTest {

    private BackendServer backend;
    private State.User me;
    private State.User lily;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = LoggedIn.logIn(backend);
        synchronized (backend.state) {
            // Set under the lock before the app starts, so the profile load at launch already
            // reports the account as official.
            me.official = true;
            lily = backend.state.addUser("1", "5550002");
            lily.userName = "Lily";
            lily.userSign = "Buy my stuff";
        }
        // Launched only after both users exist, so the first loads find them.
        main = StartApp.launch(backend);
        // The start loads my profile, which marks the account official.
        StartApp.waitFor(() -> GreenDaoManager.getInstance().getUserDao().getIsOfficial() == 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The tab index picks the profile tab that opens: the ban test uses 0, the post test uses 2
     * for her posts. Waiting for her name means the profile load has answered before any menu is
     * used.
     */
    private UserActivity lilysProfile(int tab) {
        UserActivity.launchUserActivity(main, lily.userId, tab);
        UserActivity profile = next(main, UserActivity.class);
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).contains("Lily"));
        return profile;
    }

    /** Picks the option with the text in the profile's more menu. */
    private static void moreOption(UserActivity profile, String option) throws InterruptedException {
        tap(profile.findViewById(R.id.user_more));
        // Gives the menu dialog time to show, so the latest dialog read below is that menu.
        JobTaps.pause();
        JobTaps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    /**
     * Resetting Lily's name (after confirming), then banning her: the ban wants a way first; with
     * a way, a duration and a reason she is banned and can no longer log in.
     */
    @Test
    public void resetANameAndBanAUser() throws Exception {
        UserActivity profile = lilysProfile(0);
        moreOption(profile, main.getString(R.string.reset_user));
        // A reset acts only after MainDialog's confirm button is tapped.
        tap(StartApp.shownDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button));
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                // The reset name is "User" followed by her userNo. The value is read under the
                // lock because the backend writes the same state.
                return lily.userName.equals("User" + lily.userNo);
            }
        });

        moreOption(profile, main.getString(R.string.user_banned));
        BannedDialog ban = StartApp.shownDialog(BannedDialog.class);
        View banButton = JobTaps.row(ban.getWindow().getDecorView(), main.getString(R.string.banned));
        tap(banButton);
        // The first ban tap has no way chosen, so it must be refused with this toast and send
        // nothing.
        assertEquals(main.getString(R.string.banned_way_choose), ShadowToast.getTextOfLatestToast());
        tap(ban.mWay);
        // pickFirst confirms each picker's first row. The wait below pins those rows as the
        // "Account" way and a one-day duration.
        pickFirst();
        tap(ban.mDuration);
        pickFirst();
        StartApp.waitFor(() -> "Account".equals(ban.mWay.getText().toString()) && "1 day".equals(ban.mDuration.getText().toString()));
        ban.mReason.setText("Spam in every room");
        tap(banButton);
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return !backend.state.bans.isEmpty();
            }
        });
        synchronized (backend.state) {
            State.Ban given = backend.state.bans.get(0);
            assertEquals(lily.userId, given.userId);
            // The "Account" way reaches the server as "1".
            assertEquals("1", given.way);
            assertEquals("Spam in every room", given.remark);
            // A forbiddenUntil later than now is what stops her from logging in.
            assertTrue(lily.forbiddenUntil > System.currentTimeMillis());
        }
    }

    /** Confirms the option picker's first row, once it shows. */
    private static void pickFirst() throws InterruptedException {
        // Returns null, which keeps the wait going, while the latest dialog is still the ban
        // dialog or is no longer showing. The result is therefore the picker that the last tap
        // opened.
        Dialog picker = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BannedDialog
                || !ShadowDialog.getLatestDialog().isShowing() ? null : ShadowDialog.getLatestDialog());
        // Confirms with the platform's own OK label.
        tap(JobTaps.row(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)));
    }

    /** A moderator deletes another user's post from her posts tab, after confirming. */
    @Test
    public void deleteAPost() throws Exception {
        synchronized (backend.state) {
            backend.state.addFeed(lily, 10, "Cheap followers here");
        }
        UserActivity profile = lilysProfile(2);
        UserLineFragment posts = StartApp.waitFor(() -> profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserLineFragment).map(f -> (UserLineFragment) f).findFirst().orElse(null));
        StartApp.waitFor(() -> StartApp.texts(posts.mRecyclerView).contains("Cheap followers here"));
        // Taps the option icon on the first row, which holds her only post.
        tap(posts.mRecyclerView.getChildAt(0).findViewById(R.id.iv_option));
        JobTaps.pause();
        JobTaps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.delete_activity));
        tap(StartApp.shownDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button));
        StartApp.waitFor(() -> !StartApp.texts(posts.mRecyclerView).contains("Cheap followers here"));
        synchronized (backend.state) {
            // The delete must reach the server, not just remove the row from the list.
            assertTrue(backend.state.feeds.isEmpty());
        }
    }
}
