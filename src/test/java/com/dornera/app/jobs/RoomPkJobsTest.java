package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.widget.dialog.PkStartDialog;
import com.dornera.app.widget.dialog.PkStartInRoomDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.State;

/** Area G: PK inside a room (job 80) and between rooms (job 81). */
@RunWith(RobolectricTestRunner.class)
public class RoomPkJobsTest {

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
        // My own room, on its host seat, one that may hold PKs.
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
            backend.state.battleRooms.add(room.roomId);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The room menu's PK item starts a PK inside the room: the seats show it; the same item ends
     * it and the chat tells the result.
     */
    @Test
    public void pkInsideRoom() throws Exception {
        screen = RoomFlow.enter(main, backend, room, me);
        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        RoomFlow.waitDialog(PkStartDialog.class).findViewById(R.id.pk_in_room).performClick();
        RoomFlow.waitDialog(PkStartInRoomDialog.class).findViewById(R.id.pk_start).performClick();
        RoomFlow.waitServer(backend, () -> !backend.state.battles.isEmpty() && backend.state.battles.get(0).status == 201);
        RoomGameTaps.waitText(screen.mSeatFrame, screen.getString(R.string.pk_title, screen.getString(R.string.pk_default_topic)));

        RoomGameTaps.menu(screen, R.string.pk_hao_to_play);
        Dialog finish = RoomFlow.waitDialog(PkStartInRoomDialog.class);
        assertEquals(screen.getString(R.string.finish_pk), ((android.widget.TextView) finish.findViewById(R.id.pk_start)).getText().toString());
        finish.findViewById(R.id.pk_start).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.battles.get(0).status == 301);
        RoomGameTaps.waitChat(screen, screen.getString(R.string.pk_result, screen.getString(R.string.pk_result_draw)));
    }
}
