/*
 * Robolectric tests that drive the app's couple features against an in-process BackendServer, as
 * the user LoggedIn.logIn creates. Each test seeds backend.state, launches MainActivity, taps
 * through activities and dialogs, and then checks both the screens and what the server recorded.
 * setUp starts the server and logs in before every test, and tearDown stops it. main is left unset
 * by setUp, so a test must call StartApp.launch before it uses myIntimacyPage. Every read or write
 * the test makes on backend.state happens inside a synchronized block on that object.
 */
package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.IntimacyActivity;
import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.PurposeMarriageActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.widget.SelectTailRingDialog;
import com.dornera.app.widget.dialog.GuardExpiredDialog;
import com.dornera.app.widget.dialog.LoverGiftDialog;
import com.dornera.app.widget.dialog.LoverRingDialog;
import com.dornera.app.widget.dialog.OpenGuardDialog;
import com.dornera.app.widget.dialog.ProposalDialog;
import com.dornera.app.widget.dialog.SureProsalDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import backend.State;

/** Guards about to run out, proposing, the couple home and tail rings, as a logged-in user. */
@RunWith(FreshAppRunner.class)
public class CoupleJobsTest {

    /**
     * One day in milliseconds (24 × 3600 × 1000 = 86,400,000). Because it is a long, products such
     * as 20 * DAY are computed in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * A fresh server for each test, stopped in tearDown.
     */
    private BackendServer backend;
    /**
     * The logged-in user; the tests seed its bag, wallet and switches.
     */
    private State.User me;
    /**
     * Seeded users found by name, so the tests work without knowing their ids.
     */
    private State.User lin;
    private State.User bo;
    /**
     * Stays null until a test launches the app after seeding, so the startup requests see the
     * seeded data.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = LoggedIn.logIn(backend);
        // The name lookups stream over the users map, so they run under the same lock as every
        // other state access.
        synchronized (backend.state) {
            lin = named("Lin");
            bo = named("Bo");
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private State.User named(String name) {
        // Returns the first user whose userName matches. get() throws if no user matches, so a
        // test naming an unseeded user fails here. Callers hold the state lock.
        return backend.state.users.values().stream().filter(u -> u.userName.equals(name)).findFirst().get();
    }

    /** My intimacy page, as my profile's guard row opens it. */
    private ActivityController<IntimacyActivity> myIntimacyPage() throws InterruptedException {
        // Needs main, so it is only callable after StartApp.launch.
        UserActivity.launchUserActivity(main, me.userId);
        UserActivity profile = next(main, UserActivity.class);
        View guards = StartApp.waitFor(() -> profile.guardAdapter.getEmptyLayout());
        tap(guards);
        // Robolectric records the started Intent but does not create the activity, so the Intent
        // is captured here and built by hand below.
        Intent page = StartApp.waitFor(() -> shadowOf(profile).getNextStartedActivity());
        assertEquals(IntimacyActivity.class.getName(), page.getComponent().getClassName());
        // setup() runs create, start and resume, and the controller is returned so a caller can
        // pause and resume the page later.
        return Robolectric.buildActivity(IntimacyActivity.class, page).setup();
    }

    /**
     * A start lists the guards I hold that run out soon or ran out lately (not others); renewing
     * one from the list opens its plans.
     */
    @Test
    public void guardsAboutToRunOut() throws Exception {
        synchronized (backend.state) {
            // Lin's guard ends in one day, Bo's ended two days ago and Mei's ends in 20 days. The
            // dialog should list the first two and leave out Mei.
            guard(lin, System.currentTimeMillis() + DAY);
            guard(bo, System.currentTimeMillis() - 2 * DAY);
            guard(named("Mei"), System.currentTimeMillis() + 20 * DAY);
        }
        // Launched only after seeding, because the dialog comes from the start's own request.
        main = StartApp.launch(backend);
        GuardExpiredDialog ending = StartApp.shownDialog(GuardExpiredDialog.class);
        StartApp.waitFor(() -> StartApp.texts(ending.mRecyclerView).containsAll(Arrays.asList(
                "Lin", "Bo", main.getString(R.string.has_expired))));
        // Checked only after the wait above, so the list has already been filled when Mei's
        // absence is asserted.
        assertTrue(!StartApp.texts(ending.mRecyclerView).contains("Mei"));
        // The renew button inside Lin's row, found by the row's text.
        tap(JobTaps.row(ending.mRecyclerView, "Lin").findViewById(R.id.tv_open_guard));
        StartApp.shownDialog(OpenGuardDialog.class);
    }

    /**
     * Adds a guard from me to user on the first guard plan. The caller must hold the state lock,
     * and guardPlans must hold at least one plan.
     */
    private void guard(State.User user, long expireTime) {
        State.Guard guard = new State.Guard();
        guard.userId = me.userId;
        guard.toUserId = user.userId;
        guard.plan = backend.state.guardPlans.get(0);
        guard.expireTime = expireTime;
        backend.state.guards.add(guard);
    }

    /**
     * Proposing from my intimacy page: a friend below the intimacy it takes is refused by the app;
     * to Lin the proposal goes with the ring from my bag, which the letter takes.
     */
    @Test
    public void proposeWithARing() throws Exception {
        synchronized (backend.state) {
            // One ring, id 11201, in my bag; the proposal below must use it up.
            me.props.put(11201L, 1);
            // Lin's intimacy with me is far above Bo's. The app refuses Bo, whose 500 falls short
            // of what a proposal needs.
            backend.state.addIntimacy(me.userId, lin.userId, 10000);
            backend.state.addIntimacy(me.userId, bo.userId, 500);
        }
        main = StartApp.launch(backend);
        IntimacyActivity intimacy = myIntimacyPage().get();
        // The couple row is tapped only after the page has loaded its couple data.
        StartApp.waitFor(() -> intimacy.coupleEntity != null);
        tap(intimacy.findViewById(R.id.ll_end_couple));
        PurposeMarriageActivity friends = next(intimacy, PurposeMarriageActivity.class);
        StartApp.waitFor(() -> StartApp.texts(friends.mRecyclerView).containsAll(Arrays.asList("Lin", "Bo")));
        tap(JobTaps.row(friends.mRecyclerView, "Bo").findViewById(R.id.tv_marriage));
        // The refusal is a toast, and no proposal dialog opens for Bo.
        assertEquals(main.getString(R.string.intimac_value_tips), ShadowToast.getTextOfLatestToast());

        tap(JobTaps.row(friends.mRecyclerView, "Lin").findViewById(R.id.tv_marriage));
        ProposalDialog proposal = StartApp.shownDialog(ProposalDialog.class);
        // The proposal button is waited on until it is enabled, because the dialog turns it on
        // only once its data is in.
        StartApp.waitFor(() -> proposal.mTvProposal.isEnabled());
        tap(proposal.mTvProposal);
        tap(StartApp.shownDialog(SureProsalDialog.class).findViewById(R.id.dialog_main_confirm_button));
        StartApp.waitFor(() -> main.getString(R.string.purpose_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            // The single proposal made: it goes to Lin and carries ring 11201, and the ring count
            // in my bag drops from 1 to 0.
            State.Proposal letter = backend.state.proposals.get(0);
            assertEquals(lin.userId, letter.receiverId);
            assertEquals(11201L, letter.ringId);
            assertEquals(0, (int) me.props.get(11201L));
        }
    }

    /**
     * The couple home from my intimacy page: the two, their level, the days together; a gift to
     * both adds to their love value and shows in the blessing log; Lin asked to break up, and
     * agreeing from the ring dialog ends the couple.
     */
    @Test
    public void coupleHome() throws Exception {
        synchronized (backend.state) {
            // Wallet entry 12 starts at 100; the blessing below must take 2 from it.
            me.wallet.put(12, 100L);
            me.loverId = lin.userId;
            lin.loverId = me.userId;
            State.Couple couple = new State.Couple();
            couple.marryId = "p1";
            couple.senderId = me.userId;
            couple.receiverId = lin.userId;
            couple.ringId = 11201;
            couple.rings.add(11201L);
            couple.loveValue = 1200;
            // The couple started two days ago, and the home page is expected to show 3 days
            // together.
            couple.since = System.currentTimeMillis() - 2 * DAY;
            // Status 3 together with breakUserId Lin is the state in which the ring dialog offers
            // to agree to a break-up.
            couple.status = 3;
            couple.breakUserId = lin.userId;
            backend.state.couples.add(couple);
        }
        main = StartApp.launch(backend);
        IntimacyActivity intimacy = myIntimacyPage().get();
        StartApp.waitFor(() -> "Lin".equals(intimacy.mTvCoupleName.getText().toString()));
        tap(intimacy.findViewById(R.id.ll_end_couple));
        LoversHomeActivity home = next(intimacy, LoversHomeActivity.class);
        // Love value 1200 is expected to show as level 2.
        StartApp.waitFor(() -> "LV2  Devoted".equals(home.mLoverLevel.getText().toString()));
        assertEquals(main.getString(R.string.lover_companion_days, "3"), home.mLoverDays.getText().toString());

        // Blessing waits until the home page has loaded its gift list, which the gift dialog
        // offers.
        StartApp.waitFor(() -> home.gifts != null);
        tap(home.findViewById(R.id.lovers_bless));
        tap(StartApp.shownDialog(LoverGiftDialog.class).findViewById(R.id.lover_gift_send));
        StartApp.waitFor(() -> StartApp.texts(home.mLoverGiftsRecycler).contains("Tester"));
        synchronized (backend.state) {
            // One gift adds 2 to the love value (1200 → 1202) and takes 2 from wallet entry 12
            // (100 → 98).
            assertEquals(1202, backend.state.couples.get(0).loveValue);
            assertEquals(98L, (long) me.wallet.get(12));
        }

        tap(home.findViewById(R.id.lovers_heart_ring));
        tap(StartApp.shownDialog(LoverRingDialog.class).findViewById(R.id.lover_ring_more));
        TakeOptionDialog options = StartApp.shownDialog(TakeOptionDialog.class);
        // The first option must be the agree-to-break-up text, which confirms that the seeded
        // break-up request reached the app.
        assertEquals(main.getString(R.string.lover_agree_to_break_up), options.mOptionOne.getText().toString());
        tap(options.mOptionOne);
        // The confirmation is found by its button text in the latest dialog's window, not by an
        // id.
        JobTaps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.sure));
        // Takes the lock inside the polled lambda, because each poll reads the server's list.
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return backend.state.couples.isEmpty();
            }
        });
        synchronized (backend.state) {
            assertNull(me.loverId);
        }
    }

    /**
     * A tail ring from my bag, worn from the proposal page's ring button, shows on my intimacy
     * page; taking it off there leaves me with no ring and no couple.
     */
    @Test
    public void wearAndTakeOffATailRing() throws Exception {
        synchronized (backend.state) {
            // A single silver tail ring (id 11101) in the bag, and no other ring.
            me.props.put(11101L, 1);
        }
        main = StartApp.launch(backend);
        // The controller is kept so the page can be paused and resumed later, which makes it load
        // again.
        ActivityController<IntimacyActivity> page = myIntimacyPage();
        IntimacyActivity intimacy = page.get();
        StartApp.waitFor(() -> intimacy.coupleEntity != null);
        tap(intimacy.findViewById(R.id.ll_end_couple));
        PurposeMarriageActivity friends = next(intimacy, PurposeMarriageActivity.class);
        // Waits for the ring list before tapping, since the ring dialog is built from it.
        StartApp.waitFor(() -> friends.propList != null);
        tap(friends.findViewById(R.id.ll_go_shop));
        SelectTailRingDialog rings = StartApp.shownDialog(SelectTailRingDialog.class);
        tap(rings.mTvWear);
        StartApp.waitFor(() -> main.getString(R.string.tail_rain_wear_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            // Wearing sets switch 1001 to 1 and records item "11101" for it.
            assertEquals(1, (int) me.switches.get(1001));
            assertEquals("11101", me.switchItems.get(1001));
        }

        // Back on the intimacy page, which loads again when it shows.
        page.pause().resume();
        // The couple row then reads the worn ring's name through the tail_ring_format string.
        String worn = main.getString(R.string.tail_ring_format, "Silver tail ring");
        StartApp.waitFor(() -> worn.equals(intimacy.mTvCoupleName.getText().toString()));
        tap(intimacy.findViewById(R.id.ll_end_couple));
        // With a ring worn, the couple row opens an options dialog, and its first option takes the
        // ring off.
        tap(StartApp.shownDialog(TakeOptionDialog.class).mOptionOne);
        StartApp.waitFor(() -> main.getString(R.string.couple_not).equals(intimacy.mTvCoupleName.getText().toString()));
        assertEquals(main.getString(R.string.tail_rain_cancel_wear_success), ShadowToast.getTextOfLatestToast());
        synchronized (backend.state) {
            // Taking the ring off puts switch 1001 back to 0.
            assertEquals(0, (int) me.switches.get(1001));
        }
    }

    /**
     * A tail ring worn that is not first in my bag's list: the ring button then offers to take it
     * off, and taking it off names that ring to the server, not the first one.
     */
    @Test
    public void takeOffATailRingNotFirstInTheList() throws Exception {
        synchronized (backend.state) {
            State.Prop gold = new State.Prop();
            // A second ring, Gold (11102), of the same prop type as Silver, so both show in the
            // ring dialog.
            gold.propsId = 11102;
            gold.propsType = 111;
            gold.propsName = "Gold tail ring";
            backend.state.propsCatalogue.add(gold);
            // Gold goes into the bag before Silver, so Gold is listed first.
            me.props.put(11102L, 1);
            me.props.put(11101L, 1);
            // Starts with switch 1001 off and no ring worn.
            me.switches.put(1001, 0);
        }
        main = StartApp.launch(backend);
        IntimacyActivity intimacy = myIntimacyPage().get();
        StartApp.waitFor(() -> intimacy.coupleEntity != null);
        tap(intimacy.findViewById(R.id.ll_end_couple));
        PurposeMarriageActivity friends = next(intimacy, PurposeMarriageActivity.class);
        StartApp.waitFor(() -> friends.propList != null);
        tap(friends.findViewById(R.id.ll_go_shop));
        SelectTailRingDialog rings = StartApp.shownDialog(SelectTailRingDialog.class);
        // The list shows one ring at a time, Gold first (as the bag lists them): swipe on to Silver.
        rings.mRecyclerView.scrollToPosition(1);
        tap(JobTaps.row(rings.mRecyclerView, "Silver tail ring"));
        tap(rings.mTvWear);
        StartApp.waitFor(() -> main.getString(R.string.tail_rain_wear_success).equals(ShadowToast.getTextOfLatestToast()));

        tap(friends.findViewById(R.id.ll_go_shop));
        SelectTailRingDialog again = StartApp.shownDialog(SelectTailRingDialog.class);
        // Once a ring is worn, the same button reads cancel_wearing.
        assertEquals(main.getString(R.string.cancel_wearing), again.mTvWear.getText().toString());
        tap(again.mTvWear);
        StartApp.waitFor(() -> main.getString(R.string.tail_rain_cancel_wear_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals(0, (int) me.switches.get(1001));
            // The item for switch 1001 stays "11101" after taking off, which shows the request
            // named Silver and not Gold, the first ring in the list.
            assertEquals("11101", me.switchItems.get(1001));
        }
    }
}
