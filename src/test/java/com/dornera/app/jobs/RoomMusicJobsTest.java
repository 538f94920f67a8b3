/*
 * Robolectric tests of a room's background music against a local BackendServer, covering the hot
 * songs list, the download service, my music, local music and the room's music panel. Setup signs
 * in "Ann", launches the app, picks the first room shown and grants the audio and storage
 * permissions; the server stops after each test. `onSeatWithMusicOpen` seats Ann and opens the
 * music panel, and two of the tests start from it. The third test checks that the room menu hides
 * music when Ann is off the seats.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.HotMusicActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MusicManagerActivity;
import com.dornera.app.activity.MyMusicActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.service.DownloadMusicService;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.MusicLocalManager;
import backend.BackendServer;
import backend.State;

import x.lib.utils.XAppManager;

/** Background music in a room, for the users on its seats. */
@RunWith(FreshAppRunner.class)
public class RoomMusicJobsTest {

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
        // Granting both permissions up front lets the recording and download paths run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * On a seat, the room menu's music opens the room's music; "add" leads to the hot songs,
     * searched by name; downloading one asks the server for its file and starts the download; my
     * music then lists it among my downloads. Once the file is in, local music lists the song; added
     * to the room's list, the music panel plays it.
     */
    @Test
    public void backgroundMusic() throws Exception {
        // The panel is the fragment tagged "music", and the test keeps this instance to compare it
        // with a later one.
        AudioRoomActivity screen = onSeatWithMusicOpen();
        Fragment music = screen.getSupportFragmentManager().findFragmentByTag("music");
        music.getView().findViewById(R.id.dialog_music_add).performClick();
        MusicManagerActivity manager = RoomFlow.build(screen, MusicManagerActivity.class);
        manager.findViewById(R.id.music_manager_add).performClick();
        HotMusicActivity hot = RoomFlow.build(manager, HotMusicActivity.class);
        // The hot list shows "Moonlight" before any search, so the search below visibly narrows
        // it.
        RoomGameTaps.waitText(hot.mRecyclerView, "Moonlight");

        hot.mSearchEdit.setText("Sea");
        // An Enter key-up on the search field runs the search, which must leave exactly one song.
        hot.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        StartApp.waitFor(() -> hot.adapter.getData().size() == 1);
        View row = JobTaps.row(hot.mRecyclerView, "Sea breeze");
        row.findViewById(R.id.item_music_download).performClick();
        // The server's music at index 2 is the entry whose downloaders must come to include Ann.
        RoomFlow.waitServer(backend, () -> backend.state.musics.get(2).downloadedBy.contains(me.userId));
        // Each call takes the next started service, so services other than DownloadMusicService
        // are skipped until it appears.
        Intent download = StartApp.waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(DownloadMusicService.class.getName()) ? started : null;
        });
        // The download is for that song's file on the server.
        assertEquals(backend.state.musics.get(2).file, download.getStringExtra("musicUrl"));
        // The system runs the download service.
        Robolectric.buildIntentService(DownloadMusicService.class, download).create().handleIntent();

        JobTaps.pause();
        // The toolbar's edit action leads from the hot songs to MyMusicActivity, which lists the
        // downloaded song.
        hot.toolbar.mTvEdit.performClick();
        MyMusicActivity mine = RoomFlow.build(hot, MyMusicActivity.class);
        RoomGameTaps.waitText(mine.mViewPager, "Sea breeze");

        // The local music list fills only after the download service has run.
        StartApp.waitFor(() -> !MusicLocalManager.getInstance().getMusicList().isEmpty());
        JobTaps.pause();
        // The panel kept from before opens the music manager again, and this time it lists the
        // local song.
        music.getView().findViewById(R.id.dialog_music_add).performClick();
        MusicManagerActivity local = RoomFlow.build(screen, MusicManagerActivity.class);
        RoomGameTaps.waitText(local.mRecyclerView, "Sea breeze");
        // The first download button found in the list adds the song to the room's list.
        local.mRecyclerView.findViewById(R.id.item_music_download).performClick();
        ((DialogFragment) music).dismiss();
        RoomGameTaps.menu(screen, R.string.music_bg);
        // Reopening the panel gives a new fragment under the same tag, so the old instance is
        // excluded.
        Fragment panel = StartApp.waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("music");
            return shown != music && shown != null && shown.getView() != null ? shown : null;
        });
        RoomGameTaps.waitText(panel.getView(), "Sea breeze");
        ((RecyclerView) panel.getView().findViewById(R.id.dialog_music_recycler)).getChildAt(0).performClick();
        // After the first row in the panel is tapped, the player's play state must be 1.
        assertEquals(1, MusicLocalManager.getInstance().getPlayState());
    }

    /**
     * On a seat, the room's music panel, open when the system recreates the room, is open again on
     * the recreated room (its controls read the new room).
     */
    @Test
    public void musicPanelRecreated() throws Exception {
        AudioRoomActivity screen = onSeatWithMusicOpen();
        // Recreating the room screen puts a new AudioRoomActivity instance on top, and the test
        // finds it by comparing it with the old one.
        screen.recreate();
        AudioRoomActivity again = StartApp.waitFor(() -> {
            Activity top = XAppManager.getAppManager().currentActivity();
            return top != screen && top instanceof AudioRoomActivity ? (AudioRoomActivity) top : null;
        });
        // The recreated room must have its own "music" fragment with a view.
        StartApp.waitFor(() -> {
            Fragment shown = again.getSupportFragmentManager().findFragmentByTag("music");
            return shown != null && shown.getView() != null;
        });
    }

    /** On a seat in the room, with the room menu's music panel open. */
    private AudioRoomActivity onSeatWithMusicOpen() throws Exception {
        synchronized (backend.state) {
            // Seat 3 is given to Ann before she enters, since music is offered only on a seat.
            room.seats[3] = me.userId;
        }
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        // Waits until the room knows Ann's seat, so the menu shows music when it opens.
        StartApp.waitFor(() -> screen.roomPresenter.getSeatIndex() != null);
        RoomGameTaps.menu(screen, R.string.music_bg);
        // The panel's view may come after the fragment itself, so both are awaited.
        Fragment music = StartApp.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("music"));
        StartApp.waitFor(() -> music.getView() != null);
        return screen;
    }

    /** Off the seats, the room menu offers no music. */
    @Test
    public void noMusicOffTheSeats() throws Exception {
        // Ann enters without a seat in this test.
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        JobTaps.pause();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        // The menu dialog must have no item with the music label.
        assertNull(RoomFlow.find(menu.getWindow().getDecorView(), screen.getString(R.string.music_bg)));
    }
}
