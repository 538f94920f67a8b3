/*
 * Robolectric tests that drive the app against a local BackendServer, tapping through screens and
 * checking the effects in the server's state and in the IM history. Each test starts from the same
 * setup: the backend starts, "Ann" signs in, MainActivity launches, and the first room the main
 * screen shows is chosen; the backend stops after each test. Tests change `backend.state`
 * directly, and they do so while holding its lock. `StartApp.waitFor` polls until its lambda
 * yields a value that is neither null nor false. `sharedRooms` reads the private chat's history so
 * a test can wait for a shared room card to arrive.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.RoomShareActivity;
import com.dornera.app.audio.AudioManagerActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.RoomBgActivity;
import com.dornera.app.im.RoomShareMsg;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.State;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Sharing a room and its management page. */
@RunWith(FreshAppRunner.class)
public class RoomManageJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;
    private State.Room room;

    @Before
    public void setUp() throws Exception {
        // The server comes first, because sign-in, launch and room lookup all take it.
        backend = BackendServer.start();
        me = RoomFlow.signIn(backend, "Ann");
        main = StartApp.launch(backend);
        // The room's server record is shared with the tests, which change it directly before
        // entering the room.
        room = RoomFlow.firstShownRoom(backend, main);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test means the next test's setUp starts a new one.
        backend.stop();
    }

    /** The "more" menu shares the room in the app: to a user I follow, as a room card in our chat. */
    @Test
    public void shareRoomToFriend() throws Exception {
        State.User friend;
        // Changes to the server state are made while holding its lock, as every test here does.
        synchronized (backend.state) {
            friend = backend.state.addUser("", null);
            friend.userName = "Bo";
            // Ann follows Bo from now on, which is what puts Bo under the following tab of the
            // share screen.
            backend.state.follows.add(new State.Follow(me.userId, friend.userId, System.currentTimeMillis()));
        }
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        screen.findViewById(R.id.top_more).performClick();
        // Yields null until the "more" menu's dialog exists and holds its share item.
        View share = StartApp.waitFor(() -> {
            DialogFragment more = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AudioMoreMenuDialog");
            return more == null || more.getDialog() == null ? null : more.getDialog().findViewById(R.id.view_share_more);
        });
        LoggedIn.tap(share);
        // Waits for the latest dialog that carries the in-app share option, not just any dialog.
        Dialog shareDialog = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_olive) != null ? ShadowDialog.getLatestDialog() : null);
        LoggedIn.tap(shareDialog.findViewById(R.id.dialog_share_olive));
        // The in-app share option starts RoomShareActivity from the room screen, and the test
        // obtains it here.
        RoomShareActivity shareScreen = RoomFlow.build(screen, RoomShareActivity.class);
        RoomFlow.tapText(shareScreen.getWindow().getDecorView(), shareScreen.getString(R.string.focus));
        View name = StartApp.waitFor(() -> RoomFlow.find(shareScreen.getWindow().getDecorView(), "Bo"));
        // The share button sits in the same row as Bo's name, so it is looked up from the name's
        // parent view.
        LoggedIn.tap(((View) name.getParent()).findViewById(R.id.tv_share));
        // Passes once a room card in the chat with Bo carries this room's id.
        StartApp.waitFor(() -> sharedRooms(friend.userId).stream().anyMatch(card -> card.contains(room.roomId)));
    }

    /**
     * The owner's management page (room menu): the muted list shows a manager's mute and its
     * duration, and the owner lifts it; an emptied name is refused, a new one saved; the
     * managers' list shows the room's manager; a chosen background reaches the room.
     */
    @Test
    public void roomManagementPage() throws Exception {
        // Bo and Cy join the room as separate users, who can make server calls of their own.
        OtherUser manager = new OtherUser(backend, "Bo", room);
        OtherUser muted = new OtherUser(backend, "Cy", room);
        synchronized (backend.state) {
            // Ann is made owner and host-seat user, since the management page is the owner's.
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
            // Bo gets role 3, and the managers' list is later expected to show him.
            room.roles.put(manager.user.userId, 3);
        }
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        // The bottom menu opens a dialog, and its "room management" entry opens
        // AudioManagerActivity.
        screen.findViewById(R.id.bottom_menu).performClick();
        RoomFlow.tapText(RoomFlow.waitDialog(Dialog.class).getWindow().getDecorView(), screen.getString(R.string.room_management));
        AudioManagerActivity page = RoomFlow.build(screen, AudioManagerActivity.class);
        // A manager's mute (his own call) shows in the muted list with its duration; the owner lifts it.
        assertEquals("SUCCESS", manager.call("rtc/setForbidden", "roomId", room.roomId, "userId", muted.user.userId,
                "duration", "3600000"));
        // Opens the muted list, which is shown as a fragment tagged "FORBIDDEN".
        LoggedIn.tap(page.findViewById(R.id.manager_forbidden_list));
        View row = StartApp.waitFor(() -> {
            Fragment list = page.getSupportFragmentManager().findFragmentByTag("FORBIDDEN");
            View name = list == null || list.getView() == null ? null : RoomFlow.find(list.getView(), "Cy");
            // A row counts only if Cy's name and "1 hour" share it: the 3600000 ms sent above is
            // 60 × 60 × 1000, one hour.
            return name == null || RoomFlow.find((View) name.getParent(), "1 hour") == null ? null : (View) name.getParent();
        });
        // Lifting the mute asks for confirmation in a ServeWheatDialog, and the server's muted
        // list must then be empty.
        LoggedIn.tap(row.findViewById(R.id.item_wheat_cancel));
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> room.forbidden.isEmpty());
        // The old name is kept so the test can show below that the empty name never reached the
        // server.
        String name = room.roomName;
        page.mEtRoomName.setText("");
        LoggedIn.tap(page.toolbar.mTvEdit);
        // The refusal is seen as a toast, and the server name is then read under the lock.
        StartApp.waitFor(() -> "The room needs a name".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals(name, room.roomName);
        }
        page.mEtRoomName.setText("Night talk");
        LoggedIn.tap(page.toolbar.mTvEdit);
        RoomFlow.waitServer(backend, () -> room.roomName.equals("Night talk"));

        // The managers' list is a fragment tagged "MASTER", the same tag the next test gives the
        // sheet.
        LoggedIn.tap(page.findViewById(R.id.manager_manager));
        StartApp.waitFor(() -> {
            Fragment managers = page.getSupportFragmentManager().findFragmentByTag("MASTER");
            return managers != null && managers.getView() != null && RoomFlow.find(managers.getView(), "Bo") != null;
        });

        LoggedIn.tap(page.findViewById(R.id.manager_bg));
        RoomBgActivity backgrounds = RoomFlow.build(page, RoomBgActivity.class);
        // The first background in the server list is the one chosen, found by its name.
        String background = backend.state.backgrounds.get(0).backgroundName;
        StartApp.waitFor(() -> RoomFlow.find(backgrounds.getWindow().getDecorView(), background));
        RoomFlow.tapText(backgrounds.getWindow().getDecorView(), background);
        LoggedIn.tap(backgrounds.findViewById(R.id.x_toolbar_edit));
        // The server must hold that exact background object, compared by identity, and the open
        // room screen must then show its name.
        RoomFlow.waitServer(backend, () -> room.background == backend.state.backgrounds.get(0));
        StartApp.waitFor(() -> background.equals(screen.roomInfo.getBackgroundName()));
    }

    /** The managers' sheet, recreated with its screen, still lists the room's manager. */
    @Test
    public void managersSheetRecreated() throws Exception {
        OtherUser manager = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.roles.put(manager.user.userId, 3);
        }
        // A bare activity with the app theme hosts the managers' sheet, without any room screen.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        new RoomHostFragment(host.get(), room.roomId).show(host.get().getSupportFragmentManager(), "MASTER");
        // One pass lets queued main-thread work run before the host is recreated, as in
        // sharedRooms.
        StartApp.waitFor(() -> true);
        // On recreation the fragment manager restores the sheet, which is then found again by its
        // "MASTER" tag.
        host.recreate();
        StartApp.waitFor(() -> {
            Fragment managers = host.get().getSupportFragmentManager().findFragmentByTag("MASTER");
            return managers != null && managers.getView() != null && RoomFlow.find(managers.getView(), "Bo") != null;
        });
    }

    /** The room cards (their data) in my private conversation with the user, as the IM holds them. */
    private static List<String> sharedRooms(String userId) {
        // Filled only by the callback below, so the list stays empty until the IM answers.
        List<String> rooms = new ArrayList<>();
        // Asks for up to 50 messages of the private conversation with the given user.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message message : messages) {
                            // Only room-share messages count, and their data string is what
                            // callers search for the room id.
                            if (message.getContent() instanceof RoomShareMsg) {
                                rooms.add(((RoomShareMsg) message.getContent()).getData());
                            }
                        }
                    }

                    // An error leaves the list empty, so a caller that waits on it just keeps
                    // polling.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // The IM answers on the main thread.
        StartApp.waitFor(() -> true);
        return rooms;
    }
}
