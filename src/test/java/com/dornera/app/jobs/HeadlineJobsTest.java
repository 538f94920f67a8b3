package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.HeadlineActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.widget.dialog.HeadlineInputDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.HeadlineRoutes;
import backend.Seed;
import backend.State;

/**
 * The headline bar and its lottery, reached in a room from the marquee notice of a
 * lottery period, which opens the headline page when a headline is up.
 */
@RunWith(FreshAppRunner.class)
public class HeadlineJobsTest {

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Bo has put a headline up (his own call).
        State.User bo;
        synchronized (backend.state) {
            bo = backend.state.addUser("", null);
            bo.userName = "Bo";
            bo.wallet.put(Seed.STAR_DIAMOND, 500L);
        }
        assertEquals("SUCCESS", new OtherUser(backend, bo).call("headline/sendHeadline", "content", "Hello everyone"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A lottery period opens: in the headline page I post in it (it costs its price), and at its
     * end my post wins the bar.
     */
    @Test
    public void headlineLottery() throws Exception {
        setDiamonds(100);
        HeadlineActivity headline = openHeadline();
        StartApp.waitFor(() -> "Headline lottery".contentEquals(headline.mTitle.getText()));
        ((EditText) headline.mInputLayout.findViewById(R.id.input_edit)).setText("Pick me");
        JobTaps.pause();
        headline.mInputLayout.findViewById(R.id.input_gift).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.headlineLottery.posts.size() == 1);
        RoomGameTaps.waitText(headline.mRecyclerView, "Pick me");
        synchronized (backend.state) {
            assertEquals(80L, (long) me.wallet.get(Seed.STAR_DIAMOND));
            HeadlineRoutes.closePeriod(backend.state);
        }
        StartApp.waitFor(() -> "Ann".contentEquals(headline.mHeadlineName.getText())
                && "Pick me".contentEquals(headline.mHeadlineMsg.getText()));
    }

    /** After the period, "grab the headline" puts my text on the bar for the headline's price. */
    @Test
    public void sendHeadline() throws Exception {
        setDiamonds(150);
        grab(openHeadline(), "Big news");
        RoomFlow.waitServer(backend, () -> "Big news".equals(backend.state.headlineNow.content)
                && me.userId.equals(backend.state.headlineNow.senderId));
        synchronized (backend.state) {
            assertEquals(50L, (long) me.wallet.get(Seed.STAR_DIAMOND));
        }
    }

    /** Short of the price, the headline page offers a recharge; the bar keeps Bo's headline. */
    @Test
    public void sendHeadlineShortOfDiamonds() throws Exception {
        setDiamonds(50);
        HeadlineActivity headline = openHeadline();
        grab(headline, "Big news");
        MainDialog recharge = RoomFlow.waitDialog(MainDialog.class);
        RoomGameTaps.waitText(recharge.getWindow().getDecorView(), headline.getString(R.string.recharge_now));
        synchronized (backend.state) {
            assertEquals("Hello everyone", backend.state.headlineNow.content);
            assertEquals(50L, (long) me.wallet.get(Seed.STAR_DIAMOND));
        }
    }

    private void setDiamonds(long diamonds) {
        synchronized (backend.state) {
            me.wallet.put(Seed.STAR_DIAMOND, diamonds);
        }
    }

    /**
     * In a room, the server opens a headline lottery period: the marquee tells of it; tapping the
     * notice opens the headline page, showing the headline that is up.
     */
    private HeadlineActivity openHeadline() throws InterruptedException {
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        synchronized (backend.state) {
            HeadlineRoutes.openPeriod(backend.state, 10 * 60_000L);
        }
        StartApp.waitFor(() -> screen.mMarqueeNoticeLayout.getRoomNoticeInfo() != null);
        screen.mMarqueeNoticeLayout.findViewById(R.id.room_notice_avatar).performClick();
        HeadlineActivity headline = RoomFlow.build(screen, HeadlineActivity.class);
        assertEquals("Bo", headline.mHeadlineName.getText().toString());
        assertEquals("Hello everyone", headline.mHeadlineMsg.getText().toString());
        return headline;
    }

    /** Ends the lottery period, then grabs the headline with the text. */
    private void grab(HeadlineActivity headline, String text) throws InterruptedException {
        StartApp.waitFor(() -> headline.lotteryEntity != null);
        synchronized (backend.state) {
            HeadlineRoutes.closePeriod(backend.state);
        }
        StartApp.waitFor(() -> headline.mGrab.isShown());
        JobTaps.pause();
        headline.mGrab.performClick();
        HeadlineInputDialog input = RoomFlow.waitDialog(HeadlineInputDialog.class);
        input.mEditText.setText(text);
        input.findViewById(R.id.headline_input_send).performClick();
    }
}
