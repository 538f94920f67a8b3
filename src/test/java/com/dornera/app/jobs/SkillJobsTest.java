/*
 * Exercises play-companion flows end to end: finding a companion and ordering, paying or
 * cancelling from the order center, the companion accepting and starting an order, applying for a
 * skill, editing one's own skill, voice-chat history, and the invitations a paid order brings.
 * Each test gets a fresh BackendServer whose seeded State already holds a user named "Mei" with a
 * singing skill; setUp finds her, and each test logs in a buyer or Mei with JobTaps.logIn,
 * launches the app with StartApp.launch, then walks screens by clicking views and building the
 * activities from the intents they start. Orders are written straight into State by the order
 * helper, and what other users do is sent as their own API calls through OtherUser. State is read
 * and changed under a lock on backend.state.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dornera.app.StartApp;
import com.dornera.app.activity.CertificationActivity;
import com.dornera.app.activity.DispatchHallActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.OrderCenterActivity;
import com.dornera.app.activity.OrderDetailActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.SkillApplyActivity;
import com.dornera.app.activity.SkillSettingActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserPeiActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.fragment.OrderFragment;
import com.dornera.app.fragment.SkillAuthFragment;
import com.dornera.app.fragment.SkillChildFragment;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.SkillInviteDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.State;
import io.rong.imlib.RongIMClient;

/**
 * Play companions, their skills and orders; applying for a skill, my skills, voice chats
 * in the order center, and what a paid order tells its companion. The buyer is played by his own
 * calls to the server.
 */
@RunWith(FreshAppRunner.class)
public class SkillJobsTest {

    /**
     * A new server for each test; its seeded state is where Mei, her skills, rooms and families
     * come from.
     */
    private BackendServer backend;
    /**
     * The seeded companion, shared by the order, skill and invitation tests.
     */
    private State.User mei;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        synchronized (backend.state) {
            // get() throws NoSuchElementException if no seeded user has that name, failing every
            // test in setUp.
            mei = backend.state.users.values().stream().filter(user -> user.userName.equals("Mei")).findFirst().get();
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void findACompanionAndPlaceAnOrder() {
        // The buyer is logged in before the app starts, so the app starts as that user.
        State.User me = JobTaps.logIn(backend, "Buyer");
        MainActivity main = StartApp.launch(backend);

        // Friends tab: the companions by skill; a companion's page shows the skill and the price.
        main.findViewById(R.id.main_tab7).performClick();
        JobTaps.pause();
        // The companion's row takes taps on its item_cl_parent.
        JobTaps.row(main.findViewById(R.id.main_frame), "Mei").findViewById(R.id.item_cl_parent).performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(UserPeiActivity.class.getName(), intent.getComponent().getClassName());
        UserPeiActivity page = Robolectric.buildActivity(UserPeiActivity.class, intent).setup().get();
        // The skill's description shows once the companion page has loaded.
        StartApp.waitFor(() -> StartApp.texts(page.getWindow().getDecorView()).contains("Ballads and pop, on request"));

        // The order panel: two rounds, a remark, commit.
        JobTaps.pause();
        page.findViewById(R.id.user_pei_order).performClick();
        // The order panel's add button exists only after the order tap, so both its presence and
        // its visibility are waited for.
        StartApp.waitFor(() -> page.findViewById(R.id.skill_order_add) != null && page.findViewById(R.id.skill_order_add).isShown());
        JobTaps.pause();
        page.findViewById(R.id.skill_order_add).performClick();
        // One add takes the quantity from 1 to 2; at Mei's 20 coins a round the total becomes 2 ×
        // 20 = 40.
        StartApp.waitFor(() -> "40".equals(String.valueOf(((android.widget.TextView) page.findViewById(R.id.skill_order_total)).getText())));
        ((EditText) page.findViewById(R.id.skill_order_remark)).setText("Two love songs");
        JobTaps.pause();
        // Commit creates the order and opens its detail screen.
        page.findViewById(R.id.skill_order_commit).performClick();

        Intent detail = StartApp.waitFor(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        synchronized (backend.state) {
            // The test's order is taken as the first in the list, which relies on the seeded state
            // holding none before it.
            State.Order order = backend.state.orders.get(0);
            assertEquals(order.orderId, detail.getStringExtra("ORDER_ID"));
            assertEquals(me.userId, order.userId);
            assertEquals(mei.userId, order.receiveUserId);
            assertEquals(2, order.quantity);
            assertEquals("Two love songs", order.remark);
            // 11 is the payStatus a new unpaid order carries here; paid() waits for 12.
            assertEquals(11, order.payStatus);
        }
    }

    @Test
    public void orderCenterPayAnOrder() throws Exception {
        State.User me = JobTaps.logIn(backend, "Buyer");
        // The buyer is given 100 coins, more than the order's 40.
        State.Order order = order(me, 100);
        // Me tab → order center → my orders → the order → pay.
        Fragment mine = myOrders();
        OrderCenterActivity center = (OrderCenterActivity) mine.getActivity();
        // JobTaps.tap returns the intent the tapped row started; it is opened as the order center
        // would open it.
        Intent detail = JobTaps.tap(center, mine.getView(), "Mei");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_status_wating_pay)));

        JobTaps.pause();
        // On an unpaid order this button pays it.
        screen.findViewById(R.id.order_detail_receive).performClick();
        StartApp.waitFor(() -> paid(order));
        synchronized (backend.state) {
            // The wallet drops by the order's total: 100 − 2 × 20 = 60.
            assertEquals(60L, (long) me.wallet.get(11));
            assertEquals(100, order.orderStatus);
        }
        // The screen reloads: now waiting for the companion.
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView())
                .contains(screen.getString(R.string.order_status_wating_receive2)));
    }

    @Test
    public void orderCenterCancelAnUnpaidOrder() {
        State.User me = JobTaps.logIn(backend, "Buyer");
        State.Order order = order(me, 100);
        // Me tab → order center → my orders → the order's cancel button in the list.
        Fragment mine = myOrders();
        JobTaps.pause();
        // The row's own reject button, pressed without opening the detail screen.
        JobTaps.row(mine.getView(), "Mei").findViewById(R.id.item_order_skill_reject).performClick();
        // Cancelling moves the order to orderStatus 310.
        StartApp.waitFor(() -> status(order) == 310);
        synchronized (backend.state) {
            assertEquals(11, order.payStatus);
            // Nothing was paid, so the wallet is unchanged and the order still carries payStatus
            // 11.
            assertEquals(100L, (long) me.wallet.get(11));
        }
    }

    /** Starts the app and opens the order center's "my orders" page from the Me tab. */
    private Fragment myOrders() {
        MainActivity main = StartApp.launch(backend);
        main.findViewById(R.id.main_tab8).performClick();
        JobTaps.pause();
        // The Me tab's order-center entry is waited for, since the tab's content can appear after
        // the tab click.
        StartApp.<android.view.View>waitFor(() -> main.findViewById(R.id.me_order_center)).performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
        JobTaps.pause();
        JobTaps.click(center.getWindow().getDecorView(), center.getString(R.string.order_tab_2));
        // The wait returns null until the fragment is attached; each OrderFragment present must
        // have arguments, or getInt would fail on null.
        return StartApp.waitFor(() -> center.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof OrderFragment && fragment.getArguments().getInt("type") == 1)
                .findFirst().orElse(null));
    }

    @Test
    public void payingWithTooFewCoinsOffersRecharge() {
        State.User me = JobTaps.logIn(backend, "Buyer");
        // 10 coins against a 40-coin order, so paying cannot succeed.
        State.Order order = order(me, 10);
        StartApp.launch(backend);
        // Opens the order's detail screen directly, after StartApp.launch has started the app for
        // the logged-in buyer.
        OrderDetailActivity screen = detail(order);
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_status_wating_pay)));

        JobTaps.pause();
        screen.findViewById(R.id.order_detail_receive).performClick();
        // The pay tap shows a MainDialog; in the meantime no coins have been taken, and the order
        // stays unpaid.
        StartApp.shownDialog(MainDialog.class);
        synchronized (backend.state) {
            assertEquals(10L, (long) me.wallet.get(11));
            assertEquals(11, order.payStatus);
        }
    }

    @Test
    public void companionAcceptsAndStartsAnOrder() {
        State.User buyer;
        synchronized (backend.state) {
            buyer = backend.state.addUser("", "13900000002");
            buyer.userName = "Buyer";
        }
        State.Order order = order(buyer, 100);
        synchronized (backend.state) {
            // Set under the lock to the paid state, with orderStatus 100, so Mei's detail screen
            // offers to accept the order.
            order.payStatus = 12;
            order.orderStatus = 100;
        }
        // Mei, the companion, logged in.
        JobTaps.logIn(backend, mei);
        StartApp.launch(backend);
        OrderDetailActivity screen = detail(order);
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_status_wating_receive1)));

        JobTaps.pause();
        // The first tap accepts the order (orderStatus 200); the same button then reads
        // order_start, and the second tap starts it (210).
        screen.findViewById(R.id.order_detail_receive).performClick();
        StartApp.waitFor(() -> status(order) == 200);
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_start)));
        JobTaps.pause();
        screen.findViewById(R.id.order_detail_receive).performClick();
        StartApp.waitFor(() -> status(order) == 210);
        // Starting also records a start time on the order.
        assertTrue(order.startTime > 0);
    }

    @Test
    public void applyForASkillAfterRealName() {
        State.User me = JobTaps.logIn(backend, "Newcomer");
        MainActivity main = StartApp.launch(backend);

        // Not verified yet: tapping a skill asks for real-name verification first.
        CertificationActivity skills = certification(main);
        JobTaps.pause();
        JobTaps.click(skills.getWindow().getDecorView(), "Singing");
        Dialog gate = StartApp.shownDialog(MainDialog.class);
        JobTaps.pause();
        gate.findViewById(R.id.dialog_main_confirm_button).performClick();
        Intent verify = StartApp.waitFor(() -> shadowOf(skills).getNextStartedActivity());
        // The dialog's confirm leads to PackageAuthActivity, with the SKILL_AUTH flag set so it
        // knows the verification is for a skill.
        assertEquals(PackageAuthActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(verify.getBooleanExtra("SKILL_AUTH", false));

        // Verified: the skill opens the application form.
        synchronized (backend.state) {
            // Marked as verified in State only; the next certification screen loads again and sees
            // it.
            me.realNameAuth = true;
        }
        CertificationActivity again = certification(main);
        JobTaps.pause();
        Intent apply = JobTaps.tap(again, again.getWindow().getDecorView(), "Singing");
        assertEquals(SkillApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The started intent carries the tapped skill as a serialized SkillEntity; Singing is
        // skill s1.
        assertEquals("s1", ((SkillEntity) apply.getSerializableExtra("SKILL")).getSkillId());
    }

    /** Me tab → certification (the skills to apply for). */
    private static CertificationActivity certification(MainActivity main) {
        main.findViewById(R.id.main_tab8).performClick();
        JobTaps.pause();
        StartApp.<android.view.View>waitFor(() -> main.findViewById(R.id.me_certification)).performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
    }

    @Test
    public void manageMySkill() {
        State.UserSkill singing;
        synchronized (backend.state) {
            // The first of Mei's seeded skill offers; get() fails if she has none.
            singing = backend.state.userSkills.stream().filter(offer -> offer.userId.equals(mei.userId)).findFirst().get();
        }
        JobTaps.logIn(backend, mei);
        StartApp.launch(backend);
        // My skills list → the skill's settings (as SkillChildFragment opens them).
        SkillEntity skill = new SkillEntity();
        skill.setSkillId(singing.skillId);
        skill.setSkillName("Singing");
        skill.setAuditStatus(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillSettingActivity.class);
        intent.putExtra("SKILL", skill);
        SkillSettingActivity settings = Robolectric.buildActivity(SkillSettingActivity.class, intent).setup().get();
        // The end time reading 23:59 shows the stored order time has loaded; the orders switch
        // starts on.
        StartApp.waitFor(() -> "23:59".equals(((TextView) settings.findViewById(R.id.setting_skill_end_time)).getText().toString()));
        assertTrue(((CompoundButton) settings.findViewById(R.id.setting_skill_switch)).isChecked());

        // A new price, orders off, back: saved.
        JobTaps.pause();
        settings.findViewById(R.id.setting_skill_price_view).performClick();
        Dialog input = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        // The input dialog's text field takes the new price.
        EditText price = input.findViewById(R.id.dialog_input_tv_content);
        price.setText("35");
        JobTaps.pause();
        input.findViewById(R.id.dialog_input_confirm_button).performClick();
        JobTaps.pause();
        // This click turns orders off; the toolbar click below saves the changes and closes the
        // screen.
        settings.findViewById(R.id.setting_skill_switch).performClick();
        JobTaps.pause();
        settings.findViewById(R.id.x_toolbar_space).performClick();
        StartApp.waitFor(settings::isFinishing);
        synchronized (backend.state) {
            // Saved on the server: price 35, orders off (orderStatus 0), and the time range sent
            // back unchanged as 00:00-23:59.
            assertEquals(35, singing.price);
            assertEquals(0, singing.orderStatus);
            assertEquals("00:00-23:59", singing.orderTime);
        }
    }

    @Test
    public void applyForASkillWithFamily() {
        State.User me = JobTaps.logIn(backend, "Newcomer");
        synchronized (backend.state) {
            // Both verification and a family are set before the app starts, so the application
            // reaches the family step.
            me.realNameAuth = true;
            me.familyId = "f1";
        }
        MainActivity main = StartApp.launch(backend);
        CertificationActivity skills = certification(main);
        JobTaps.pause();
        Intent first = JobTaps.tap(skills, skills.getWindow().getDecorView(), "Singing");
        SkillApplyActivity step1 = Robolectric.buildActivity(SkillApplyActivity.class, first).setup().get();

        // Step 1: the skill's kind (the first, "Pop") from the picker; then on.
        assertFalse(step1.findViewById(R.id.skill_apply_btn_commit).isEnabled());
        JobTaps.pause();
        step1.findViewById(R.id.skill_apply_include_tag).performClick();
        Dialog picker = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        // ProfileJobsTest.columns gets the picker's number-picker columns; the first lists the
        // skill's kinds in order.
        assertEquals("[Pop, Folk]", Arrays.toString(ProfileJobsTest.columns(picker.getWindow().getDecorView()).get(0).getDisplayedValues()));
        JobTaps.pause();
        // OK takes the column's current value, the first kind.
        JobTaps.click(picker.getWindow().getDecorView(), step1.getString(android.R.string.ok));
        StartApp.waitFor(() -> step1.findViewById(R.id.skill_apply_btn_commit).isEnabled());
        JobTaps.pause();
        step1.findViewById(R.id.skill_apply_btn_commit).performClick();
        Intent second = StartApp.waitFor(() -> shadowOf(step1).getNextStartedActivity());
        // Step 1 starts the same activity again with SKILL_STEP 2.
        assertEquals(2, second.getIntExtra("SKILL_STEP", 0));

        // Step 2 takes a recorded voice sample, which goes up with the uploads; step 3
        // is started as step 2 starts it, with the step 1 answers and no voice.
        SkillApplyActivity step2 = Robolectric.buildActivity(SkillApplyActivity.class, second).setup().get();
        assertFalse(step2.findViewById(R.id.skill_apply_btn_commit).isEnabled());
        // A copy of step 2's intent with only the step changed, so step 3 gets the step 1 answers
        // that step 2 received.
        Intent third = new Intent(second).putExtra("SKILL_STEP", 3);
        SkillApplyActivity step3 = Robolectric.buildActivity(SkillApplyActivity.class, third).setup().get();
        // The family's name showing means step 3 has loaded the user's family f1.
        StartApp.waitFor(() -> StartApp.texts(step3.getWindow().getDecorView()).contains("Night Owls"));

        // Step 3: the family is mine; nothing goes before the agreement is ticked.
        assertFalse(step3.findViewById(R.id.skill_family_commit).isEnabled());
        JobTaps.pause();
        step3.findViewById(R.id.skill_family_check).performClick();
        StartApp.waitFor(() -> step3.findViewById(R.id.skill_family_commit).isEnabled());
        JobTaps.pause();
        step3.findViewById(R.id.skill_family_commit).performClick();
        // The commit tap first asks for confirmation in a MainDialog; nothing is sent until it is
        // confirmed.
        Dialog confirm = StartApp.shownDialog(MainDialog.class);
        JobTaps.pause();
        confirm.findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return !backend.state.skillAudits.isEmpty();
            }
        });
        synchronized (backend.state) {
            // The audit records the user, skill s1, its first kind s1t1, the family f1 and
            // auditStatus 0.
            State.SkillAudit audit = backend.state.skillAudits.get(0);
            assertEquals(me.userId, audit.userId);
            assertEquals("s1", audit.skillId);
            assertEquals("s1t1", audit.skillTagId);
            assertEquals("f1", audit.familyId);
            assertEquals(0, audit.auditStatus);
        }
        StartApp.waitFor(step3::isFinishing);
        // Submitted: the certification screen shows the audit, not the skills to apply for.
        CertificationActivity audit = certification(main);
        StartApp.waitFor(() -> audit.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SkillAuthFragment));
    }

    @Test
    public void mySkillsAndTheirReview() {
        synchronized (backend.state) {
            // An audit for skill s2 is added for Mei before she logs in, so it shows among her
            // submitted skills.
            State.SkillAudit audit = new State.SkillAudit();
            audit.userId = mei.userId;
            audit.skillId = "s2";
            audit.skillTagId = "s2t1";
            backend.state.skillAudits.add(audit);
        }
        JobTaps.logIn(backend, mei);
        MainActivity main = StartApp.launch(backend);
        // Mei has a skill: her certification page lists her skills, open for orders.
        CertificationActivity page = certification(main);
        StartApp.waitFor(() -> StartApp.texts(page.getWindow().getDecorView()).contains("Singing"));
        // Her offered skill is listed, with the text that it is open for orders.
        assertTrue(StartApp.texts(page.getWindow().getDecorView()).contains(page.getString(R.string.skill_order_open)));

        // The submitted ones: the applied skill waits for its review.
        JobTaps.pause();
        // The second tab lists the submitted skills.
        page.findViewById(R.id.skill_tv_tab2).performClick();
        // (The host draws nothing, so the pager's page is read from its fragment.)
        Fragment submitted = StartApp.waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .flatMap(fragment -> fragment.getChildFragmentManager().getFragments().stream())
                .filter(fragment -> fragment instanceof SkillChildFragment && fragment.getArguments().getInt("type") == 1)
                .findFirst().orElse(null));
        // The s2 skill, Chatting, shows with the audit_0 status text.
        StartApp.waitFor(() -> StartApp.texts(submitted.getView()).contains("Chatting")
                && StartApp.texts(submitted.getView()).contains(page.getString(R.string.audit_0)));
    }

    @Test
    public void companionProfileShowsSkills() {
        synchronized (backend.state) {
            // A skill marked with voiceMatchEnable 1 that Mei offers at 5, added to check the
            // profile leaves it out.
            State.Skill voice = new State.Skill();
            voice.skillId = "s3";
            voice.skillName = "Voice match";
            voice.voiceMatchEnable = 1;
            backend.state.skills.add(voice);
            State.UserSkill offer = new State.UserSkill();
            offer.userId = mei.userId;
            offer.skillId = "s3";
            offer.price = 5;
            backend.state.userSkills.add(offer);
        }
        JobTaps.logIn(backend, "Visitor");
        StartApp.launch(backend);
        // Her profile's skills tab: her skills with their price, not the voice-match one.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UserActivity.launchUserActivity(host, mei.userId, 4);
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StartApp.waitFor(() -> StartApp.texts(profile.getWindow().getDecorView()).contains("Singing"));
        // Her singing price appears as a text starting with 20; the voice-match skill is absent.
        assertTrue(StartApp.texts(profile.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("20")));
        assertFalse(StartApp.texts(profile.getWindow().getDecorView()).contains("Voice match"));
    }

    @Test
    public void voiceChatsInTheOrderCenter() {
        State.User me = JobTaps.logIn(backend, "Dater");
        synchronized (backend.state) {
            // A finished chat by the logged-in user with Mei: made 600,000 ms (ten minutes) ago,
            // started 5 s later, and stopped 300,000 ms (five minutes) after starting, costing 20.
            State.VoiceChat chat = new State.VoiceChat();
            chat.hisId = "h1";
            chat.userId = me.userId;
            chat.targetUserId = mei.userId;
            chat.hisStatus = 301;
            chat.createTime = System.currentTimeMillis() - 600_000;
            chat.startTime = chat.createTime + 5_000;
            chat.stopTime = chat.startTime + 300_000;
            chat.amount = 20;
            backend.state.voiceChats.add(chat);
        }
        MainActivity main = StartApp.launch(backend);
        main.findViewById(R.id.main_tab8).performClick();
        JobTaps.pause();
        StartApp.<android.view.View>waitFor(() -> main.findViewById(R.id.me_order_center)).performClick();
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class,
                StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity())).setup().get();
        // The first tab: my voice chats, with whom and what they cost.
        Fragment chats = StartApp.waitFor(() -> center.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof OrderFragment && fragment.getArguments().getInt("type") == 0)
                .findFirst().orElse(null));
        StartApp.waitFor(() -> StartApp.texts(chats.getView()).contains("Mei"));
        Intent detail = JobTaps.tap(center, chats.getView(), "Mei");
        // The chat's row opens the detail screen with ORDER_IS_CHAT set.
        assertTrue(detail.getBooleanExtra("ORDER_IS_CHAT", false));
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // The detail screen shows the chat as closed and names the caller.
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.chat_status_closed)));
        assertTrue(StartApp.texts(screen.getWindow().getDecorView()).contains("Dater"));
    }

    @Test
    public void skillOrderInvitationToTheBuyersRoom() throws Exception {
        State.User buyer = buyerInRoom();
        JobTaps.logIn(backend, mei);
        MainActivity main = StartApp.launch(backend);
        // Waits until the IM client reports CONNECTED, since invitations reach Mei as messages.
        StartApp.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // The buyer's own calls to the server, separate from the app, which is logged in as Mei.
        OtherUser buyersApp = new OtherUser(backend, buyer);

        // A paid order reaches Mei as an invitation; she lets the first one go.
        payOrder(buyersApp, "First");
        // With no earlier dialog, any SkillInviteDialog that is showing counts.
        Dialog first = invitation(null);
        assertTrue(StartApp.texts(first.getWindow().getDecorView()).toString().contains("First"));
        JobTaps.pause();
        first.findViewById(R.id.answer_close).performClick();
        // Closing dismisses the dialog without opening anything.
        assertFalse(first.isShowing());

        // The second she takes: it opens the buyer's room.
        payOrder(buyersApp, "Second");
        // The first dialog object is excluded, so the wait ends only on the new invitation.
        Dialog second = invitation(first);
        JobTaps.pause();
        second.findViewById(R.id.answer_confirm).performClick();
        // Confirming opens the buyer's room, shown by its name.
        AudioRoomActivity room = RoomFlow.openStarted(main, AudioRoomActivity.class);
        RoomFlow.waitShown(room, "Late night chat");
    }

    @Test
    public void dispatchHallRowCountsWaitingOrders() throws Exception {
        State.User buyer = buyerInRoom();
        JobTaps.logIn(backend, mei);
        MainActivity main = StartApp.launch(backend);
        StartApp.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // The messages tab shows the dispatch-hall row with its count of waiting orders.
        main.findViewById(R.id.main_tab3).performClick();
        String hall = main.getString(R.string.dispatch_hall);
        JobTaps.pause();
        // Before any order no row reads "(1)".
        assertTrue(JobTaps.find(main.findViewById(R.id.main_frame), hall + " (1)") == null);

        // An order paid for Mei: the messages tab shows one waiting.
        String orderId = payOrder(new OtherUser(backend, buyer), "Sing");
        // After the buyer pays, the row with a count of 1 appears.
        StartApp.waitFor(() -> JobTaps.find(main.findViewById(R.id.main_frame), hall + " (1)") != null);
        Intent open = JobTaps.tap(main, main.findViewById(R.id.main_frame), hall + " (1)");
        assertEquals(DispatchHallActivity.class.getName(), open.getComponent().getClassName());

        // She takes it from her app: none waits, the row goes.
        assertEquals("SUCCESS", new OtherUser(backend, mei).call("family/receiveOrder", "orderId", orderId));
        StartApp.waitFor(() -> JobTaps.find(main.findViewById(R.id.main_frame), hall + " (1)") == null);
    }

    /** A buyer with coins, in the "Late night chat" room. */
    private State.User buyerInRoom() {
        synchronized (backend.state) {
            State.User buyer = backend.state.addUser("", "13900000002");
            buyer.userName = "Buyer";
            buyer.wallet.put(11, 100L);
            backend.state.enter(buyer, backend.state.rooms.values().stream()
                    .filter(room -> room.roomName.equals("Late night chat")).findFirst().get());
            return buyer;
        }
    }

    /** The buyer orders one round of Mei's singing with the remark and pays it; returns the order id. */
    private String payOrder(OtherUser buyersApp, String remark) throws Exception {
        // Adds one round of s1 for Mei, with requireTime set to now.
        assertEquals("SUCCESS", buyersApp.call("family/addOrder", "receiveUserId", mei.userId, "skillId", "s1",
                "quantity", "1", "remark", remark, "requireTime", String.valueOf(System.currentTimeMillis())));
        String orderId;
        synchronized (backend.state) {
            // The id comes from the last order in State, the one just added.
            orderId = backend.state.orders.get(backend.state.orders.size() - 1).orderId;
        }
        // Paying is a second call, made with the returned id.
        assertEquals("SUCCESS", buyersApp.call("family/payOrder", "orderId", orderId));
        return orderId;
    }

    /** The skill-order invitation showing now (not the one before). */
    private static Dialog invitation(Dialog before) {
        return StartApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SkillInviteDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    // ---- helpers ----

    /** An unpaid order of two rounds of Mei's singing (20 coins a round) by the buyer, who has the coins. */
    private State.Order order(State.User buyer, long coins) {
        synchronized (backend.state) {
            buyer.wallet.put(11, coins);
            State.Order order = new State.Order();
            order.orderId = "o1";
            order.userId = buyer.userId;
            order.receiveUserId = mei.userId;
            order.skillId = "s1";
            order.price = 20;
            order.quantity = 2;
            order.createTime = System.currentTimeMillis();
            backend.state.orders.add(order);
            return order;
        }
    }

    /** The order's page, as the order lists open it. */
    private OrderDetailActivity detail(State.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", order.orderId);
        intent.putExtra("ORDER_IS_CHAT", false);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /**
     * The paid check: payStatus reaching 12, read under the lock while the server changes it.
     */
    private boolean paid(State.Order order) {
        synchronized (backend.state) {
            return order.payStatus == 12;
        }
    }

    /**
     * Read under the lock so the polling thread sees the server's latest write.
     */
    private int status(State.Order order) {
        synchronized (backend.state) {
            return order.orderStatus;
        }
    }
}
