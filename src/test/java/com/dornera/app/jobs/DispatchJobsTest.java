/*
 * Robolectric tests of dispatch orders against an in-process BackendServer. setUp signs in as
 * "Ann", turns the first room into a dispatch room and puts Bo and Yan in it. Some tests act as
 * the room's host through hostRoom and openOrderDialog. Others make server calls as Bo through
 * OtherUser and then check what the app shows. Results are awaited either on the server's state,
 * through RoomFlow.waitServer, or on the screen, through StartApp.waitFor and
 * RoomGameTaps.waitText.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.DispatchHallActivity;
import com.dornera.app.activity.DispatchOrderDetailActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.OrderCenterActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.fragment.DispatchRecordFragment;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.DispachOrderDialog;
import com.dornera.app.widget.dialog.OnlineDisOrderDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.State;

/** Dispatch orders in a dispatch room, their records and the hall. */
@RunWith(FreshAppRunner.class)
public class DispatchJobsTest {

    private BackendServer backend;
    /**
     * The signed-in user, who is the host in some tests and the one served in others.
     */
    private State.User me;
    /** A dispatch room (type 201), Bo in it on seat 1, and Yan in it, who offers singing. */
    private State.Room room;
    /**
     * Bo sits on seat 1; his card opens the order dialog.
     */
    private State.User bo;
    /**
     * Yan is the only user with skill s1, so she is the one the dispatch dialog offers.
     */
    private State.User yan;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = RoomFlow.signIn(backend, "Ann");
        synchronized (backend.state) {
            // Takes whichever room the map yields first and reshapes it for these tests.
            room = backend.state.rooms.values().iterator().next();
            room.roomType = 201;
            bo = user("Bo", 1);
            yan = user("Yan", 2);
            room.seats[1] = bo.userId;
            // Yan offers skill s1 at price 20, which the app lists as Singing.
            State.UserSkill offer = new State.UserSkill();
            offer.userId = yan.userId;
            offer.skillId = "s1";
            offer.price = 20;
            backend.state.userSkills.add(offer);
        }
        // RECORD_AUDIO is granted on the shadow application before any test enters the audio room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Adds a user with no phone number, names it, sets its sex and marks it online in the room.
     * The caller must hold the state lock, and room must already be set.
     */
    private State.User user(String name, int sex) {
        State.User user = backend.state.addUser("", null);
        user.userName = name;
        user.userSex = sex;
        room.online.add(user.userId);
        return user;
    }

    /**
     * The host of a dispatch room publishes a singing order for Bo from Bo's card; the room's
     * dispatch button counts it; its list dispatches it to Yan, the singer in the room.
     */
    @Test
    public void dispatchOrderInRoom() throws Exception {
        AudioRoomActivity screen = hostRoom();
        OnlineDisOrderDialog publish = openOrderDialog(screen);
        // A fee and a description are typed into the publish dialog.
        publish.mEdtFee.setText("30");
        publish.mEdtDesc.setText("Two songs");
        JobTaps.pause();
        publish.mTvSubmitOrder.performClick();
        // Waits on the server for exactly one order before the screen is checked.
        RoomFlow.waitServer(backend, () -> backend.state.dispatchOrders.size() == 1);
        // The dispatch button's badge counts the open orders: 1 after publishing.
        StartApp.waitFor(() -> "1".contentEquals(screen.mTvDispatchOrderNum.getText()));

        JobTaps.pause();
        screen.findViewById(R.id.room_dispatch_iv).performClick();
        // The order list is a DialogFragment found by its tag "online".
        DialogFragment orders = StartApp.waitFor(() -> (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("online"));
        View list = StartApp.waitFor(orders::getView);
        RoomGameTaps.waitText(list, "Singing");
        // The dispatch button in the Singing order's row.
        JobTaps.row(list, "Singing").findViewById(R.id.tv_dis_order).performClick();
        DispachOrderDialog dispatch = RoomFlow.waitDialog(DispachOrderDialog.class);
        RoomGameTaps.waitText(dispatch.mRecyclerView, "Yan");
        JobTaps.pause();
        dispatch.findViewById(R.id.tv_submit_order).performClick();
        // Dispatching sets the order's status to 1 and names Yan as the one serving it. The badge
        // then falls back to 0.
        RoomFlow.waitServer(backend, () -> backend.state.dispatchOrders.get(0).status == 1);
        assertEquals(yan.userId, backend.state.dispatchOrders.get(0).serviceUserId);
        StartApp.waitFor(() -> "0".contentEquals(screen.mTvDispatchOrderNum.getText()));
    }

    /** A fee typed and erased again leaves the order's submit button off; nothing is published. */
    @Test
    public void dispatchOrderWithoutFee() throws Exception {
        OnlineDisOrderDialog publish = openOrderDialog(hostRoom());
        // The fee is typed and then cleared, so the button must react to the text changing, not
        // only to its first value.
        publish.mEdtFee.setText("30");
        publish.mEdtFee.setText("");
        assertFalse(publish.mTvSubmitOrder.isEnabled());
        synchronized (backend.state) {
            assertTrue(backend.state.dispatchOrders.isEmpty());
        }
    }

    /**
     * Bo, host of the dispatch room, dispatched an order to me (his own calls); my order center's
     * dispatch records list it, and it opens its details.
     */
    @Test
    public void dispatchRecords() throws Exception {
        synchronized (backend.state) {
            room.ownerId = bo.userId;
            room.online.add(me.userId);
            State.UserSkill offer = new State.UserSkill();
            offer.userId = me.userId;
            offer.skillId = "s2";
            backend.state.userSkills.add(offer);
        }
        // Bo publishes the order directly over the API, with Yan as the one who pays.
        assertEquals("SUCCESS", new OtherUser(backend, bo).call("rtc/paidan/addOrder", "skillId", "s2", "gender", "0",
                "price", "15", "desc", "", "bossUserId", yan.userId, "quantity", "1", "roomId", room.roomId));
        // Finishes the order under id "d1", which the server gives the first order, with me as the
        // one who served.
        assertEquals("SUCCESS", new OtherUser(backend, bo).call("rtc/paidan/finishOrder", "orderId", "d1", "serviceUserId", me.userId));

        MainActivity main = StartApp.launch(backend);
        // Opens the Me tab, which holds the order-center row.
        main.findViewById(R.id.main_tab8).performClick();
        JobTaps.pause();
        StartApp.<View>waitFor(() -> main.findViewById(R.id.me_order_center)).performClick();
        OrderCenterActivity center = RoomFlow.build(main, OrderCenterActivity.class);
        JobTaps.pause();
        // The dispatch-records tab is chosen by its title text.
        JobTaps.click(center.getWindow().getDecorView(), center.getString(R.string.order_tab_4));
        // Waits until the fragment manager holds the DispatchRecordFragment. The filter returns
        // null until then, and waitFor keeps polling.
        Fragment records = StartApp.waitFor(() -> center.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DispatchRecordFragment).findFirst().orElse(null));
        RoomGameTaps.waitText(records.getView(), "Chatting");
        // Tapping the row returns the started Intent, which is built by hand below.
        Intent detail = JobTaps.tap(center, records.getView(), "Chatting");
        DispatchOrderDetailActivity screen = Robolectric.buildActivity(DispatchOrderDetailActivity.class, detail).setup().get();
        // The detail page should show the order number, which starts with "D1-".
        RoomGameTaps.waitText(screen.getWindow().getDecorView(), "D1-");
    }

    /**
     * I offer singing: when Bo publishes a singing order in his dispatch room, the messages tab
     * offers the dispatch hall; the hall lists the order and takes me to its room.
     */
    @Test
    public void dispatchHall() throws Exception {
        synchronized (backend.state) {
            // Bo owns the room; my skill s1 matches the order he is about to publish.
            room.ownerId = bo.userId;
            State.UserSkill offer = new State.UserSkill();
            offer.userId = me.userId;
            offer.skillId = "s1";
            backend.state.userSkills.add(offer);
        }
        MainActivity main = StartApp.launch(backend);
        JobTaps.pause();
        // The messages tab is opened before the order is published, so the hall entry must update
        // while the tab is showing.
        main.findViewById(R.id.main_tab3).performClick();
        assertEquals("SUCCESS", new OtherUser(backend, bo).call("rtc/paidan/addOrder", "skillId", "s1", "gender", "0",
                "price", "30", "desc", "", "bossUserId", yan.userId, "quantity", "1", "roomId", room.roomId));
        // The hall entry carries the order count in brackets: "(1)" for one order.
        String hall = main.getString(R.string.dispatch_hall) + " (1)";
        RoomGameTaps.waitText(main.findViewById(R.id.main_frame), hall);
        RoomFlow.tapText(main.findViewById(R.id.main_frame), hall);
        DispatchHallActivity orders = RoomFlow.build(main, DispatchHallActivity.class);
        RoomGameTaps.waitText(orders.getWindow().getDecorView(), "Singing");
        JobTaps.pause();
        RoomFlow.tapText(orders.getWindow().getDecorView(), "Singing");
        RoomFlow.waitShown(RoomFlow.openStarted(orders, AudioRoomActivity.class), room.roomName);
        // Checks on the server that entering the room made me a member.
        RoomFlow.waitInRoom(backend, room, me);
    }

    /** I host the dispatch room (its owner, on its host seat) and enter it. */
    private AudioRoomActivity hostRoom() throws Exception {
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
        }
        MainActivity main = StartApp.launch(backend);
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        // Returns only once the room's dispatch button is showing.
        StartApp.waitFor(() -> screen.findViewById(R.id.room_dispatch_iv).isShown());
        return screen;
    }

    /** Bo's card, then its dispatch button: the order dialog with the skills loaded. */
    private OnlineDisOrderDialog openOrderDialog(AudioRoomActivity screen) throws InterruptedException {
        // Seat 1 is Bo's, as seated in setUp.
        screen.roomSeatLayout.getSeatLayout().seats.get(1).performClick();
        AudioUserDialog card = RoomFlow.waitDialog(AudioUserDialog.class);
        JobTaps.pause();
        card.findViewById(R.id.dialog_audio_tag_dispatch).performClick();
        OnlineDisOrderDialog publish = RoomFlow.waitDialog(OnlineDisOrderDialog.class);
        // Waits until the skill list shows Singing, so callers can fill the form and publish.
        RoomGameTaps.waitText(publish.mRvSkill, "Singing");
        return publish;
    }
}
