package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Seed;
import backend.State;

/** Area G: in-room features. */
@RunWith(FreshAppRunner.class)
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

    private void enter() throws InterruptedException {
        screen = RoomFlow.enter(main, backend, room, me);
    }

    /** Makes me the owner of the room, on its host seat. */
    private void ownRoom() {
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
        }
    }

    /** Tapping a free seat asks to go on the mic; accepting seats me; the leave button frees the seat. */
    @Test
    public void takeAndLeaveMicSeat() throws Exception {
        enter();
        screen.roomSeatLayout.getSeatLayout().seats.get(3).performClick();
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> me.userId.equals(room.seats[3]));
        // The server tells the room the seats changed; the screen then offers to leave the seat.
        StartApp.waitFor(() -> screen.mLeaveSeatButton.isShown());
        Thread.sleep(600);
        screen.mLeaveSeatButton.performClick();
        RoomFlow.waitServer(backend, () -> room.seats[3] == null);
    }

    /** The host's seat opens the host's card; its follow button follows the host on the server. */
    @Test
    public void actOnUserFromRoomCard() throws Exception {
        enter();
        String host = backend.state.users.get(room.ownerId).userName;
        screen.roomSeatLayout.getHostLayout().performClick();
        AudioUserDialog card = RoomFlow.waitDialog(AudioUserDialog.class);
        StartApp.waitFor(() -> StartApp.texts(card.getWindow().getDecorView()).contains(host));
        card.findViewById(R.id.dialog_audio_tag_focus).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.follows(me.userId, room.ownerId));
    }

    /** The owner locks a free seat from its seat menu. */
    @Test
    public void manageSeats() throws Exception {
        ownRoom();
        enter();
        screen.roomSeatLayout.getSeatLayout().seats.get(4).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(R.string.seat_lock));
        RoomFlow.waitServer(backend, () -> room.lockedSeats.contains(4));
    }

    /** The owner closes the room's public chat from the room menu. */
    @Test
    public void roomSettingsMenu() throws Exception {
        ownRoom();
        enter();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(R.string.close_screen));
        RoomFlow.waitServer(backend, () -> room.chatEnabled == 0);
    }

    /** A chat line typed in the room's input shows in the room's chat. */
    @Test
    public void sendRoomChatMessage() throws Exception {
        enter();
        screen.findViewById(R.id.bottom_chat).performClick();
        Dialog input = RoomFlow.waitDialog(Dialog.class);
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
        AudioUserDialog card = RoomFlow.waitDialog(AudioUserDialog.class);
        card.findViewById(R.id.dialog_audio_tag_gift).performClick();
        StartApp.waitFor(() -> RoomFlow.find(screen.getWindow().getDecorView(), "Rose"));
        RoomFlow.tapText(screen.getWindow().getDecorView(), "Rose");
        Thread.sleep(600);
        screen.findViewById(R.id.gift_send).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.users.get(host).wallet.getOrDefault(Seed.STAR_CHEN, 0L) > 0);
        synchronized (backend.state) {
            assertEquals(99L, (long) me.wallet.get(Seed.STAR_DIAMOND));
        }
    }

    /** The owner turns the seats' heart values on from the room menu. */
    @Test
    public void heartValueScoring() throws Exception {
        ownRoom();
        enter();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(R.string.cardiac));
        RoomFlow.waitServer(backend, () -> room.scoreEnabled == 1);
    }

    /** The owner kicks a seated guest out from the guest's card: he leaves the room and seat, and may not come back. */
    @Test
    public void moderateUsersInRoom() throws Exception {
        State.User guest;
        synchronized (backend.state) {
            guest = backend.state.addUser("", null);
            guest.userName = "Bo";
            room.online.add(guest.userId);
            room.seats[2] = guest.userId;
        }
        ownRoom();
        enter();
        screen.roomSeatLayout.getSeatLayout().seats.get(2).performClick();
        AudioUserDialog card = RoomFlow.waitDialog(AudioUserDialog.class);
        card.findViewById(R.id.dialog_audio_tag_out).performClick();
        Dialog options = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(options.getWindow().getDecorView(), screen.getString(R.string.kick_for_minutes));
        RoomFlow.waitServer(backend, () -> !room.online.contains(guest.userId) && room.seats[2] == null
                && room.blacklist.get(guest.userId) > System.currentTimeMillis());
    }

    /** The host wishes for hearts: from the host's card the wish opens the gift panel on the heart; sending it counts toward the wish. */
    @Test
    public void sendWishGift() throws Exception {
        State.User host;
        synchronized (backend.state) {
            me.wallet.put(Seed.STAR_DIAMOND, 100L);
            host = backend.state.users.get(room.ownerId);
            host.wish = new State.Wish();
            host.wish.giftId = "g2";
            host.wish.giftNum = 5;
        }
        enter();
        screen.roomSeatLayout.getHostLayout().performClick();
        AudioUserDialog card = RoomFlow.waitDialog(AudioUserDialog.class);
        StartApp.waitFor(() -> card.getWishInfo() != null && !card.getWishInfo().isEmpty());
        card.findViewById(R.id.vow_view).performClick();
        StartApp.waitFor(() -> Constants.mSelectGift != null && "g2".equals(Constants.mSelectGift.getGiftId()));
        Thread.sleep(600);
        screen.findViewById(R.id.gift_send).performClick();
        RoomFlow.waitServer(backend, () -> host.wish.currentNum == 1);
        synchronized (backend.state) {
            assertEquals(90L, (long) me.wallet.get(Seed.STAR_DIAMOND));
        }
    }

    /** On a seat, the room menu's "summon fans" calls my fans to the room. */
    @Test
    public void summonFansToRoom() throws Exception {
        State.User fan;
        synchronized (backend.state) {
            fan = backend.state.addUser("", null);
            backend.state.follows.add(new State.Follow(fan.userId, me.userId, System.currentTimeMillis()));
            room.seats[6] = me.userId;
        }
        enter();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(R.string.convene_fans_t));
        RoomFlow.waitServer(backend, () -> room.summonedFans.contains(fan.userId));
    }
}
