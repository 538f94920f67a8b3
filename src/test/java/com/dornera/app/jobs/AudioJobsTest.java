package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornera.app.StartApp;
import com.dornera.app.activity.AudioCategoryActivity;
import com.dornera.app.activity.CollectActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.fragment.AudioCollectFragment;
import com.dornera.app.music.MusicService;
import com.dornera.app.widget.dialog.AudioRewardDialog;
import com.dornera.app.widget.dialog.AudioTimingOperateDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.State;

/** Area J: the audio (ASMR) hall and player, from the home tab's audio section. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = JobTaps.logIn(backend, "Listener");
        main = StartApp.launch(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void browseTheAudioHall() {
        // The home tab's audio section: its header opens the category page.
        Intent intent = JobTaps.tap(main, main.findViewById(R.id.main_frame), "Sleep");
        assertEquals(AudioCategoryActivity.class.getName(), intent.getComponent().getClassName());
        AudioCategoryActivity category = Robolectric.buildActivity(AudioCategoryActivity.class, intent).setup().get();

        // Newest first: the category's audio in reverse order of adding; the sort button turns it.
        StartApp.waitFor(() -> firstShown(category, "Ocean waves", "Rain at night"));
        assertFalse(StartApp.texts(category.getWindow().getDecorView()).contains("The old lighthouse"));
        category.findViewById(R.id.iv_sort).performClick();
        StartApp.waitFor(() -> firstShown(category, "Rain at night", "Ocean waves"));
    }

    /** True when the screen shows the first title and, if at all, the second one below it. */
    private static boolean firstShown(Activity activity, String first, String second) {
        java.util.List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        return texts.contains(first) && (!texts.contains(second) || texts.indexOf(first) < texts.indexOf(second));
    }

    @Test
    public void playAnAudioTrack() {
        MusicPlayerActivity player = openPlayer("Rain at night");
        State.Audio audio = audio("Rain at night");

        JobTaps.pause();
        player.findViewById(R.id.iv_like_icon).performClick();
        StartApp.waitFor(() -> liked(audio));
        assertEquals(1, audio.likeCount);

        // A second tap takes the like back.
        JobTaps.pause();
        player.findViewById(R.id.iv_like_icon).performClick();
        StartApp.waitFor(() -> !liked(audio));
        assertEquals(0, audio.likeCount);
    }

    @Test
    public void rewardAnAudioCreator() {
        State.Audio audio = audio("Rain at night");
        synchronized (backend.state) {
            me.wallet.put(12, 10L);
        }
        MusicPlayerActivity player = openPlayer("Rain at night");

        // Eight roses (a diamond each) for the author.
        reward(player, "Rose");
        StartApp.waitFor(() -> "8".equals(player.mTvRewardAmount.getText().toString()));
        synchronized (backend.state) {
            assertEquals(2L, (long) me.wallet.get(12));
            assertEquals(8L, audio.rewardValue);
        }

        // Eight more cost more than is left: the recharge prompt, and nothing is paid.
        reward(player, "Rose");
        StartApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainDialog && ShadowDialog.getLatestDialog().isShowing());
        synchronized (backend.state) {
            assertEquals(2L, (long) me.wallet.get(12));
            assertEquals(8L, audio.rewardValue);
        }
    }

    /** Reward dialog: the gift, eight of it, reward. */
    private static void reward(MusicPlayerActivity player, String gift) {
        JobTaps.pause();
        player.findViewById(R.id.tv_reward).performClick();
        AudioRewardDialog dialog = StartApp.waitFor(() -> {
            AudioRewardDialog shown = (AudioRewardDialog) player.getSupportFragmentManager().findFragmentByTag("AudioRewardDialog");
            return shown != null && shown.getView() != null && shown.isVisible() ? shown : null;
        });
        JobTaps.click(dialog.getView(), gift);
        dialog.getView().findViewById(R.id.rb_gift_num_8).performClick();
        JobTaps.pause();
        dialog.getView().findViewById(R.id.tv_reward).performClick();
        StartApp.waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void sleepTimer() {
        MusicPlayerActivity player = openPlayer("Rain at night");

        JobTaps.pause();
        player.findViewById(R.id.tv_timing).performClick();
        AudioTimingOperateDialog timing = StartApp.waitFor(() ->
                (AudioTimingOperateDialog) player.getSupportFragmentManager().findFragmentByTag("AudioTimingOperateDialog"));
        StartApp.waitFor(() -> timing.getView() != null);
        JobTaps.pause();
        timing.getView().findViewById(R.id.tv_fifteen_minutes).performClick();
        // The service counts down; the player shows the time left.
        StartApp.waitFor(() -> player.mTvTiming.getText().toString().matches("1[45]:\\d\\d"));

        JobTaps.pause();
        player.findViewById(R.id.tv_timing).performClick();
        AudioTimingOperateDialog again = StartApp.waitFor(() -> {
            AudioTimingOperateDialog dialog = (AudioTimingOperateDialog) player.getSupportFragmentManager()
                    .findFragmentByTag("AudioTimingOperateDialog");
            return dialog != null && dialog != timing && dialog.getView() != null ? dialog : null;
        });
        JobTaps.pause();
        again.getView().findViewById(R.id.tv_stop_timer).performClick();
        StartApp.waitFor(() -> player.getString(R.string.timing).equals(player.mTvTiming.getText().toString()));
    }

    @Test
    public void collectAudioAndViewCollections() {
        MusicPlayerActivity player = openPlayer("Rain at night");
        State.Audio audio = audio("Rain at night");
        JobTaps.pause();
        player.findViewById(R.id.tv_collect).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return audio.collectedBy.contains(me.userId);
            }
        });

        // Me tab → my collections → the audio page lists it.
        JobTaps.pause();
        main.findViewById(R.id.main_tab8).performClick();
        View collect = StartApp.waitFor(() -> main.findViewById(R.id.me_collect));
        JobTaps.pause();
        collect.performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CollectActivity.class.getName(), intent.getComponent().getClassName());
        CollectActivity collections = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        JobTaps.pause();
        collections.findViewById(R.id.tab_2).performClick();
        // The pager is on the audio page (the host draws no scroll animation: read the page itself).
        assertEquals(1, ((ViewPager) collections.findViewById(R.id.vp_content)).getCurrentItem());
        View page = StartApp.waitFor(() -> collections.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AudioCollectFragment).findFirst().get().getView());
        StartApp.waitFor(() -> StartApp.texts(page).contains("Rain at night"));
        assertFalse(StartApp.texts(page).contains("Ocean waves"));
    }

    // ---- helpers ----

    /** Opens the player by tapping the audio on the home tab, as a listener does. */
    private MusicPlayerActivity openPlayer(String title) {
        // The host binds no service by itself: the player's bind reaches the app's MusicService.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(new Intent()));
        Intent intent = JobTaps.tap(main, main.findViewById(R.id.main_frame), title);
        assertEquals(MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        // The play info from the server: the card shows the author's live room.
        String card;
        synchronized (backend.state) {
            card = backend.state.roomOf(audio(title).userId).roomName;
        }
        StartApp.waitFor(() -> StartApp.texts(player.getWindow().getDecorView()).contains(card));
        return player;
    }

    private boolean liked(State.Audio audio) {
        synchronized (backend.state) {
            return audio.likedBy.contains(me.userId);
        }
    }

    private State.Audio audio(String title) {
        synchronized (backend.state) {
            for (State.AudioCategory category : backend.state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    if (audio.title.equals(title)) {
                        return audio;
                    }
                }
            }
        }
        throw new AssertionError("No audio " + title);
    }
}
