package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.SpeedDatingActivity;
import com.dornera.app.activity.VoiceChatActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PkInviteDialog;
import com.dornera.app.widget.dialog.VoiceOverDialog;
import com.dornera.app.widget.dialog.VoiceUserDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.State;
import io.rong.imlib.RongIMClient;

/**
 * Speed dating (voice matching), the one-to-one voice chat it opens and the invitation to
 * one, and the date-match quick entry. The other user is played by her own calls to the server.
 */
@RunWith(FreshAppRunner.class)
public class VoiceMatchJobsTest {

    private BackendServer backend;
    private State state;
    private State.User me;
    private State.User lily;
    private OtherUser lilysApp;

    @Before
    public void setUp() throws Exception {
        // The match screen's balls turn on every frame: frames come as the looper's clock moves
        // on (the host would otherwise run the next one at once, without end).
        ShadowChoreographer.setPaused(true);
        backend = BackendServer.start();
        state = backend.state;
        me = JobTaps.logIn(backend, "Dater");
        synchronized (state) {
            me.userSex = 1;
            lily = state.addUser("1", "5550002");
            lily.userName = "Lily";
            lily.userSex = 2;
        }
        // The home tab's quick entry to speed dating.
        entry("speedChat");
        lilysApp = new OtherUser(backend, lily);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void speedDatingMatchesAndOpensTheVoiceChat() throws Exception {
        assertEquals("SUCCESS", lilysApp.call("voiceMatch/startMatch", "filterId", "0"));
        SpeedDatingActivity dating = openSpeedDating();
        // Lily, searching, is on the balls.
        StartApp.waitFor(() -> ((ViewGroup) dating.findViewById(R.id.friend_second_ball)).getChildCount() == 1);

        // Without the microphone the search does not start.
        JobTaps.pause();
        dating.findViewById(R.id.friend_second_matching).performClick();
        StartApp.waitFor(() -> dating.getString(R.string.please_open_permissions).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (state) {
            assertTrue(state.voiceChats.isEmpty());
        }

        // With it, the search finds Lily and the server asks her; she accepts from her app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String hisId = match(dating);
        assertEquals("SUCCESS", lilysApp.call("voiceMatch/decide", "pkId", hisId, "decide", "1", "round", "1"));

        // The match opens the voice chat: me on the left, Lily on the right, the chat's clock on.
        VoiceChatActivity chat = voiceChat(dating, hisId);
        StartApp.waitFor(() -> "Lily".equals(((TextView) chat.findViewById(R.id.chat_name_r)).getText().toString()));
        assertEquals("Dater", ((TextView) chat.findViewById(R.id.chat_name_l)).getText().toString());
        // Her card: the country she is in and her number.
        JobTaps.pause();
        chat.findViewById(R.id.chat_name_r).performClick();
        VoiceUserDialog card = StartApp.shownDialog(VoiceUserDialog.class);
        assertTrue(StartApp.texts(card.getWindow().getDecorView()).contains("China    ID：" + lily.userNo));
        card.dismiss();

        // Leaving asks first; "stay" keeps the chat on.
        JobTaps.pause();
        chat.findViewById(R.id.chat_exit).performClick();
        Dialog leave = StartApp.shownDialog(MainDialog.class);
        JobTaps.pause();
        leave.findViewById(R.id.dialog_main_cancel_button).performClick();
        JobTaps.pause();
        synchronized (state) {
            assertEquals(201, state.voiceChats.get(0).hisStatus);
        }

        // Leaving for real ends the chat on the server, which tells both sides: the summary shows.
        chat.findViewById(R.id.chat_exit).performClick();
        Dialog confirm = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != leave && ShadowDialog.getLatestDialog() instanceof MainDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        JobTaps.pause();
        confirm.findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.shownDialog(VoiceOverDialog.class);
        synchronized (state) {
            assertEquals(301, state.voiceChats.get(0).hisStatus);
            assertTrue(state.voiceChats.get(0).stopTime >= state.voiceChats.get(0).startTime);
        }
    }

    @Test
    public void acceptAVoiceChatInvitation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeedDatingActivity dating = openSpeedDating();
        JobTaps.pause();
        dating.findViewById(R.id.friend_second_matching).performClick();
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.voiceSearches.containsKey(me.userId);
            }
        });

        // Lily starts searching: the server finds me and I am asked, on the screen in front.
        assertEquals("SUCCESS", lilysApp.call("voiceMatch/startMatch", "filterId", "0"));
        PkInviteDialog invite = invitation();
        assertTrue(StartApp.texts(invite.getWindow().getDecorView()).contains("Lily"));
        JobTaps.pause();
        invite.findViewById(R.id.answer_confirm).performClick();

        String hisId;
        synchronized (state) {
            hisId = state.voiceChats.get(0).hisId;
        }
        VoiceChatActivity chat = voiceChat(dating, hisId);
        StartApp.waitFor(() -> "Lily".equals(((TextView) chat.findViewById(R.id.chat_name_l)).getText().toString()));
        synchronized (state) {
            assertEquals(201, state.voiceChats.get(0).hisStatus);
        }
    }

    @Test
    public void declinedInvitationKeepsSearching() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeedDatingActivity dating = openSpeedDating();
        JobTaps.pause();
        dating.findViewById(R.id.friend_second_matching).performClick();
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.voiceSearches.containsKey(me.userId);
            }
        });
        assertEquals("SUCCESS", lilysApp.call("voiceMatch/startMatch", "filterId", "0"));
        PkInviteDialog invite = invitation();
        JobTaps.pause();
        invite.findViewById(R.id.answer_close).performClick();

        // Refused: no chat opens, and I am still searching.
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.voiceChats.get(0).hisStatus == 303;
            }
        });
        JobTaps.pause();
        assertFalse(invite.isShowing());
        synchronized (state) {
            assertTrue(state.voiceSearches.containsKey(me.userId));
        }
        assertEquals(dating.getString(R.string.headline_searching), ((TextView) dating.findViewById(R.id.friend_second_matching)).getText().toString());
    }

    @Test
    public void dateMatchEntersALoveRoom() {
        entry("datematch");
        // No blind-date room is open: the server says so and nothing opens.
        MainActivity main = launchAndTapEntry();
        StartApp.waitFor(() -> "No room is open for matching now".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // One opens: the entry takes me into it.
        State.Room room;
        synchronized (state) {
            room = state.addRoom(lily, "Love at first sight", state.categories.get(1));
            room.roomType = 101;
        }
        tapEntry(main);
        LoveRoomActivity screen = RoomFlow.openStarted(main, LoveRoomActivity.class);
        RoomFlow.waitShown(screen, "Love at first sight");
        RoomFlow.waitInRoom(backend, room, me);
    }

    // ---- helpers ----

    /** Puts a quick entry to the module first on the home tab. */
    private void entry(String moduleType) {
        synchronized (state) {
            State.Entrance entry = new State.Entrance();
            entry.entranceName = moduleType;
            entry.actionType = 201;
            entry.moduleType = moduleType;
            state.entrances.add(0, entry);
        }
    }

    /** Launches the app (connected to the IM service) and taps the home tab's first quick entry. */
    private MainActivity launchAndTapEntry() {
        MainActivity main = StartApp.launch(backend);
        StartApp.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        tapEntry(main);
        return main;
    }

    private static void tapEntry(MainActivity main) {
        RecyclerView entries = main.findViewById(R.id.chat_hall_entry);
        JobTaps.pause();
        StartApp.<View>waitFor(() -> entries.findViewHolderForAdapterPosition(0) == null ? null
                : entries.findViewHolderForAdapterPosition(0).itemView).performClick();
    }

    /** Launches the app and taps the home tab's speed dating entry. */
    private SpeedDatingActivity openSpeedDating() {
        MainActivity main = launchAndTapEntry();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(SpeedDatingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SpeedDatingActivity.class, intent).setup().get();
    }

    /** Taps "match" on the screen; returns the chat the server made of the search. */
    private String match(SpeedDatingActivity dating) {
        JobTaps.pause();
        dating.findViewById(R.id.friend_second_matching).performClick();
        StartApp.waitFor(() -> dating.searching);
        assertEquals(dating.getString(R.string.headline_searching), ((TextView) dating.findViewById(R.id.friend_second_matching)).getText().toString());
        synchronized (state) {
            assertEquals(lily.userId, state.voiceChats.get(0).targetUserId);
            return state.voiceChats.get(0).hisId;
        }
    }

    /** The invitation shown at the top of the screen. */
    private static PkInviteDialog invitation() {
        return StartApp.shownDialog(PkInviteDialog.class);
    }

    /** The voice chat screen the match opens (a second after the success; past the platform's permission screen). */
    private static VoiceChatActivity voiceChat(SpeedDatingActivity dating, String hisId) {
        Intent intent = StartApp.waitFor(() -> {
            Intent next = shadowOf(dating).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        });
        assertEquals(VoiceChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(hisId, intent.getStringExtra("HIS_ID"));
        return Robolectric.buildActivity(VoiceChatActivity.class, intent).setup().get();
    }
}
