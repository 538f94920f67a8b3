package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Seed;
import backend.State;

/** Area G: in-room features. */
@RunWith(RobolectricTestRunner.class)
public class InRoomJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;
    private State.Room room;
    private AudioRoomActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = RoomFlow.signIn(backend, "Ann");
        main = StartApp.launch(backend);
        room = RoomFlow.firstShownRoom(backend, main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Enters the room from the home tab, as a user does. */
    private void enter() throws InterruptedException {
        screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName);
        RoomFlow.waitInRoom(backend, room, me);
        // The app ignores a second tap within 500 ms.
        Thread.sleep(600);
    }

    /** Makes me the owner of the room, on its host seat. */
    private void ownRoom() {
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
        }
    }

    private void waitServer(Supplier<Boolean> check) {
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return check.get();
            }
        });
    }

    private static <T extends Dialog> T waitDialog(Class<T> type) {
        return StartApp.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing() ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    /** Tapping a free seat asks to go on the mic; accepting seats me; the leave button frees the seat. */
    @Test
    public void takeAndLeaveMicSeat() throws Exception {
        enter();
        screen.roomSeatLayout.getSeatLayout().seats.get(3).performClick();
        waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        waitServer(() -> me.userId.equals(room.seats[3]));
        // The server tells the room the seats changed; the screen then offers to leave the seat.
        StartApp.waitFor(() -> screen.mLeaveSeatButton.isShown());
        Thread.sleep(600);
        screen.mLeaveSeatButton.performClick();
        waitServer(() -> room.seats[3] == null);
    }

    /** The host's seat opens the host's card; its follow button follows the host on the server. */
    @Test
    public void actOnUserFromRoomCard() throws Exception {
        enter();
        String host = backend.state.users.get(room.ownerId).userName;
        screen.roomSeatLayout.getHostLayout().performClick();
        AudioUserDialog card = waitDialog(AudioUserDialog.class);
        StartApp.waitFor(() -> StartApp.texts(card.getWindow().getDecorView()).contains(host));
        card.findViewById(R.id.dialog_audio_tag_focus).performClick();
        waitServer(() -> backend.state.follows(me.userId, room.ownerId));
    }

    /** The owner locks a free seat from its seat menu. */
    @Test
    public void manageSeats() throws Exception {
        ownRoom();
        enter();
        screen.roomSeatLayout.getSeatLayout().seats.get(4).performClick();
        Dialog menu = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(R.string.seat_lock));
        waitServer(() -> room.lockedSeats.contains(4));
    }

    /** The owner closes the room's public chat from the room menu. */
    @Test
    public void roomSettingsMenu() throws Exception {
        ownRoom();
        enter();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(R.string.close_screen));
        waitServer(() -> room.chatEnabled == 0);
    }

    /** A chat line typed in the room's input shows in the room's chat. */
    @Test
    public void sendRoomChatMessage() throws Exception {
        enter();
        screen.findViewById(R.id.bottom_chat).performClick();
        Dialog input = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ((EditText) input.findViewById(R.id.dialog_input_text_edit)).setText("Hello room");
        input.findViewById(R.id.dialog_input_text_btn_send).performClick();
        StartApp.waitFor(() -> StartApp.texts(screen.mChatRecycler).stream().anyMatch(t -> t.contains("Hello room")));
    }

    /** From the host's card: the gift panel sends a rose; my diamonds pay, the host's stardust grows. */
    @Test
    public void sendGiftInRoom() throws Exception {
        synchronized (backend.state) {
            me.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        enter();
        String host = room.ownerId;
        screen.roomSeatLayout.getHostLayout().performClick();
        AudioUserDialog card = waitDialog(AudioUserDialog.class);
        card.findViewById(R.id.dialog_audio_tag_gift).performClick();
        StartApp.waitFor(() -> RoomFlow.find(screen.getWindow().getDecorView(), "Rose"));
        RoomFlow.tapText(screen.getWindow().getDecorView(), "Rose");
        Thread.sleep(600);
        screen.findViewById(R.id.gift_send).performClick();
        waitServer(() -> backend.state.users.get(host).wallet.getOrDefault(Seed.STAR_CHEN, 0L) > 0);
        synchronized (backend.state) {
            assertEquals(99L, (long) me.wallet.get(Seed.STAR_DIAMOND));
        }
    }

    /** A seated user quits from the top "more" menu: the screen closes, the room service stops and the seat is freed. */
    @Test
    public void leaveRoomFromMoreMenu() throws Exception {
        synchronized (backend.state) {
            room.seats[5] = me.userId;
        }
        enter();
        screen.findViewById(R.id.top_more).performClick();
        android.view.View quit = StartApp.waitFor(() -> {
            androidx.fragment.app.DialogFragment more = (androidx.fragment.app.DialogFragment)
                    screen.getSupportFragmentManager().findFragmentByTag("AudioMoreMenuDialog");
            return more == null || more.getDialog() == null ? null : more.getDialog().findViewById(R.id.view_quit_more);
        });
        Thread.sleep(600);
        quit.performClick();
        waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> screen.isFinishing());
        Intent stop = StartApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertEquals(RtcRoomService.class.getName(), stop.getComponent().getClassName());
        // The system then ends the service, which leaves the seat.
        RoomFlow.serviceController.destroy();
        waitServer(() -> room.seats[5] == null);
    }
}
