package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.fromMeTab;
import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static com.dornera.app.jobs.LoggedIn.tapOnMeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.StartApp;
import com.dornera.app.activity.FamilyActivity;
import com.dornera.app.activity.FamilySignActivity;
import com.dornera.app.activity.GuardActivity;
import com.dornera.app.activity.InviteRecordActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MineLoveLtActivity;
import com.dornera.app.activity.MyGuardListActivity;
import com.dornera.app.activity.PosterActivity;
import com.dornera.app.activity.VowCenterActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.im.CustomMsg;
import com.dornera.app.widget.dialog.AgreeMarryDialog;
import com.dornera.app.widget.dialog.GuardSuccessDialog;
import com.dornera.app.widget.dialog.MarrySuccessDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.OpenGuardDialog;
import com.dornera.app.widget.dialog.SignFamilyDialog;
import com.dornera.app.widget.dialog.SignInDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import backend.State;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Family, guard, nobility/VIP, couple and rewards, run from the Me tab as a logged-in user. */
@RunWith(FreshAppRunner.class)
public class FamilyJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        synchronized (backend.state) {
            backend.state.channelUrls.put("urlVip", backend.baseUrl() + "h5/vip");
            backend.state.channelUrls.put("urlNoble", backend.baseUrl() + "h5/noble");
        }
        me = LoggedIn.logIn(backend);
        main = StartApp.launch(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Search the families by name, open one and apply with a signature: the application waits for review. */
    @Test
    public void joinAFamily() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
        }
        FamilySignActivity sign = fromMeTab(main, R.id.me_family, FamilySignActivity.class);
        StartApp.waitFor(() -> sign.adapter.getData().size() == 2);
        sign.mEditText.setText("Golden");
        tap(sign.findViewById(R.id.family_sign_ok));
        StartApp.waitFor(() -> sign.adapter.getData().size() == 1);
        tap(sign.mRecyclerView.getChildAt(0));

        FamilyActivity family = next(sign, FamilyActivity.class);
        StartApp.waitFor(() -> "Golden Voices".equals(family.mFamilyName.getText().toString()));
        tap(family.mCommit);
        SignFamilyDialog dialog = StartApp.shownDialog(SignFamilyDialog.class);
        dialog.mEditText.setText("I sing every night");
        tap(dialog.findViewById(R.id.dialog_sign_family_ok));

        StartApp.waitFor(() -> family.getString(R.string.in_the_review2).equals(family.mCommit.getText().toString()));
        synchronized (backend.state) {
            State.FamilyApply apply = backend.state.familyApplies.get(0);
            assertEquals("f2", apply.familyId);
            assertEquals(0, apply.applyType);
            assertEquals("I sing every night", apply.applyMsg);
            assertEquals(0, apply.auditStatus);
        }
    }

    /** Applying needs real-name authentication: without it the app says so and sends nothing. */
    @Test
    public void joiningAFamilyNeedsRealName() throws Exception {
        FamilySignActivity sign = fromMeTab(main, R.id.me_family, FamilySignActivity.class);
        StartApp.waitFor(() -> sign.adapter.getData().size() == 2);
        tap(sign.mRecyclerView.getChildAt(0));
        FamilyActivity family = next(sign, FamilyActivity.class);
        StartApp.waitFor(() -> "Night Owls".equals(family.mFamilyName.getText().toString()));
        tap(family.mCommit);
        StartApp.waitFor(() -> "请先实名认证".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertTrue(backend.state.familyApplies.isEmpty());
        }
    }

    /** A member opens the family from the Me tab and leaves it after confirming. */
    @Test
    public void leaveMyFamily() throws Exception {
        synchronized (backend.state) {
            me.familyId = "f1";
            State.FamilyApply apply = new State.FamilyApply();
            apply.userId = me.userId;
            apply.familyId = "f1";
            apply.applyMsg = "Hello";
            apply.auditStatus = 1;
            backend.state.familyApplies.add(apply);
        }
        FamilyActivity family = fromMeTab(main, R.id.me_family, FamilyActivity.class);
        StartApp.waitFor(() -> family.familyLeave.isShown() && "Night Owls".equals(family.mFamilyName.getText().toString()));
        tap(family.familyLeave);
        MainDialog dialog = StartApp.shownDialog(MainDialog.class);
        dialog.findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return me.familyId.isEmpty();
            }
        });
    }

    /** A waiting application can be withdrawn from the family screen, which then closes. */
    @Test
    public void withdrawMyApplication() throws Exception {
        synchronized (backend.state) {
            State.FamilyApply apply = new State.FamilyApply();
            apply.userId = me.userId;
            apply.familyId = "f1";
            apply.applyMsg = "Hello";
            backend.state.familyApplies.add(apply);
        }
        FamilySignActivity sign = fromMeTab(main, R.id.me_family, FamilySignActivity.class);
        StartApp.waitFor(() -> sign.adapter.getData().size() == 2);
        tap(sign.mRecyclerView.getChildAt(0));
        FamilyActivity family = next(sign, FamilyActivity.class);
        StartApp.waitFor(() -> family.mForce.isShown());
        tap(family.mForce);
        StartApp.waitFor(family::isFinishing);
        synchronized (backend.state) {
            assertTrue(backend.state.familyApplies.isEmpty());
        }
    }

    /**
     * The wish center lists the wishes on offer; switching one on opens it as the user's wish,
     * switching on another replaces it (the app says the wish changed).
     */
    @Test
    public void wishCenter() throws Exception {
        VowCenterActivity center = fromMeTab(main, R.id.me_vow, VowCenterActivity.class);
        StartApp.waitFor(() -> StartApp.texts(center.mRecyclerView).containsAll(Arrays.asList("Rose（0/99）", "Heart（0/10）")));

        switchOn(center, 0);
        StartApp.waitFor(() -> ("Rose " + center.getString(R.string.vow_open_success)).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals("w1", me.wish.wishTaskId);
        }
        // The list is read again (pull to refresh), then the other wish is switched on.
        center.loadWishes();
        StartApp.waitFor(() -> center.mRecyclerView.getTag() != null);
        switchOn(center, 1);
        StartApp.waitFor(() -> center.getString(R.string.vow_changed_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals("w2", me.wish.wishTaskId);
            assertEquals(10, me.wish.giftNum);
        }
    }

    /** Turns the row's switch on as a finger does: pressed, then clicked. */
    private static void switchOn(VowCenterActivity center, int row) throws InterruptedException {
        Switch toggle = center.mRecyclerView.getChildAt(row).findViewById(R.id.item_vow_switch);
        toggle.setPressed(true);
        tap(toggle);
        toggle.setPressed(false);
    }

    /**
     * Guard a host from her guard list: the first plan is bought with diamonds, the success dialog
     * shows, and the list shows the new guardian.
     */
    @Test
    public void guardAUser() throws Exception {
        GuardActivity guards = buyFirstGuardPlanOfMei(500);
        StartApp.shownDialog(GuardSuccessDialog.class);
        StartApp.waitFor(() -> StartApp.texts(guards.mRecyclerView).contains("Tester"));
        synchronized (backend.state) {
            assertEquals(200L, (long) me.wallet.get(12));
            State.Guard guard = backend.state.guards.get(0);
            assertEquals(guards.userId, guard.toUserId);
            assertEquals("gp1", guard.plan.watchConfigId);
        }
    }

    /** With too few diamonds for the plan the server's refusal shows and nothing is bought. */
    @Test
    public void guardNeedsEnoughDiamonds() throws Exception {
        buyFirstGuardPlanOfMei(299);
        StartApp.waitFor(() -> "Not enough diamonds".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertTrue(backend.state.guards.isEmpty());
            assertEquals(299L, (long) me.wallet.get(12));
        }
    }

    /**
     * My guards, from a guard list's "my guards": the users I guard now (not those whose guard has
     * run out); renewing one from there adds the plan's days to its time.
     */
    @Test
    public void seeAndRenewMyGuards() throws Exception {
        State.User mei;
        long until = System.currentTimeMillis() + 24L * 3600 * 1000;
        synchronized (backend.state) {
            me.wallet.put(12, 400L);
            mei = backend.state.users.values().stream().filter(u -> u.userName.equals("Mei")).findFirst().get();
            State.User bo = backend.state.users.values().stream().filter(u -> u.userName.equals("Bo")).findFirst().get();
            guard(mei, until);
            guard(bo, System.currentTimeMillis() - 1000);
        }
        GuardActivity guards = Robolectric.buildActivity(GuardActivity.class, new Intent(main, GuardActivity.class)
                .putExtra("userId", mei.userId).putExtra("USER_NAME", mei.userName)).setup().get();
        tap(guards.toolbar.mTvEdit);
        MyGuardListActivity mine = next(guards, MyGuardListActivity.class);
        StartApp.waitFor(() -> StartApp.texts(mine.mViewPager).contains("Mei"));
        assertTrue(!StartApp.texts(mine.mViewPager).contains("Bo"));

        RecyclerView list = mine.mViewPager.getChildAt(0).findViewById(R.id.recycler_view);
        tap(list.getChildAt(0).findViewById(R.id.tv_renew));
        OpenGuardDialog plans = StartApp.shownDialog(OpenGuardDialog.class);
        TextView open = plans.findViewById(R.id.tv_open_guard);
        StartApp.waitFor(() -> open.getText().toString().equals(main.getString(R.string.renew_guard_ing_format, "300")));
        tap(open);
        confirm();
        StartApp.shownDialog(GuardSuccessDialog.class);
        synchronized (backend.state) {
            assertEquals(until + 7L * 24 * 3600 * 1000, backend.state.guards.get(0).expireTime);
            assertEquals(100L, (long) me.wallet.get(12));
        }
    }

    private void guard(State.User user, long expireTime) {
        State.Guard guard = new State.Guard();
        guard.userId = me.userId;
        guard.toUserId = user.userId;
        guard.plan = backend.state.guardPlans.get(0);
        guard.expireTime = expireTime;
        guard.watchValue = guard.plan.price;
        backend.state.guards.add(guard);
    }

    /**
     * Opens the host Mei's guard list as IntimacyActivity opens it, taps "open guard", keeps the
     * first plan the dialog selects and confirms.
     */
    private GuardActivity buyFirstGuardPlanOfMei(long diamonds) throws InterruptedException {
        State.User host;
        synchronized (backend.state) {
            me.wallet.put(12, diamonds);
            host = backend.state.users.values().stream().filter(u -> u.userName.equals("Mei")).findFirst().get();
        }
        GuardActivity guards = Robolectric.buildActivity(GuardActivity.class, new Intent(main, GuardActivity.class)
                .putExtra("userId", host.userId).putExtra("USER_NAME", host.userName)).setup().get();
        tap(guards.mTvOpenGuard);
        OpenGuardDialog plans = StartApp.shownDialog(OpenGuardDialog.class);
        StartApp.waitFor(() -> "gp1".equals(plans.getWatchConfigId()));
        tap(plans.findViewById(R.id.tv_open_guard));
        confirm();
        return guards;
    }

    /** The invite posters carry the user's invite code; the invite records list who came by it. */
    @Test
    public void inviteFriends() throws Exception {
        synchronized (backend.state) {
            State.User friend = backend.state.addUser("", "13800000002");
            friend.userName = "Friend";
            friend.inviterId = me.userId;
            for (int i = 3; i <= 5; i++) {
                backend.state.posterImages.add(backend.state.media("poster_" + i + ".png"));
            }
        }
        PosterActivity poster = fromMeTab(main, R.id.me_invite, PosterActivity.class);
        StartApp.waitFor(() -> poster.adapter != null && poster.mLlPoints.getChildCount() == 5);
        // Each poster holds the user's code (kept hidden) and shows the QR code of the invite link.
        View page = poster.mViewPager.getChildAt(0);
        assertEquals(String.format(poster.getString(R.string.invite_code), me.userNo),
                ((TextView) page.findViewById(R.id.poster_invite_code)).getText().toString());
        assertTrue(((ImageView) page.findViewById(R.id.poster_code)).getDrawable() != null);
        // A share row per platform the start's config names; QQ's reaches its SDK, which shares nothing.
        for (View row : new View[] {poster.mWx, poster.mWxLine, poster.mQQ, poster.mWeibo}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        tap(poster.mQQ);
        StartApp.waitFor(() -> ShadowToast.showedToast(poster.getString(R.string.share_failed)));
        // Saving the last poster captures the page shown, not the pager's child at that index.
        poster.mViewPager.setCurrentItem(4, false);
        StartApp.waitFor(() -> poster.adapter.currentView.getWidth() > 0);
        Constants.mShareBitmap = null;
        tap(poster.mSave);
        assertNotNull(Constants.mShareBitmap);
        tap(poster.toolbar.mTvEdit);
        InviteRecordActivity records = next(poster, InviteRecordActivity.class);
        StartApp.waitFor(() -> StartApp.texts(records.mRecyclerView).contains("Friend"));
    }

    /**
     * Daily sign-in, in the dialog as the (alternative) me page opens it: after two days signed,
     * signing in marks the third, and the third day's reward goes into the bag.
     */
    @Test
    public void dailySignIn() throws Exception {
        synchronized (backend.state) {
            me.lastSignInDay = System.currentTimeMillis() / (24L * 3600 * 1000) - 1;
            me.signInDays = 2;
        }
        SignInDialog dialog = new SignInDialog(main);
        dialog.show();
        String day = main.getString(R.string.sign_day_continuous_format, "2");
        StartApp.waitFor(() -> day.equals(dialog.mTvSignDay.getText().toString()) && dialog.mTvSignIn.isEnabled());
        tap(dialog.mTvSignIn);
        StartApp.waitFor(() -> main.getString(R.string.sign_day_continuous_format, "3").equals(dialog.mTvSignDay.getText().toString()));
        assertEquals(main.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
        synchronized (backend.state) {
            assertEquals(3, me.signInDays);
            assertEquals(3, (int) me.bag.get("g1"));
        }
    }

    /**
     * Love letters (opened as the 'loveBook' module opens them): refusing one marks it refused,
     * accepting another shows the success dialog and makes the two a couple.
     */
    @Test
    public void answerProposals() throws Exception {
        State.User bo;
        State.User lin;
        synchronized (backend.state) {
            bo = backend.state.users.values().stream().filter(u -> u.userName.equals("Bo")).findFirst().get();
            lin = backend.state.users.values().stream().filter(u -> u.userName.equals("Lin")).findFirst().get();
            propose(bo, 2000);
            propose(lin, 1000);
        }
        MineLoveLtActivity letters = Robolectric.buildActivity(MineLoveLtActivity.class,
                new Intent(main, MineLoveLtActivity.class)).setup().get();
        StartApp.waitFor(() -> letters.mRecyclerView.getChildCount() == 2);
        // Each has a day to answer it: 23 whole hours left.
        assertTrue(StartApp.texts(letters.mRecyclerView).contains(main.getString(R.string.remain_marry_time_formt, "23小时")));

        // Newest first: Lin's letter, then Bo's.
        tap(letters.mRecyclerView.getChildAt(1).findViewById(R.id.tv_reject));
        confirm();
        StartApp.waitFor(() -> StartApp.texts(letters.mRecyclerView).contains(main.getString(R.string.has_reject_marray)));

        tap(letters.mRecyclerView.getChildAt(0).findViewById(R.id.tv_agree));
        AgreeMarryDialog agree = StartApp.shownDialog(AgreeMarryDialog.class);
        tap(agree.findViewById(R.id.dialog_main_confirm_button));
        StartApp.shownDialog(MarrySuccessDialog.class);
        synchronized (backend.state) {
            assertEquals(2, backend.state.proposals.get(0).status);
            assertEquals(1, backend.state.proposals.get(1).status);
            assertEquals(lin.userId, me.loverId);
            assertEquals(me.userId, lin.loverId);
        }
    }

    private void propose(State.User sender, long ago) {
        State.Proposal proposal = new State.Proposal();
        proposal.proposalId = "p" + (backend.state.proposals.size() + 1);
        proposal.senderId = sender.userId;
        proposal.receiverId = me.userId;
        proposal.createTime = System.currentTimeMillis() - ago;
        proposal.expireTime = System.currentTimeMillis() + 24L * 3600 * 1000;
        backend.state.proposals.add(proposal);
    }

    /**
     * A nobility downgrade pushed over IM: the current screen warns with the notice's text, and
     * "go and see" opens the page the notice links to.
     */
    @Test
    public void nobleDowngradeNotice() throws Exception {
        StartApp.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        String page = backend.baseUrl() + "noble";
        Message notice = Message.obtain("system", Conversation.ConversationType.PRIVATE, CustomMsg.obtain(
                "{\"type\":\"nobility:down:notice\",\"content\":\"Your rank fell to Knight\",\"h5url\":\"" + page + "\"}"));
        notice.setSenderUserId("system");
        RongIMClient.getInstance().receiveFromServer(notice);

        MainDialog dialog = StartApp.shownDialog(MainDialog.class);
        assertTrue(StartApp.texts(dialog.getWindow().getDecorView()).contains("Your rank fell to Knight"));
        tap(dialog.findViewById(R.id.dialog_main_confirm_button));
        Intent web = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
    }

    /** The VIP and nobility rows (shown when the config names their pages) open those pages, where they are sold. */
    @Test
    public void vipAndNobilityPages() throws Exception {
        tapOnMeTab(main, R.id.me_vip);
        Intent vip = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/vip", vip.getStringExtra("url"));
        tapOnMeTab(main, R.id.me_nobility);
        Intent noble = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(backend.baseUrl() + "h5/noble", noble.getStringExtra("url"));
    }

    private static void confirm() throws InterruptedException {
        MainDialog dialog = StartApp.shownDialog(MainDialog.class);
        tap(dialog.findViewById(R.id.dialog_main_confirm_button));
    }
}
