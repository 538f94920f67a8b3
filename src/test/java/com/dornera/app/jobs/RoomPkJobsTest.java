/*
 * Robolectric tests of PK, both inside a room and between two rooms, run against a local
 * BackendServer. Setup makes Ann the owner of the first room shown and puts her on its host seat.
 * It then picks another room, and both rooms are listed as able to hold battles. Other users'
 * actions are made as their own server calls, through OtherUser. Progress is checked through the
 * status of the first battle in the server list, which the tests wait on and assert.
 * `openCrossRoomPage` and `rooms` serve the cross-room tests, and `openCrossRoomPage` needs
 * `screen` to be set first.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.SeatLayout;
import com.dornera.app.entity.RoomCrossStatus;
import com.dornera.app.fragment.PkRoomRecordFragment;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PkCrossInviteDialog;
import com.dornera.app.widget.dialog.PkInterRoomStatusDialog;
import com.dornera.app.widget.dialog.PkStartDialog;
import com.dornera.app.widget.dialog.PkStartInRoomDialog;
import com.dornera.app.widget.dialog.PkStartInSpanDialog;
import com.dornera.app.widget.dialog.PkTabDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Seed;
import backend.State;

/** PK inside a room and between rooms. */
@RunWith(FreshAppRunner.class)
public class RoomPkJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;
    private State.Room room;
    /**
     * Set by each test on entering the room; openCrossRoomPage reads it.
     */
    private AudioRoomActivity screen;
    /** Another room that may hold PKs, and its owner. */
    private State.Room other;
    private State.User otherOwner;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = RoomFlow.signIn(backend, "Ann");
        main = StartApp.launch(backend);
        room = RoomFlow.firstShownRoom(backend, main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // My own room, on its host seat, one that may hold PKs.
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
            // Both rooms go into the battle-room list, and the cross-room tests need both.
            backend.state.battleRooms.add(room.roomId);
            for (State.Room each : backend.state.rooms.values()) {
                // Keeps the first room, in the map's iteration order, that is not Ann's own.
                other = each != room && other == null ? each : other;
            }
            backend.state.battleRooms.add(other.roomId);
            // The other room's owner, so tests can make that owner's accept, refuse and invite
            // calls.
            otherOwner = backend.state.users.get(other.ownerId);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The room menu's PK item starts a PK inside the room: the seats show it; Cy's gift to Bo on
     * seat 1 (his own call) scores the left camp and Bo's seat, puts Cy among its givers and
     * raises the room's heat; the same item ends it, the chat tells the result and the settlement
     * names Cy the MVP.
     */
    @Test
    public void pkInsideRoom() throws Exception {
        OtherUser bo = new OtherUser(backend, "Bo", room);
        OtherUser cy = new OtherUser(backend, "Cy", room);
        synchronized (backend.state) {
            // Bo takes seat 1, whose score view is checked below, and Cy gets 100 star diamonds to
            // pay for the gifts.
            room.seats[1] = bo.user.userId;
            room.micFree = 1;
            cy.user.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        screen = RoomFlow.enter(main, backend, room, me);
        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        RoomFlow.waitDialog(PkStartDialog.class).findViewById(R.id.pk_in_room).performClick();
        RoomFlow.waitDialog(PkStartInRoomDialog.class).findViewById(R.id.pk_start).performClick();
        // The in-room PK must reach status 201 on the server before the seats are checked.
        RoomFlow.waitServer(backend, () -> !backend.state.battles.isEmpty() && backend.state.battles.get(0).status == 201);
        RoomGameTaps.waitText(screen.mSeatFrame, screen.getString(R.string.pk_title, screen.getString(R.string.pk_default_topic)));
        SeatLayout seats = screen.roomSeatLayout.getSeatLayout();
        // Bo's seat score reads "0" before any gift.
        android.widget.TextView boScore = seats.seats.get(1).mValueView;
        assertEquals("0", boScore.getText().toString());
        // Two g2 gifts from Cy to Bo must bring both the left camp and Bo's seat to "20", and Cy
        // must appear among the left camp's givers.
        assertEquals("SUCCESS", cy.call("gift/sendRtcGift", "roomId", room.roomId, "userIds", bo.user.userId,
                "giftId", "g2", "quantity", "2", "isFromBag", "false"));
        StartApp.waitFor(() -> "20".equals(seats.mPkNumberLeft.getText().toString())
                && seats.leftAdapter.getData().stream().anyMatch(giver -> cy.user.userId.equals(giver.getUserId())));
        StartApp.waitFor(() -> boScore.isShown() && "20".equals(boScore.getText().toString()));
        // A seat taken mid-PK reloads the seats: Bo's keeps its score.
        assertEquals("SUCCESS", cy.call("rtc/sitSeat", "roomId", room.roomId, "seatNo", "5"));
        // A new user on seat 5 shows the seats have been reloaded, and Bo's score must still read
        // "20".
        StartApp.waitFor(() -> seats.seats.get(5).getSeatInfo().getUser() != null);
        assertEquals("20", boScore.getText().toString());
        // The expected heat is the server's value, formatted the way the room's top bar shows it.
        String heat = ImageUtil.formatCount(backend.state.heat(room));
        StartApp.waitFor(() -> heat.equals(screen.mRoomTopLayout.mNO.getText().toString()));

        // While the PK runs, the same menu item opens the dialog with a finish button instead of a
        // start button.
        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        Dialog finish = RoomFlow.waitDialog(PkStartInRoomDialog.class);
        assertEquals(screen.getString(R.string.finish_pk), ((android.widget.TextView) finish.findViewById(R.id.pk_start)).getText().toString());
        finish.findViewById(R.id.pk_start).performClick();
        // Status 301 ends the battle, and the chat then announces the left camp's win.
        RoomFlow.waitServer(backend, () -> backend.state.battles.get(0).status == 301);
        RoomGameTaps.waitChat(screen, screen.getString(R.string.pk_result, screen.getString(R.string.pk_result_left)));
        assertEquals("Cy", RoomFlow.waitDialog(PkSettlementDialog.class).mvpUser.getUserCardVO().getUserName());
    }

    /**
     * Between rooms: the PK menu's cross-room page finds the other room by name and invites it;
     * its owner accepts (their own call), the PK float view shows both rooms; closing it from the
     * PK item ends the PK, and the PK records list it.
     */
    @Test
    public void pkWithAnotherRoom() throws Exception {
        screen = RoomFlow.enter(main, backend, room, me);
        PkStartInSpanDialog search = openCrossRoomPage();
        // Before the search the page lists more than one room, and afterwards only the other room.
        StartApp.waitFor(() -> rooms(search).size() > 1);
        search.mSearchEdit.setText(other.roomName);
        search.mView.findViewById(R.id.pk_search).performClick();
        StartApp.waitFor(() -> rooms(search).size() == 1);
        assertEquals(other.roomId, rooms(search).get(0).getRoomId());
        JobTaps.row(search.mSearchRecycler, other.roomName).findViewById(R.id.item_pk_search_invite).performClick();
        RoomFlow.waitDialog(PkInterRoomStatusDialog.class);
        // Inviting the other room puts the battle at status 101, and Ann's side shows the status
        // dialog.
        RoomFlow.waitServer(backend, () -> !backend.state.battles.isEmpty() && backend.state.battles.get(0).status == 101);

        // Decision "1" from the other owner accepts, and the float view then appears with the
        // room's PK flag at 2.
        assertEquals("SUCCESS", new OtherUser(backend, otherOwner).call("rtc/decideBattleRoomCross",
                "roomId", other.roomId, "battleId", backend.state.battles.get(0).battleId, "decision", "1"));
        StartApp.waitFor(() -> screen.mPkFloatView.isShown() && screen.roomInfo.getRoomPkIsOpen() == 2);
        RoomGameTaps.waitText(screen.mPkFloatView, other.roomName);

        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        // Ending a cross-room PK needs the status dialog's bottom button and then a confirmation.
        RoomFlow.waitDialog(PkInterRoomStatusDialog.class).findViewById(R.id.tv_bottom_status).performClick();
        RoomFlow.waitDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.battles.get(0).status == 301);
        // No gifts were sent in this PK, and the chat is expected to report a draw.
        RoomGameTaps.waitChat(screen, screen.getString(R.string.pk_cross_result, screen.getString(R.string.pk_result_draw)));

        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        // The records dialog is tagged "pk-record", and its cross-room tab must list the other
        // room.
        RoomFlow.waitDialog(PkStartDialog.class).findViewById(R.id.pk_record).performClick();
        androidx.fragment.app.DialogFragment records = StartApp.waitFor(() ->
                (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("pk-record"));
        StartApp.waitFor(() -> records.getView() != null);
        records.getView().findViewById(R.id.tv_inter_pk_title).performClick();
        RoomGameTaps.waitText(records.getView(), other.roomName);
    }

    /**
     * The PK tab dialog's third tab is the room's PK record; the records of a room closed
     * meanwhile tell so.
     */
    @Test
    public void pkRecordPages() throws Exception {
        screen = RoomFlow.enter(main, backend, room, me);
        // The tab dialog is shown directly, outside the room menu.
        PkTabDialog tabs = PkTabDialog.newInstance(room.roomId, "Sing off", 300000, 0, false);
        tabs.show(screen.getSupportFragmentManager(), "pk-tab");
        StartApp.waitFor(() -> tabs.mViewPager != null && tabs.mViewPager.getAdapter() != null);
        tabs.mViewPager.setCurrentItem(2);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 2 is the third tab.
        String third = "android:switcher:" + R.id.view_pager + ":2";
        StartApp.waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag(third) != null);
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag(third) instanceof PkRoomRecordFragment);
        tabs.dismiss();

        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        Dialog start = RoomFlow.waitDialog(PkStartDialog.class);
        // The room is removed from the server after the dialog opens, so the record pages'
        // requests fail with "No such room".
        synchronized (backend.state) {
            backend.state.rooms.remove(room.roomId);
        }
        // A crash in an answer's handler, which would end the app, lands here.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // The thread's own handler is saved so it can be put back before the assertion.
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        start.findViewById(R.id.pk_record).performClick();
        StartApp.waitFor(() -> "No such room".equals(ShadowToast.getTextOfLatestToast()));
        // Both record pages have had their answer.
        Thread.sleep(1000);
        StartApp.waitFor(() -> true);
        // The handler is restored before asserting, so a failure here does not leave the
        // collecting handler in place.
        Thread.currentThread().setUncaughtExceptionHandler(was);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** With matching on, "random" invites a room open to matching; a refusal tells me so. */
    @Test
    public void randomPkRefused() throws Exception {
        synchronized (backend.state) {
            // The other room is made open to matching, which makes it the only candidate besides
            // Ann's room.
            backend.state.battleMatchRooms.add(other.roomId);
        }
        screen = RoomFlow.enter(main, backend, room, me);
        PkStartInSpanDialog search = openCrossRoomPage();
        // The checkbox turns on matching for Ann's room, and the server must then list her room
        // for matching.
        search.mCheckBox.performClick();
        RoomFlow.waitServer(backend, () -> backend.state.battleMatchRooms.contains(room.roomId));
        search.mView.findViewById(R.id.pk_random).performClick();
        RoomFlow.waitServer(backend, () -> !backend.state.battles.isEmpty());
        // The random invite must target the other room.
        assertEquals(other.roomId, backend.state.battles.get(0).targetRoomId);

        // Decision "0" refuses, which must show the rejection toast naming the room and leave the
        // battle at 302.
        assertEquals("SUCCESS", new OtherUser(backend, otherOwner).call("rtc/decideBattleRoomCross",
                "roomId", other.roomId, "battleId", backend.state.battles.get(0).battleId, "decision", "0"));
        StartApp.waitFor(() -> screen.getString(R.string.pk_invite_reject_toast, other.roomName).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(302, backend.state.battles.get(0).status);
    }

    /** The other room's owner invites mine (their own call): I accept the invitation, the PK runs. */
    @Test
    public void invitationFromAnotherRoom() throws Exception {
        screen = RoomFlow.enter(main, backend, room, me);
        // The room knows my seat once its seats are in.
        StartApp.waitFor(() -> screen.roomPresenter.getSeatIndex() != null);
        // The other owner invites Ann's room with business type 0, the topic "Sing off" and a
        // duration of 300000 ms.
        assertEquals("SUCCESS", new OtherUser(backend, otherOwner).call("rtc/startBattleRoomCross",
                "roomId", other.roomId, "businessType", "0", "targetRoomId", room.roomId, "topic", "Sing off", "duration", "300000"));
        PkCrossInviteDialog invite = RoomFlow.waitDialog(PkCrossInviteDialog.class);
        assertEquals(screen.getString(R.string.pk_invite_h, other.roomName), invite.mContent.getText().toString());
        // Accepting moves the battle to 201, and the float view then shows.
        invite.findViewById(R.id.answer_confirm).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.battles.get(0).status == 201);
        StartApp.waitFor(() -> screen.mPkFloatView.isShown());
    }

    /** The rooms the cross-room page lists. */
    @SuppressWarnings("unchecked")
    private static java.util.List<RoomCrossStatus> rooms(PkStartInSpanDialog search) {
        // The list's adapter is a BaseQuickAdapter, whose data is the rooms the page shows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<RoomCrossStatus, ?>) search.mSearchRecycler.getAdapter()).getData();
    }

    /**
     * Opens the PK menu's cross-room page, tagged "pk-span", and waits until its list shows the
     * other room.
     */
    private PkStartInSpanDialog openCrossRoomPage() throws InterruptedException {
        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        RoomFlow.waitDialog(PkStartDialog.class).findViewById(R.id.pk_in_span).performClick();
        PkStartInSpanDialog search = StartApp.waitFor(() ->
                (PkStartInSpanDialog) screen.getSupportFragmentManager().findFragmentByTag("pk-span"));
        StartApp.waitFor(() -> search.mSearchRecycler != null);
        RoomGameTaps.waitText(search.mSearchRecycler, other.roomName);
        return search;
    }
}
