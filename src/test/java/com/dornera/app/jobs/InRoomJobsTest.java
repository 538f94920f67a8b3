package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import android.widget.EditText;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.HeartRateListDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Seed;
import backend.State;

/** In-room features. */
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

    /**
     * In a free-mic room a tapped seat is mine at once; my mic button mutes it; the leave button
     * frees it. The owner ends the free mic: I join the queue from its sheet, behind Bo; only my
     * row reads "Me", and the sheet offers me none of the manager's buttons.
     */
    @Test
    public void takeMuteAndLeaveMicSeat() throws Exception {
        synchronized (backend.state) {
            room.micFree = 1;
        }
        enter();
        screen.roomSeatLayout.getSeatLayout().seats.get(3).performClick();
        RoomFlow.waitServer(backend, () -> me.userId.equals(room.seats[3]));
        // The server tells the room the seats changed; the screen then offers to leave the seat.
        StartApp.waitFor(() -> screen.mLeaveSeatButton.isShown());
        Thread.sleep(600);
        screen.findViewById(R.id.bottom_mac).performClick();
        RoomFlow.waitServer(backend, () -> room.micSilenced.contains(3));
        Thread.sleep(600);
        screen.mLeaveSeatButton.performClick();
        RoomFlow.waitServer(backend, () -> room.seats[3] == null);

        OtherUser owner = new OtherUser(backend, backend.state.users.get(room.ownerId));
        assertEquals("SUCCESS", owner.call("rtc/setMicFree", "roomId", room.roomId, "micFree", "0"));
        OtherUser guest = new OtherUser(backend, "Bo", room);
        assertEquals("SUCCESS", guest.call("rtc/sitSeat", "roomId", room.roomId, "seatNo", "2"));
        StartApp.waitFor(() -> screen.findViewById(R.id.room_col_queue).isShown());
        Thread.sleep(600);
        screen.findViewById(R.id.room_col_queue).performClick();
        View join = StartApp.waitFor(() -> sheetView("SEAT", R.id.dialog_wheat_cancel));
        Thread.sleep(600);
        join.performClick();
        RoomFlow.waitServer(backend, () -> room.queue.contains(me.userId));
        Thread.sleep(600);
        screen.findViewById(R.id.room_col_queue).performClick();
        StartApp.waitFor(() -> {
            View list = sheetView("SEAT", R.id.dialog_wheat_recycler);
            View mine = RoomFlow.find(list, me.userName);
            View bo = RoomFlow.find(list, "Bo");
            return mine != null && bo != null && RoomFlow.find((View) mine.getParent(), "Me") != null
                    && RoomFlow.find((View) bo.getParent(), "Me") == null;
        });
        assertFalse(sheetView("SEAT", R.id.dialog_wheat_quick_wheat).isShown()
                || sheetView("SEAT", R.id.dialog_wheat_cancel_all).isShown());
    }

    /** A seat whose mic a manager turned off: my mic button says so and the server is not asked. */
    @Test
    public void unmuteOnSeatWithMicOff() throws Exception {
        synchronized (backend.state) {
            room.seats[3] = me.userId;
            room.micDisabled.add(3);
        }
        enter();
        StartApp.waitFor(() -> screen.findViewById(R.id.bottom_mac).isShown());
        screen.findViewById(R.id.bottom_mac).performClick();
        assertEquals(screen.getString(R.string.seat_is_forbidden), ShadowToast.getTextOfLatestToast());
        synchronized (backend.state) {
            assertFalse(room.micSilenced.contains(3));
        }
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

    /**
     * The owner manages seats: a listener who asked for a seat waits in the queue (his row not
     * marked as mine) until "quick seat" seats him; a seated guest gets a countdown from his
     * card, then is taken off the seat; a free seat is locked and another made the boss seat from
     * their seat menus.
     */
    @Test
    public void manageSeatsAndQueue() throws Exception {
        ownRoom();
        OtherUser guest = new OtherUser(backend, "Bo", room);
        assertEquals("SUCCESS", guest.call("rtc/sitSeat", "roomId", room.roomId, "seatNo", "2"));
        RoomFlow.waitServer(backend, () -> room.queue.contains(guest.user.userId) && room.seats[2] == null);
        enter();
        screen.findViewById(R.id.room_col_queue).performClick();
        View bo = StartApp.waitFor(() -> RoomFlow.find(sheetView("SEAT_MAIN", R.id.dialog_wheat_recycler), "Bo"));
        assertNull(RoomFlow.find((View) bo.getParent(), "Me"));
        View quick = StartApp.waitFor(() -> sheetView("SEAT_MAIN", R.id.dialog_wheat_quick_wheat));
        Thread.sleep(600);
        quick.performClick();
        RoomFlow.waitServer(backend, () -> guest.user.userId.equals(room.seats[1]) && room.queue.isEmpty());

        StartApp.waitFor(() -> screen.roomSeatLayout.getSeatLayout().seats.get(1).isShown()
                && StartApp.texts(screen.roomSeatLayout).contains("Bo"));
        guestCard(1).findViewById(R.id.dialog_audio_tag_count_down).performClick();
        tapOption(screen.getResources().getStringArray(R.array.countdown)[0]);
        RoomFlow.waitServer(backend, () -> room.countDowns.containsKey(1));
        guestCard(1).findViewById(R.id.dialog_audio_tag_mic).performClick();
        RoomFlow.waitServer(backend, () -> room.seats[1] == null);

        Thread.sleep(600);
        screen.roomSeatLayout.getSeatLayout().seats.get(4).performClick();
        tapOption(screen.getString(R.string.seat_lock));
        RoomFlow.waitServer(backend, () -> room.lockedSeats.contains(4));
        Thread.sleep(600);
        screen.roomSeatLayout.getSeatLayout().seats.get(5).performClick();
        tapOption(screen.getString(R.string.set_boss_seat));
        RoomFlow.waitServer(backend, () -> room.bossSeats.contains(5));
    }

    /** The owner closes the room's public chat from the room menu, and opens it again. */
    @Test
    public void roomSettingsMenu() throws Exception {
        ownRoom();
        enter();
        menu(R.string.close_screen);
        RoomFlow.waitServer(backend, () -> room.chatEnabled == 0);
        // The room learns the change from the server's notice; the same item then opens the chat.
        StartApp.waitFor(() -> screen.roomInfo.getRoomChatEnabled() == 0);
        Thread.sleep(600);
        menu(R.string.close_screen);
        RoomFlow.waitServer(backend, () -> room.chatEnabled == 1);
    }

    /** The owner frees the mic: the queue button goes; then closes the live, and the room closes. */
    @Test
    public void freeMicAndCloseLive() throws Exception {
        ownRoom();
        enter();
        menu(R.string.free_wheat);
        RoomFlow.waitServer(backend, () -> room.micFree == 1);
        StartApp.waitFor(() -> !screen.findViewById(R.id.room_col_queue).isShown());
        Thread.sleep(600);
        menu(R.string.close_live_title);
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> !room.live);
        RoomFlow.waitDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> screen.isFinishing());
    }

    /** The owner locks the room: a 2-digit password is refused, 4 digits lock it and the screen knows. */
    @Test
    public void lockRoomWithPassword() throws Exception {
        ownRoom();
        enter();
        lockWith("12");
        StartApp.waitFor(() -> "The password is 4 digits".equals(ShadowToast.getTextOfLatestToast()));
        lockWith("1234");
        RoomFlow.waitServer(backend, () -> room.password.equals("1234"));
        StartApp.waitFor(() -> screen.roomInfo.getNeedPass() == 1);
    }

    /** Types the password into the room menu's password sheet and confirms it. */
    private void lockWith(String password) throws InterruptedException {
        Fragment old = screen.getSupportFragmentManager().findFragmentByTag("RoomPasswordSettingDialog");
        menu(R.string.room_locked);
        View sheet = StartApp.waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("RoomPasswordSettingDialog");
            return shown == null || shown == old ? null : shown.getView();
        });
        ((EditText) sheet.findViewById(R.id.dialog_pwd_edit)).setText(password);
        sheet.findViewById(R.id.dialog_pwd_sure).performClick();
        Thread.sleep(600);
    }

    /**
     * A chat line typed in the room's input shows in the room's chat; muted by a manager (his own
     * call) my next line is refused and the chat says so; once he lifts it my lines go out again.
     */
    @Test
    public void sendRoomChatMessage() throws Exception {
        OtherUser manager = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.roles.put(manager.user.userId, 3);
        }
        enter();
        say("Hello room");
        StartApp.waitFor(() -> chatShows("Hello room"));
        assertEquals("SUCCESS", manager.call("rtc/setForbidden", "roomId", room.roomId, "userId", me.userId, "duration", "600000"));
        say("Still here");
        StartApp.waitFor(() -> chatShows(screen.getString(R.string.live_forbidden_word)));
        assertEquals("SUCCESS", manager.call("rtc/removeForbidden", "roomId", room.roomId, "userId", me.userId));
        say("Back again");
        StartApp.waitFor(() -> chatShows("Back again"));
        assertFalse(chatShows("Still here"));
    }

    /** Types the line in the room's chat input and sends it. */
    private void say(String line) {
        JobTaps.pause();
        screen.findViewById(R.id.bottom_chat).performClick();
        Dialog input = RoomFlow.waitDialog(Dialog.class);
        ((EditText) input.findViewById(R.id.dialog_input_text_edit)).setText(line);
        input.findViewById(R.id.dialog_input_text_btn_send).performClick();
    }

    private boolean chatShows(String text) {
        return StartApp.texts(screen.mChatRecycler).stream().anyMatch(t -> t.contains(text));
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

    /**
     * The owner turns the seats' heart values on; a listener's gift to the guest on seat 2 adds
     * to his value; the seats' income shows his seat, the heart-rate list his value, and clears it.
     * The list's search restores all rows when deleted, but not a row cleared alone.
     */
    @Test
    public void heartValueScoring() throws Exception {
        ownRoom();
        OtherUser guest = new OtherUser(backend, "Bo", room);
        OtherUser giver = new OtherUser(backend, "Cy", room);
        OtherUser other = new OtherUser(backend, "Di", room);
        synchronized (backend.state) {
            room.seats[2] = guest.user.userId;
            room.seats[3] = other.user.userId;
            giver.user.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        enter();
        menu(R.string.cardiac);
        RoomFlow.waitServer(backend, () -> room.scoreEnabled == 1);
        assertEquals("SUCCESS", giver.call("gift/sendRtcGift", "roomId", room.roomId, "userIds", guest.user.userId,
                "giftId", "g2", "quantity", "2", "isFromBag", "false"));
        assertEquals("SUCCESS", giver.call("gift/sendRtcGift", "roomId", room.roomId, "userIds", other.user.userId,
                "giftId", "g2", "quantity", "1", "isFromBag", "false"));
        Thread.sleep(600);
        // The seats' income lists the guest's seat (the room knows the values count now).
        menu(R.string.wheat_income);
        StartApp.waitFor(() -> sheetView("SEAT_SCORE", R.id.dialog_wheat_recycler) != null
                && StartApp.texts(sheetView("SEAT_SCORE", R.id.dialog_wheat_recycler)).contains("Bo"));
        menu(R.string.convene_heart_rate_list);
        HeartRateListDialog list = RoomFlow.waitDialog(HeartRateListDialog.class);
        StartApp.waitFor(() -> StartApp.texts(list.getWindow().getDecorView()).contains("Bo")
                && StartApp.texts(list.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("20")));
        // A search with no match empties the list; deleting the search brings everyone back.
        list.mEditText.setText("Zed");
        list.mEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.waitFor(() -> !StartApp.texts(list.getWindow().getDecorView()).contains("Bo"));
        list.mIvDelete.performClick();
        StartApp.waitFor(() -> StartApp.texts(list.getWindow().getDecorView()).contains("Bo"));
        // Bo's value cleared alone stays gone after another search and its deletion.
        ((View) RoomFlow.find(list.mRvHeartRate, "Bo").getParent()).findViewById(R.id.iv_clear_heart).performClick();
        RoomFlow.waitServer(backend, () -> !room.scores.containsKey(guest.user.userId));
        list.mEditText.setText("Di");
        list.mEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list.mIvDelete.performClick();
        StartApp.waitFor(() -> StartApp.texts(list.getWindow().getDecorView()).contains("Di"));
        assertFalse(StartApp.texts(list.getWindow().getDecorView()).contains("Bo"));
        list.findViewById(R.id.tv_one_click_clear).performClick();
        RoomFlow.waitServer(backend, () -> room.scores.isEmpty());
    }

    /**
     * The owner moderates a seated guest from his card: mutes him for one of the config's
     * durations, turns his seat's mic off, and kicks him out: he leaves the room and seat, and may
     * not come back.
     */
    @Test
    public void moderateUsersInRoom() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.seats[2] = guest.user.userId;
        }
        ownRoom();
        enter();
        guestCard(2).findViewById(R.id.dialog_audio_tag_banned).performClick();
        tapOption("10 minutes");
        RoomFlow.waitServer(backend, () -> room.forbidden.getOrDefault(guest.user.userId, 0L) > System.currentTimeMillis() + 500_000);
        guestCard(2).findViewById(R.id.dialog_audio_tag_off_mic).performClick();
        RoomFlow.waitServer(backend, () -> room.micDisabled.contains(2));
        guestCard(2).findViewById(R.id.dialog_audio_tag_out).performClick();
        tapOption(screen.getString(R.string.kick_for_minutes));
        RoomFlow.waitServer(backend, () -> !room.online.contains(guest.user.userId) && room.seats[2] == null
                && room.blacklist.get(guest.user.userId) > System.currentTimeMillis());
    }

    /** The owner makes a seated guest a manager from his card, then takes it back after confirming. */
    @Test
    public void setAndCancelManager() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.seats[2] = guest.user.userId;
        }
        ownRoom();
        enter();
        guestCard(2).findViewById(R.id.dialog_audio_user_manage).performClick();
        tapOption(screen.getString(R.string.set_as_administrator));
        RoomFlow.waitServer(backend, () -> room.roles.get(guest.user.userId) == 3);
        // The server tells the room; the guest's seat then shows his role.
        StartApp.waitFor(() -> screen.seatList.get(2).getUser().getRoomRole() == 3);
        guestCard(2).findViewById(R.id.dialog_audio_user_manage).performClick();
        tapOption(screen.getString(R.string.cancel_administrator));
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> room.roles.isEmpty());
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

    /** Opens the room menu and taps its item. */
    private void menu(int item) throws InterruptedException {
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(item));
        Thread.sleep(600);
    }

    /** Taps the option of the options dialog that shows. */
    private void tapOption(String option) throws InterruptedException {
        Dialog options = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && RoomFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null ? ShadowDialog.getLatestDialog() : null);
        RoomFlow.tapText(options.getWindow().getDecorView(), option);
        Thread.sleep(600);
    }

    /** The card of the user on the seat, opened by a tap on the seat. */
    private AudioUserDialog guestCard(int seatNo) throws InterruptedException {
        Thread.sleep(600);
        Dialog before = ShadowDialog.getLatestDialog();
        screen.roomSeatLayout.getSeatLayout().seats.get(seatNo).performClick();
        return StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AudioUserDialog ? (AudioUserDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** A view of the room's bottom sheet with the tag, once it shows. */
    private View sheetView(String tag, int id) {
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(id);
    }
}
