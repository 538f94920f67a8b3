package com.dornera.app.jobs;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dornera.app.StartApp;
import com.dornera.app.activity.CreateAudioActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MyAudioActivity;
import com.dornera.app.activity.PersonalRoomSettingActivity;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.State;

/** Area F: voice rooms: entering, room types, own rooms. */
@RunWith(FreshAppRunner.class)
public class VoiceRoomJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;
    private State.Room room;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = RoomFlow.signIn(backend, "Ann");
        main = StartApp.launch(backend);
        room = RoomFlow.firstShownRoom(backend, main);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Tapping a room of the home tab opens its screen: name, number, host on seat 0; the server has me in it. */
    @Test
    public void enterVoiceRoom() {
        AudioRoomActivity screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        String host = backend.state.users.get(room.ownerId).userName;
        RoomFlow.waitShown(screen, room.roomName, "ID: " + room.roomNo, host);
        RoomFlow.waitInRoom(backend, room, me);
    }

    /** A locked room asks for the password; the right one lets me in. */
    @Test
    public void enterPasswordRoom() {
        synchronized (backend.state) {
            room.password = "4321";
        }
        RoomFlow.tapRoomItem(main, room.roomName);
        Dialog dialog = StartApp.shownDialog(InputRoomPwdDialog.class);
        ((EditText) dialog.findViewById(R.id.dialog_pwd_edit)).setText("4321");
        dialog.findViewById(R.id.dialog_main_confirm_button).performClick();
        AudioRoomActivity screen = RoomFlow.openStarted(main, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName);
        RoomFlow.waitInRoom(backend, room, me);
    }

    /** A guest seated in the party room shows on the seat the server gives him. */
    @Test
    public void partyVoiceRoom() {
        synchronized (backend.state) {
            State.User guest = backend.state.addUser("", null);
            guest.userName = "Bo";
            room.online.add(guest.userId);
            room.seats[2] = guest.userId;
        }
        AudioRoomActivity screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName, "Bo");
    }

    @Test
    public void blindDateRoom() {
        enterAs(101, LoveRoomActivity.class);
    }

    @Test
    public void auctionRoom() {
        enterAs(301, AuctionRoomActivity.class);
    }

    @Test
    public void watchPersonalLiveRoom() {
        enterAs(302, PersonalRoomActivity.class);
    }

    @Test
    public void weddingRoom() {
        enterAs(303, MarriageRoomActivity.class);
    }

    /** The top bar's star adds the room to my favourites on the server. */
    @Test
    public void favouriteRoom() throws Exception {
        AudioRoomActivity screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName);
        Thread.sleep(600);
        screen.findViewById(R.id.top_collection).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return me.favoriteRooms.contains(room.roomId);
            }
        });
    }

    /** The room's name in the top bar opens the room card: name and number from the server. */
    @Test
    public void viewRoomDetails() throws Exception {
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        screen.findViewById(R.id.view_room_detail).performClick();
        StartApp.waitFor(() -> {
            android.view.View card = screen.findViewById(R.id.tv_room_name);
            return card != null && card.isShown() && room.roomName.equals(((android.widget.TextView) card).getText().toString());
        });
        StartApp.waitFor(() -> ((android.widget.TextView) screen.findViewById(R.id.tv_room_id)).getText().toString().contains(room.roomNo));
    }

    /** Me tab, my rooms: create a room (name, first category and type); the server has it and my list shows it. */
    @Test
    public void createAndOpenMyRooms() throws Exception {
        main.findViewById(R.id.main_tab8).performClick();
        android.view.View myRooms = StartApp.waitFor(() -> {
            android.view.View view = main.findViewById(R.id.me_live_audio);
            return view != null && view.isShown() ? view : null;
        });
        myRooms.performClick();
        MyAudioActivity list = RoomFlow.build(main, MyAudioActivity.class);
        Thread.sleep(600);
        list.findViewById(R.id.audio_create_tv).performClick();
        CreateAudioActivity create = RoomFlow.build(list, CreateAudioActivity.class);
        ((EditText) create.findViewById(R.id.audio_name_edit)).setText("Ann's room");
        StartApp.waitFor(() -> create.findViewById(R.id.audio_btn_ok).isEnabled());
        Thread.sleep(600);
        create.findViewById(R.id.audio_btn_ok).performClick();
        StartApp.waitFor(() -> create.isFinishing());
        synchronized (backend.state) {
            State.Room mine = backend.state.rooms.values().stream()
                    .filter(r -> r.roomName.equals("Ann's room")).findFirst().orElse(null);
            assertEquals(me.userId, mine.ownerId);
            assertEquals(backend.state.categories.get(0).categoryId, mine.categoryId);
        }
        // Back on my rooms, a pull refreshes the list.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.mRefresh).autoRefresh();
        RoomFlow.waitShown(list, "Ann's room");
    }

    /**
     * Me tab, go live: without the real-name check the app asks for it; once checked and in a
     * family, the live room setup opens with the family's name.
     */
    @Test
    public void goLiveInPersonalRoom() throws Exception {
        main.findViewById(R.id.main_tab8).performClick();
        android.view.View goLive = StartApp.waitFor(() -> {
            android.view.View view = main.findViewById(R.id.me_live);
            return view != null && view.isShown() ? view : null;
        });
        goLive.performClick();
        String askAuth = main.getString(R.string.for_the_security_of_your_account_information_please_auth);
        Dialog ask = StartApp.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && StartApp.texts(d.getWindow().getDecorView()).contains(askAuth))
                .findFirst().orElse(null));
        ask.dismiss();
        synchronized (backend.state) {
            State.Family family = new State.Family();
            family.familyId = "f1";
            family.familyName = "Night owls";
            backend.state.families.add(family);
            me.realNameAuth = true;
            me.familyId = "f1";
        }
        Thread.sleep(600);
        goLive.performClick();
        PersonalRoomSettingActivity setting = RoomFlow.build(main, PersonalRoomSettingActivity.class);
        RoomFlow.waitShown(setting, "Night owls");
    }

    /** A room of the given type opens its own screen, which shows the room. */
    private void enterAs(int roomType, Class<? extends Activity> screenClass) {
        synchronized (backend.state) {
            room.roomType = roomType;
        }
        Activity screen = RoomFlow.tapRoom(main, room.roomName, screenClass);
        RoomFlow.waitShown(screen, room.roomName);
    }

    /** A seated user quits from the top "more" menu: the screen closes, the room service stops and the seat is freed. */
    @Test
    public void leaveRoomFromMoreMenu() throws Exception {
        synchronized (backend.state) {
            room.seats[5] = me.userId;
        }
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        screen.findViewById(R.id.top_more).performClick();
        android.view.View quit = StartApp.waitFor(() -> {
            androidx.fragment.app.DialogFragment more = (androidx.fragment.app.DialogFragment)
                    screen.getSupportFragmentManager().findFragmentByTag("AudioMoreMenuDialog");
            return more == null || more.getDialog() == null ? null : more.getDialog().findViewById(R.id.view_quit_more);
        });
        Thread.sleep(600);
        quit.performClick();
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> screen.isFinishing());
        Intent stop = StartApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertEquals(RtcRoomService.class.getName(), stop.getComponent().getClassName());
        // The system then ends the service, which leaves the seat.
        RoomFlow.serviceController.destroy();
        RoomFlow.waitServer(backend, () -> room.seats[5] == null);
    }
}
