package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.BigTurntableActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.VowCenterActivity;
import com.dornera.app.activity.VowRecordActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.widget.dialog.AudioGiftPavilionDialog;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.GiftPavilDetailDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.dialog.WinningResultDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.LotteryRoutes;
import backend.RoomRankRoutes;
import backend.Seed;
import backend.State;

/**
 * A room's games and showcases: an emoji on a seat, the big adventure turntable,
 * the red-packet rain, the room's games, the hourly rank, the gift pavilion
 * and the fulfilled wishes of the wish center.
 */
@RunWith(FreshAppRunner.class)
public class RoomGamesJobsTest {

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

    private void ownRoom() {
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
        }
    }

    /** On a seat, the emoji button's "Clap" plays on my seat and in the room's chat. */
    @Test
    public void emojiOnSeat() throws Exception {
        synchronized (backend.state) {
            room.seats[2] = me.userId;
        }
        screen = RoomFlow.enter(main, backend, room, me);
        screen.findViewById(R.id.bottom_emoji).performClick();
        RoomFlow.tapText(StartApp.waitFor(() -> {
            View emojis = screen.getSupportFragmentManager().findFragmentByTag("emoji") == null ? null
                    : screen.getSupportFragmentManager().findFragmentByTag("emoji").getView();
            return emojis != null && RoomFlow.find(emojis, "Clap") != null ? emojis : null;
        }), "Clap");
        StartApp.waitFor(() -> screen.chatAdapter.getData().stream().anyMatch(chat -> "rtc:facial:expression".equals(chat.getType())
                && me.userId.equals(chat.getUserId()) && backend.state.media("emoji_e2.svga").equals(chat.getAnimUrl())));
    }

    /**
     * The owner's "big adventure" asks to set the turntable up first; the set-up page takes the
     * offered entries; then the turntable opens, GO spins it, and the drawn dare shows in the chat.
     */
    @Test
    public void bigAdventureTurntable() throws Exception {
        ownRoom();
        screen = RoomFlow.enter(main, backend, room, me);
        BigTurntableActivity setUp = openTurntableSetUp();
        StartApp.waitFor(() -> setUp.adventureList != null && setUp.adventureList.size() == 8);
        setUp.toolbar.mTvEdit.performClick();
        RoomFlow.waitServer(backend, () -> backend.state.turntables.containsKey(room.roomId));

        RoomGameTaps.menu(screen, R.string.big_adventure);
        RoomFlow.waitServer(backend, () -> backend.state.turntableRooms.contains(room.roomId));
        StartApp.waitFor(() -> screen.luckyFragment != null && screen.luckyFragment.mLuckySurfaceView != null);
        JobTaps.pause();
        RoomFlow.tapText(screen.luckyFragment.mLuckySurfaceView, "GO");
        StartApp.waitFor(() -> screen.chatAdapter.getData().stream().anyMatch(chat -> "rtc:turntable:lottery".equals(chat.getType())
                && backend.state.turntables.get(room.roomId).stream().anyMatch(item -> item.itemValue.equals(chat.getMessage()))));
    }

    /** A turntable the server has no entries for gets the eight offered ones, and they save. */
    @Test
    public void turntableWithoutEntries() throws Exception {
        ownRoom();
        screen = RoomFlow.enter(main, backend, room, me);
        RoomGameTaps.menu(screen, R.string.big_adventure);
        android.app.Dialog ask = RoomFlow.waitDialog(MainDialog.class);
        synchronized (backend.state) {
            backend.state.turntables.put(room.roomId, new java.util.ArrayList<>());
        }
        ask.findViewById(R.id.dialog_main_confirm_button).performClick();
        BigTurntableActivity setUp = RoomFlow.build(screen, BigTurntableActivity.class);
        StartApp.waitFor(() -> setUp.adventureList != null && setUp.adventureList.size() == 8);
        setUp.toolbar.mTvEdit.performClick();
        RoomFlow.waitServer(backend, () -> backend.state.turntables.get(room.roomId).size() == 8);
    }

    /** The turntable set-up page refuses an entry without a title; nothing is saved. */
    @Test
    public void turntableEntryWithoutTitle() throws Exception {
        ownRoom();
        screen = RoomFlow.enter(main, backend, room, me);
        BigTurntableActivity setUp = openTurntableSetUp();
        StartApp.waitFor(() -> setUp.mRecyclerView.getChildCount() > 0);
        ((EditText) setUp.mRecyclerView.getChildAt(0).findViewById(R.id.edt_key)).setText("");
        setUp.toolbar.mTvEdit.performClick();
        StartApp.waitFor(() -> setUp.getString(R.string.title_is_not_empty).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertTrue(backend.state.turntables.isEmpty());
        }
    }

    /**
     * The server starts a red-packet rain in the room: its countdown shows, the rain falls, I grab
     * a packet; after the draw the result lists me with the prize.
     */
    @Test
    public void redPacketRain() throws Exception {
        screen = RoomFlow.enter(main, backend, room, me);
        synchronized (backend.state) {
            LotteryRoutes.start(backend.state, room, 101, "Red packet rain", 2000, 60_000, "Crown");
        }
        StartApp.waitFor(() -> screen.mRedPacketView.isRaining() && screen.mRedPacketView.getWidth() > 0);
        // The screen's clock runs ahead of the server's here: the game must be on at the server.
        RoomFlow.waitServer(backend, () -> System.currentTimeMillis() >= backend.state.lotteryGames.get(0).startTime);
        tapRain(screen.mRedPacketView);
        RoomFlow.waitServer(backend, () -> backend.state.lotteryGames.get(0).joined.contains(me.userId));

        synchronized (backend.state) {
            LotteryRoutes.draw(backend.state, backend.state.lotteryGames.get(0));
        }
        WinningResultDialog result = RoomFlow.waitDialog(WinningResultDialog.class);
        RoomGameTaps.waitText(result.getWindow().getDecorView(), "Crown");
        assertEquals("x1", result.mCount.getText().toString());
    }

    /**
     * The room shows the activity banner beside the seats; the game button lists the room's games,
     * and a game opens its page over the room.
     */
    @Test
    public void roomGames() throws Exception {
        synchronized (backend.state) {
            State.RoomActivity banner = new State.RoomActivity();
            banner.activityId = "ra2";
            banner.activityName = "Star week";
            banner.activityBanner = backend.state.media("activity_ra2.png");
            banner.liveShowPosition = 2;
            backend.state.roomActivities.add(banner);
        }
        screen = RoomFlow.enter(main, backend, room, me);
        StartApp.waitFor(() -> screen.mActivityView.isShown());
        StartApp.waitFor(() -> screen.findViewById(R.id.bottom_game).isShown());
        screen.findViewById(R.id.bottom_game).performClick();
        View games = StartApp.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("game") == null ? null
                : screen.getSupportFragmentManager().findFragmentByTag("game").getView());
        RoomFlow.tapText(games, "Lucky dice");
        PigWebDialog page = StartApp.waitFor(() -> (PigWebDialog) screen.getSupportFragmentManager().findFragmentByTag("pig"));
        StartApp.waitFor(() -> page.url != null);
        assertEquals(backend.state.media("activity_ra1.html"), page.url);
    }

    /** The hourly rank lists the hot rooms; tapping another one moves me there. */
    @Test
    public void hourlyRank() throws Exception {
        State.Room next;
        synchronized (backend.state) {
            backend.state.hourRankRooms.add(room.roomId);
            next = backend.state.rooms.values().stream().filter(each -> each != room).findFirst().get();
        }
        screen = RoomFlow.enter(main, backend, room, me);
        StartApp.waitFor(() -> screen.mRankHours.isShown());
        screen.mRankHours.performClick();
        RoomGameTaps.waitText(screen.mCustomView, next.roomName);
        RoomFlow.tapText(screen.mCustomView, next.roomName);
        RoomFlow.waitShown(RoomFlow.openStarted(screen, AudioRoomActivity.class), next.roomName);
        RoomFlow.waitInRoom(backend, next, me);
    }

    /**
     * Bo sends the host a crown (Bo's own call): the room's day rank at the top shows what Bo
     * spent; the host's gift pavilion shows the crown, and the crown's senders list has Bo first.
     * The day rank opens the room's rank page; when the server's day turns, Bo is the room's MVP.
     */
    @Test
    public void giftPavilion() throws Exception {
        State.User bo;
        State.User host;
        synchronized (backend.state) {
            bo = backend.state.addUser("", null);
            bo.userName = "Bo";
            bo.userAvatar = backend.state.media("avatar_bo.png");
            bo.wallet.put(Seed.STAR_DIAMOND, 1000L);
            room.online.add(bo.userId);
            host = backend.state.users.get(room.ownerId);
        }
        assertEquals("SUCCESS", new OtherUser(backend, bo).call("gift/sendRtcGift", "roomId", room.roomId,
                "userIds", host.userId, "giftId", "g3", "quantity", "1", "isFromBag", "false"));
        screen = RoomFlow.enter(main, backend, room, me);
        RoomGameTaps.waitText(screen.mRoomTopLayout, "520");
        screen.roomSeatLayout.getHostLayout().performClick();
        AudioUserDialog card = RoomFlow.waitDialog(AudioUserDialog.class);
        JobTaps.pause();
        card.findViewById(R.id.gift_wall_view).performClick();
        AudioGiftPavilionDialog pavilion = RoomFlow.waitDialog(AudioGiftPavilionDialog.class);
        RoomGameTaps.waitText(pavilion.getWindow().getDecorView(), "Crown");
        RoomFlow.tapText(pavilion.getWindow().getDecorView(), "Crown");
        GiftPavilDetailDialog detail = RoomFlow.waitDialog(GiftPavilDetailDialog.class);
        RoomGameTaps.waitText(detail.getWindow().getDecorView(), "Bo");

        screen.mRoomTopLayout.findViewById(R.id.top_vacant).performClick();
        PigWebDialog page = StartApp.waitFor(() -> (PigWebDialog) screen.getSupportFragmentManager().findFragmentByTag("rank"));
        assertEquals(backend.baseUrl() + "h5/rank?roomId=" + room.roomId, page.getArguments().getString("url"));
        RoomRankRoutes.turnDay(backend);
        RoomGameTaps.waitText(screen.roomSeatLayout.getMvpLayout(), "Bo");
    }

    /**
     * My wish for ten hearts comes true when Bo sends them in a room (his own call): the wish
     * center's records list it.
     */
    @Test
    public void fulfilledWishes() throws Exception {
        State.User bo;
        synchronized (backend.state) {
            me.wish = new State.Wish();
            me.wish.wishTaskId = "w2";
            me.wish.giftId = "g2";
            me.wish.giftNum = 10;
            bo = backend.state.addUser("", null);
            bo.userName = "Bo";
            bo.wallet.put(Seed.STAR_DIAMOND, 1000L);
            room.online.add(bo.userId);
            room.online.add(me.userId);
        }
        assertEquals("SUCCESS", new OtherUser(backend, bo).call("gift/sendRtcGift", "roomId", room.roomId,
                "userIds", me.userId, "giftId", "g2", "quantity", "10", "isFromBag", "false"));
        VowCenterActivity center = LoggedIn.fromMeTab(main, R.id.me_vow, VowCenterActivity.class);
        JobTaps.pause();
        center.toolbar.mTvEdit.performClick();
        VowRecordActivity records = RoomFlow.build(center, VowRecordActivity.class);
        RoomGameTaps.waitText(records.getWindow().getDecorView(), "Heart（10/10）");
    }

    /** The owner's "big adventure" item, refused for the missing set-up, leads to the set-up page. */
    private BigTurntableActivity openTurntableSetUp() throws InterruptedException {
        RoomGameTaps.menu(screen, R.string.big_adventure);
        RoomFlow.waitDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        return RoomFlow.build(screen, BigTurntableActivity.class);
    }

    /**
     * Taps the rain where a packet falls, as a finger does: the rain is drawn for a second of its
     * fall, then the area is tapped point by point (only the first packet hit counts).
     */
    private static void tapRain(View rain) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(rain.getWidth(), rain.getHeight(), Bitmap.Config.ARGB_8888));
        rain.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        rain.draw(canvas);
        for (int y = 0; y < rain.getHeight(); y += 10) {
            for (int x = 0; x < rain.getWidth(); x += 10) {
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                rain.dispatchTouchEvent(down);
                down.recycle();
            }
        }
    }
}
