package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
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
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.OrderCenterActivity;
import com.dornera.app.activity.OrderDetailActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.SkillApplyActivity;
import com.dornera.app.activity.SkillSettingActivity;
import com.dornera.app.activity.UserPeiActivity;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.fragment.OrderFragment;
import com.dornera.app.widget.dialog.MainDialog;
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

/** Area L: play companions, their skills and orders. */
@RunWith(FreshAppRunner.class)
public class SkillJobsTest {

    private BackendServer backend;
    private State.User mei;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        synchronized (backend.state) {
            mei = backend.state.users.values().stream().filter(user -> user.userName.equals("Mei")).findFirst().get();
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void findACompanionAndPlaceAnOrder() {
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
        StartApp.waitFor(() -> StartApp.texts(page.getWindow().getDecorView()).contains("Ballads and pop, on request"));

        // The order panel: two rounds, a remark, commit.
        JobTaps.pause();
        page.findViewById(R.id.user_pei_order).performClick();
        StartApp.waitFor(() -> page.findViewById(R.id.skill_order_add) != null && page.findViewById(R.id.skill_order_add).isShown());
        JobTaps.pause();
        page.findViewById(R.id.skill_order_add).performClick();
        StartApp.waitFor(() -> "40".equals(String.valueOf(((android.widget.TextView) page.findViewById(R.id.skill_order_total)).getText())));
        ((EditText) page.findViewById(R.id.skill_order_remark)).setText("Two love songs");
        JobTaps.pause();
        page.findViewById(R.id.skill_order_commit).performClick();

        Intent detail = StartApp.waitFor(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        synchronized (backend.state) {
            State.Order order = backend.state.orders.get(0);
            assertEquals(order.orderId, detail.getStringExtra("ORDER_ID"));
            assertEquals(me.userId, order.userId);
            assertEquals(mei.userId, order.receiveUserId);
            assertEquals(2, order.quantity);
            assertEquals("Two love songs", order.remark);
            assertEquals(11, order.payStatus);
        }
    }

    @Test
    public void orderCenterPayAnOrder() throws Exception {
        State.User me = JobTaps.logIn(backend, "Buyer");
        State.Order order = order(me, 100);
        MainActivity main = StartApp.launch(backend);

        // Me tab → order center → my orders → the order → pay.
        main.findViewById(R.id.main_tab8).performClick();
        JobTaps.pause();
        StartApp.<android.view.View>waitFor(() -> main.findViewById(R.id.me_order_center)).performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
        JobTaps.pause();
        JobTaps.click(center.getWindow().getDecorView(), center.getString(R.string.order_tab_2));
        Fragment mine = StartApp.waitFor(() -> center.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof OrderFragment && fragment.getArguments().getInt("type") == 1)
                .findFirst().orElse(null));
        Intent detail = JobTaps.tap(center, mine.getView(), "Mei");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_status_wating_pay)));

        JobTaps.pause();
        screen.findViewById(R.id.order_detail_receive).performClick();
        StartApp.waitFor(() -> paid(order));
        synchronized (backend.state) {
            assertEquals(60L, (long) me.wallet.get(11));
            assertEquals(100, order.orderStatus);
        }
        // The screen reloads: now waiting for the companion.
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView())
                .contains(screen.getString(R.string.order_status_wating_receive2)));
    }

    @Test
    public void payingWithTooFewCoinsOffersRecharge() {
        State.User me = JobTaps.logIn(backend, "Buyer");
        State.Order order = order(me, 10);
        StartApp.launch(backend);
        OrderDetailActivity screen = detail(order);
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_status_wating_pay)));

        JobTaps.pause();
        screen.findViewById(R.id.order_detail_receive).performClick();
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
            order.payStatus = 12;
            order.orderStatus = 100;
        }
        // Mei, the companion, logged in.
        JobTaps.logIn(backend, mei);
        StartApp.launch(backend);
        OrderDetailActivity screen = detail(order);
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_status_wating_receive1)));

        JobTaps.pause();
        screen.findViewById(R.id.order_detail_receive).performClick();
        StartApp.waitFor(() -> status(order) == 200);
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.order_start)));
        JobTaps.pause();
        screen.findViewById(R.id.order_detail_receive).performClick();
        StartApp.waitFor(() -> status(order) == 210);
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
        assertEquals(PackageAuthActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(verify.getBooleanExtra("SKILL_AUTH", false));

        // Verified: the skill opens the application form.
        synchronized (backend.state) {
            me.realNameAuth = true;
        }
        CertificationActivity again = certification(main);
        JobTaps.pause();
        Intent apply = JobTaps.tap(again, again.getWindow().getDecorView(), "Singing");
        assertEquals(SkillApplyActivity.class.getName(), apply.getComponent().getClassName());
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
        StartApp.waitFor(() -> "23:59".equals(((TextView) settings.findViewById(R.id.setting_skill_end_time)).getText().toString()));
        assertTrue(((CompoundButton) settings.findViewById(R.id.setting_skill_switch)).isChecked());

        // A new price, orders off, back: saved.
        JobTaps.pause();
        settings.findViewById(R.id.setting_skill_price_view).performClick();
        Dialog input = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        EditText price = input.findViewById(R.id.dialog_input_tv_content);
        price.setText("35");
        JobTaps.pause();
        input.findViewById(R.id.dialog_input_confirm_button).performClick();
        JobTaps.pause();
        settings.findViewById(R.id.setting_skill_switch).performClick();
        JobTaps.pause();
        settings.findViewById(R.id.x_toolbar_space).performClick();
        StartApp.waitFor(settings::isFinishing);
        synchronized (backend.state) {
            assertEquals(35, singing.price);
            assertEquals(0, singing.orderStatus);
            assertEquals("00:00-23:59", singing.orderTime);
        }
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

    private boolean paid(State.Order order) {
        synchronized (backend.state) {
            return order.payStatus == 12;
        }
    }

    private int status(State.Order order) {
        synchronized (backend.state) {
            return order.orderStatus;
        }
    }
}
