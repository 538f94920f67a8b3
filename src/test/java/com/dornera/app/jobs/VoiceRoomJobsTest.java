package com.dornera.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.State;

/** Area F: voice rooms: entering, room types, own rooms. */
@RunWith(RobolectricTestRunner.class)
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
        Dialog dialog = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputRoomPwdDialog
                ? ShadowDialog.getLatestDialog() : null);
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

    /** A room of the given type opens its own screen, which shows the room. */
    private void enterAs(int roomType, Class<? extends Activity> screenClass) {
        synchronized (backend.state) {
            room.roomType = roomType;
        }
        Activity screen = RoomFlow.tapRoom(main, room.roomName, screenClass);
        RoomFlow.waitShown(screen, room.roomName);
    }
}
