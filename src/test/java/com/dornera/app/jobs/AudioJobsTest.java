/*
 * Exercises the audio hall and the music player end to end: each test logs in a listener on a
 * fresh BackendServer, launches MainActivity, and reaches screens by tapping home-tab rows or by
 * building activities from the intents they start. The server's State serves as both fixture and
 * oracle: tests seed audio, wallets and play records in it, then check likes, rewards, reports,
 * appeals, collections and downloads there, locking it for each access. openPlayer binds a
 * MusicService into the host before the player opens, so the player's service binding succeeds.
 * The audio helper finds a seeded track by its title across all categories. JobTaps.pause comes
 * before most clicks, and StartApp.waitFor polls until the screen or the server shows the expected
 * result.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dornera.app.StartApp;
import com.dornera.app.activity.ASMRDownloadActivity;
import com.dornera.app.activity.AudioAppealActivity;
import com.dornera.app.activity.AudioRecordActivity;
import com.dornera.app.activity.AudioCategoryActivity;
import com.dornera.app.activity.CollectActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.fragment.AudioCategoryFragment;
import com.dornera.app.fragment.AudioCollectFragment;
import com.dornera.app.fragment.CurrentPlaylistFragment;
import com.dornera.app.fragment.HistoryPlaylistFragment;
import com.dornera.app.fragment.UserAudioWorksFragment;
import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.music.MusicService;
import com.dornera.app.widget.dialog.AudioRewardDialog;
import com.dornera.app.widget.dialog.AudioShareDialog;
import com.dornera.app.widget.dialog.AudioTimingOperateDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PlaylistDialog;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import app.config.CacheDirs;

import player.PlayerManager;

import backend.BackendServer;
import backend.State;

/** The audio (ASMR) hall and player, from the home tab's audio section. */
@RunWith(FreshAppRunner.class)
public class AudioJobsTest {

    /**
     * Started fresh for each test, so the seeded audio, likes and wallets begin the same way every
     * time.
     */
    private BackendServer backend;
    /**
     * The listener logged in by setUp; checks on the server look up this user's id in likedBy,
     * collectedBy, playedBy and reportedBy.
     */
    private State.User me;
    /**
     * Launched already logged in; its home tab's audio section is the entry point for most tests.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Stores a login for a new user called "Listener" before the app starts, so the main
        // screen opens logged in.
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
        // A track from another category, "Stories", must not appear on this category's page.
        assertFalse(StartApp.texts(category.getWindow().getDecorView()).contains("The old lighthouse"));
        category.findViewById(R.id.iv_sort).performClick();
        StartApp.waitFor(() -> firstShown(category, "Rain at night", "Ocean waves"));

        // Its tabs after the whole one: a page per subcategory, listing the audio filed under it.
        JobTaps.click(category.mTabs, "Rain");
        // Each subcategory tab lists only the track filed under it, for example "[Rain at night]"
        // under "Rain".
        StartApp.waitFor(() -> "[Rain at night]".equals(listed(category)));
        JobTaps.click(category.mTabs, "Sea");
        StartApp.waitFor(() -> "[Ocean waves]".equals(listed(category)));
    }

    /** The titles the category's current page lists (read off its list: the pager's scroll does not run here). */
    private static String listed(AudioCategoryActivity category) {
        // Picks the fragment by the pager's current index, because the pager does not scroll here
        // and the visible views cannot be relied on.
        AudioCategoryFragment page = category.fragments.get(category.mVpContent.getCurrentItem());
        // Gives null until the page's adapter exists, so a waitFor comparing against "[Rain at
        // night]" keeps polling until then.
        return page.categoryAdapter == null ? null
                : String.valueOf(page.categoryAdapter.getData().stream().map(audio -> audio.title).collect(java.util.stream.Collectors.toList()));
    }

    /** True when the screen shows the first title and, if at all, the second one below it. */
    private static boolean firstShown(Activity activity, String first, String second) {
        java.util.List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        // With texts [A, B], (A, B) is true and (B, A) is false; with [A] alone, (A, B) is true;
        // with [B] alone, it is false.
        return texts.contains(first) && (!texts.contains(second) || texts.indexOf(first) < texts.indexOf(second));
    }

    @Test
    public void playAnAudioTrack() {
        // Opens "Rain at night" from the "Sleep" section, so its queue holds that section's two
        // tracks.
        MusicPlayerActivity player = openPlayer("Rain at night");
        State.Audio audio = audio("Rain at night");

        JobTaps.pause();
        player.findViewById(R.id.iv_like_icon).performClick();
        StartApp.waitFor(() -> liked(audio));
        // The like is counted on the server as well as in likedBy.
        assertEquals(1, audio.likeCount);

        // A second tap takes the like back.
        JobTaps.pause();
        player.findViewById(R.id.iv_like_icon).performClick();
        StartApp.waitFor(() -> !liked(audio));
        assertEquals(0, audio.likeCount);

        // Play/pause pauses the track, and a second tap plays it on from where it was.
        StartApp.waitFor(MusicPlayerManager::isPlaying);
        JobTaps.pause();
        player.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(MusicPlayerManager.isPlaying());
        int at = MusicPlayerManager.getCurrentPosition();
        JobTaps.pause();
        player.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(MusicPlayerManager.isPlaying());
        // Resuming does not restart the track: the position matches the one read while paused.
        assertEquals(at, MusicPlayerManager.getCurrentPosition());

        // Dragging the seek bar to the middle plays from there; the bar keeps the track's length.
        int length = MusicPlayerManager.getDuration();
        // Calls the seek bar's listener directly with fromUser true, as a drag would; for example,
        // a length of 10000 seeks to 5000.
        player.mSeekBar.onProgressChanged(player.mSeekBar.mSeekBar, length / 2, true);
        // The bar's maximum equals the track's duration, so progress values can be used directly
        // as positions.
        assertEquals(length, player.mSeekBar.mSeekBar.getMax());
        JobTaps.pause();
        assertEquals(length / 2, MusicPlayerManager.getCurrentPosition());

        // The play-mode button goes from loop on to random.
        JobTaps.pause();
        player.findViewById(R.id.iv_play_mode).performClick();
        JobTaps.pause();
        // The player starts in loop mode, so one press moves it on to random, which the toast
        // names.
        assertEquals(player.getString(R.string.play_mode_random), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardAnAudioCreator() {
        State.Audio audio = audio("Rain at night");
        synchronized (backend.state) {
            // Puts 10 in the balance under wallet key 12; eight roses at one each leave 2, which
            // the checks below expect.
            me.wallet.put(12, 10L);
        }
        MusicPlayerActivity player = openPlayer("Rain at night");

        // Eight roses (a diamond each) for the author.
        reward(player, "Rose");
        // Waits for the player's reward total to show 8 before the server's numbers are checked.
        StartApp.waitFor(() -> "8".equals(player.mTvRewardAmount.getText().toString()));
        synchronized (backend.state) {
            assertEquals(2L, (long) me.wallet.get(12));
            assertEquals(8L, audio.rewardValue);
        }

        // Eight more cost more than is left: the recharge prompt, and nothing is paid.
        reward(player, "Rose");
        // Eight more would cost 8 with only 2 left, so the app shows the recharge prompt and the
        // server changes nothing.
        StartApp.shownDialog(MainDialog.class);
        synchronized (backend.state) {
            assertEquals(2L, (long) me.wallet.get(12));
            assertEquals(8L, audio.rewardValue);
        }
    }

    /** Reward dialog: the gift, eight of it, reward. */
    private static void reward(MusicPlayerActivity player, String gift) {
        JobTaps.pause();
        player.findViewById(R.id.tv_reward).performClick();
        // Waits until the dialog fragment is attached, has a view and is visible; before that its
        // buttons cannot be found.
        AudioRewardDialog dialog = StartApp.waitFor(() -> {
            AudioRewardDialog shown = (AudioRewardDialog) player.getSupportFragmentManager().findFragmentByTag("AudioRewardDialog");
            return shown != null && shown.getView() != null && shown.isVisible() ? shown : null;
        });
        // Chooses the gift by its label, then the count of 8, then sends it.
        JobTaps.click(dialog.getView(), gift);
        dialog.getView().findViewById(R.id.rb_gift_num_8).performClick();
        JobTaps.pause();
        dialog.getView().findViewById(R.id.tv_reward).performClick();
        // Returns only once the dialog has been removed, so the next reward call finds a new
        // dialog rather than this one.
        StartApp.waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void playlistAndHistory() {
        MusicPlayerActivity player = openPlayer("Rain at night");
        // Waits until the server has recorded the play, so the history page has something to list.
        StartApp.waitFor(() -> audio("Rain at night").playedBy.containsKey(me.userId));

        JobTaps.pause();
        player.findViewById(R.id.iv_play_list).performClick();
        PlaylistDialog playlist = StartApp.waitFor(() -> {
            PlaylistDialog shown = (PlaylistDialog) player.getSupportFragmentManager().findFragmentByTag("PlaylistDialog");
            return shown != null && shown.getView() != null ? shown : null;
        });
        // The queue: the audio of the home tab's section the track was tapped in ("Sleep": two).
        View current = StartApp.waitFor(() -> page(playlist, CurrentPlaylistFragment.class));
        // Waits for the queue's count text to say two, the number of tracks in the "Sleep" section
        // the track was tapped in.
        StartApp.waitFor(() -> StartApp.texts(current).contains(player.getString(R.string.audio_count, 2)));
        // The queue's play mode: loop, as the player starts.
        assertTrue(StartApp.texts(current).contains(player.getString(R.string.play_mode_loop)));
        // History: what this listener played, from the server.
        View history = StartApp.waitFor(() -> page(playlist, HistoryPlaylistFragment.class));
        // History rows begin with the title followed by more text, so a prefix match is used.
        StartApp.waitFor(() -> StartApp.texts(history).stream().anyMatch(text -> text.startsWith("Rain at night")));

        // Deleting a queued audio takes it out of the queue.
        String waves;
        synchronized (backend.state) {
            // Queue rows read "title - author's name", for example "Ocean waves - " followed by
            // that author's userName.
            waves = "Ocean waves - " + backend.state.users.get(audio("Ocean waves").userId).userName;
        }
        View row = JobTaps.row(current, waves);
        JobTaps.pause();
        row.findViewById(R.id.iv_delete).performClick();
        // The count falls from 2 to 1 once the row has been deleted.
        StartApp.waitFor(() -> StartApp.texts(current).contains(player.getString(R.string.audio_count, 1)));
        assertFalse(StartApp.texts(current).contains(waves));
    }

    @Test
    public void playNextIsListedInThePlaylist() {
        // Starts playback from "Sleep", so the queue begins as [Rain at night, Ocean waves].
        MusicPlayerActivity player = openPlayer("Rain at night");
        // "Play next" on a story from its category page's menu: it goes right after the playing track.
        AudioCategoryActivity stories = Robolectric.buildActivity(AudioCategoryActivity.class,
                JobTaps.tap(main, main.findViewById(R.id.main_frame), "Stories")).setup().get();
        JobTaps.pause();
        JobTaps.row(stories.getWindow().getDecorView(), "The old lighthouse").findViewById(R.id.iv_menu_more).performClick();
        Dialog menu = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        JobTaps.pause();
        // Picks the menu's play-next row, which inserts the story right after the playing track.
        JobTaps.click(menu.getWindow().getDecorView(), "下一首播放");

        JobTaps.pause();
        player.findViewById(R.id.iv_play_list).performClick();
        View current = StartApp.waitFor(() -> {
            PlaylistDialog shown = (PlaylistDialog) player.getSupportFragmentManager().findFragmentByTag("PlaylistDialog");
            return shown != null && shown.getView() != null ? page(shown, CurrentPlaylistFragment.class) : null;
        });
        String host;
        synchronized (backend.state) {
            host = " - " + backend.state.users.get(audio("Ocean waves").userId).userName;
        }
        // Three queued tracks: [Rain at night, The old lighthouse, Ocean waves].
        StartApp.waitFor(() -> StartApp.texts(current).contains(player.getString(R.string.audio_count, 3)));
        assertTrue(StartApp.texts(current).contains("The old lighthouse" + host));
        // Deleting the row below it takes out that row's track.
        JobTaps.pause();
        // Deleting the "Ocean waves" row, the one below the inserted story, leaves [Rain at night,
        // The old lighthouse].
        JobTaps.row(current, "Ocean waves" + host).findViewById(R.id.iv_delete).performClick();
        StartApp.waitFor(() -> StartApp.texts(current).contains(player.getString(R.string.audio_count, 2)));
        // Read from the player's own queue, not from the rows, to show which track was actually
        // removed.
        assertEquals("[Rain at night, The old lighthouse]", String.valueOf(PlayerManager.getInstance().getQueue().stream()
                .map(audio -> audio.title).collect(java.util.stream.Collectors.toList())));
    }

    private static View page(PlaylistDialog dialog, Class<? extends Fragment> type) {
        // Returns the first child fragment of the given type, or null while there is none yet, for
        // the caller's waitFor to poll.
        return dialog.getChildFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().map(Fragment::getView).orElse(null);
    }

    @Test
    public void reportAndCopyrightAppeal() {
        MusicPlayerActivity player = openPlayer("Rain at night");
        State.Audio audio = audio("Rain at night");

        // The report is a single tap, with no form; the server records the reporter's id against
        // the audio.
        shareDialog(player).findViewById(R.id.iv_share_report).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return audio.reportedBy.contains(me.userId);
            }
        });

        shareDialog(player).findViewById(R.id.iv_share_copyright_complaint).performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(player).getNextStartedActivity());
        // The appeal screen is built from the intent the share dialog's complaint button started,
        // so it knows which audio it is about.
        AudioAppealActivity appeal = Robolectric.buildActivity(AudioAppealActivity.class, intent).setup().get();
        ((EditText) appeal.findViewById(R.id.et_infringing_platform)).setText("Other site");
        ((EditText) appeal.findViewById(R.id.et_infringing_work_name)).setText("My rain");
        ((EditText) appeal.findViewById(R.id.et_contact_details)).setText("rain_owner");
        ((EditText) appeal.findViewById(R.id.et_report_intro)).setText("The cover art is mine");
        // The link is still blank: nothing is sent.
        JobTaps.pause();
        // With the link left blank, submitting sends nothing and no appeal reaches the server.
        appeal.findViewById(R.id.tv_confirm_submit).performClick();
        StartApp.waitFor(() -> true);
        synchronized (backend.state) {
            assertTrue(backend.state.audioAppeals.isEmpty());
        }

        ((EditText) appeal.findViewById(R.id.et_infringing_work_link)).setText("https://example.org/rain");
        JobTaps.pause();
        // This choice and the contact option below are the ones the server stores as type 1 and
        // contactType 2.
        appeal.findViewById(R.id.tv_image_copyright).performClick();
        JobTaps.pause();
        appeal.findViewById(R.id.tv_select_contact_details).performClick();
        JobTaps.pause();
        appeal.findViewById(R.id.tv_weixin_contact_details).performClick();
        JobTaps.pause();
        appeal.findViewById(R.id.tv_confirm_submit).performClick();
        StartApp.waitFor(appeal::isFinishing);
        synchronized (backend.state) {
            // The blank submit sent nothing, so the only appeal is the first one.
            State.AudioAppeal sent = backend.state.audioAppeals.get(0);
            assertEquals(audio.id, sent.audioId);
            assertEquals(1, sent.type);
            assertEquals(2, sent.contactType);
            assertEquals("https://example.org/rain", sent.linkURL);
            assertEquals("rain_owner", sent.contactValue);
        }
    }

    private static Dialog shareDialog(MusicPlayerActivity player) {
        // Opens the share dialog again on each call, and pauses once more before handing it back
        // for a click.
        JobTaps.pause();
        player.findViewById(R.id.tv_share).performClick();
        Dialog dialog = StartApp.shownDialog(AudioShareDialog.class);
        JobTaps.pause();
        return dialog;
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
            // Skips the first dialog instance; only a new one with a view counts as reopened.
            return dialog != null && dialog != timing && dialog.getView() != null ? dialog : null;
        });
        JobTaps.pause();
        again.getView().findViewById(R.id.tv_stop_timer).performClick();
        // Stopping the timer puts the plain timing label back in place of the countdown.
        StartApp.waitFor(() -> player.getString(R.string.timing).equals(player.mTvTiming.getText().toString()));
    }

    @Test
    public void collectAudioAndViewCollections() {
        MusicPlayerActivity player = openPlayer("Rain at night");
        State.Audio audio = audio("Rain at night");
        JobTaps.pause();
        player.findViewById(R.id.tv_collect).performClick();
        // The collect tap is checked on the server before the collections screen is opened, so the
        // list is built from stored data.
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return audio.collectedBy.contains(me.userId);
            }
        });

        // Me tab → my collections → the audio page lists it.
        JobTaps.pause();
        // main_tab8 is the Me tab, and me_collect only exists once that tab has been drawn, hence
        // the wait below.
        main.findViewById(R.id.main_tab8).performClick();
        View collect = StartApp.waitFor(() -> main.findViewById(R.id.me_collect));
        JobTaps.pause();
        collect.performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CollectActivity.class.getName(), intent.getComponent().getClassName());
        CollectActivity collections = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        JobTaps.pause();
        // tab_2 selects the audio page, which is index 1 of the pager.
        collections.findViewById(R.id.tab_2).performClick();
        // The pager is on the audio page (the host draws no scroll animation: read the page itself).
        assertEquals(1, ((ViewPager) collections.findViewById(R.id.vp_content)).getCurrentItem());
        View page = StartApp.waitFor(() -> collections.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AudioCollectFragment).findFirst().get().getView());
        StartApp.waitFor(() -> StartApp.texts(page).contains("Rain at night"));
        // Only collected audio is listed; "Ocean waves" was never collected.
        assertFalse(StartApp.texts(page).contains("Ocean waves"));
    }

    @Test
    public void myAudioWorks() {
        State.Audio mine;
        synchronized (backend.state) {
            // A track owned by this listener, added to the first category, so the works tab has
            // exactly one entry of the user's own.
            mine = new State.Audio();
            mine.id = "a1-mine";
            mine.title = "My whispers";
            mine.duration = 90000;
            mine.userId = me.userId;
            backend.state.audioCategories.get(0).audios.add(mine);
        }
        // Me tab → my page → works: my audio, its menu, delete.
        main.findViewById(R.id.main_tab8).performClick();
        JobTaps.pause();
        StartApp.<View>waitFor(() -> main.findViewById(R.id.me_avatar)).performClick();
        Intent intent = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        UserActivity page = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        JobTaps.pause();
        JobTaps.click(page.getWindow().getDecorView(), page.getString(R.string.tab_works));
        View works = StartApp.waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UserAudioWorksFragment).findFirst().map(Fragment::getView).orElse(null));
        View row = JobTaps.row(works, "My whispers");
        // Works lists only the listener's own audio, not the other seeded tracks.
        assertFalse(StartApp.texts(works).contains("Rain at night"));
        JobTaps.pause();
        row.findViewById(R.id.iv_menu_more).performClick();
        Dialog menu = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        JobTaps.pause();
        // Delete is the menu's last row: scroll down to it.
        RecyclerView items = menu.findViewById(R.id.rv_list);
        // The list only has views for rows on screen, so it is scrolled to the last row before
        // that row's label is clicked.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        JobTaps.click(menu.getWindow().getDecorView(), "删除");
        StartApp.waitFor(() -> !StartApp.texts(works).contains("My whispers"));
        synchronized (backend.state) {
            // The delete reaches the server: the track is gone from its category.
            assertFalse(backend.state.audioCategories.get(0).audios.contains(mine));
        }
    }

    @Test
    public void downloadAnAudio() throws Exception {
        MusicPlayerActivity player = openPlayer("Rain at night");
        State.Audio audio = audio("Rain at night");

        // Without the storage permission nothing is downloaded.
        JobTaps.pause();
        player.findViewById(R.id.tv_download).performClick();
        // Without storage permission the app only asks for it; nothing is downloaded and the
        // server's count stays unchanged.
        StartApp.waitFor(() -> player.getString(R.string.please_authorize_relevant_permissions_and_try_again)
                .equals(ShadowToast.getTextOfLatestToast()));

        // With it (and reading, which the system grants with it), the track's file comes from the
        // server into the app's audio folder; the downloader checks the network permission, which
        // the system grants at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        // The device has room for it (the host reports no free space unless told).
        ShadowStatFs.registerStats(new File(CacheDirs.getAsmrDir()), 1000, 1000, 1000);
        JobTaps.pause();
        player.findViewById(R.id.tv_download).performClick();
        File file = new File(CacheDirs.getAsmrDir() + audio.id + ".mp3");
        // Waits for the full length, not just for the file to exist, so a half-written file keeps
        // the wait going.
        StartApp.waitFor(() -> file.length() == 417 * 38);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        // The finished download is counted on the server.
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return audio.downloads == 1;
            }
        });

        // The downloads screen lists it (only a Me page no tab shows opens it: started by Intent).
        ASMRDownloadActivity downloads = Robolectric.buildActivity(ASMRDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ASMRDownloadActivity.class)).setup().get();
        StartApp.waitFor(() -> StartApp.texts(downloads.getWindow().getDecorView()).contains("Rain at night"));
    }

    @Test
    public void playRecordsAndClearing() {
        synchronized (backend.state) {
            // Played a minute ago and just now, so the list puts "The old lighthouse" first.
            audio("Rain at night").playedBy.put(me.userId, System.currentTimeMillis() - 60_000);
            audio("The old lighthouse").playedBy.put(me.userId, System.currentTimeMillis());
        }
        // No screen of the app opens the play records: started by Intent, as the host would.
        AudioRecordActivity records = Robolectric.buildActivity(AudioRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioRecordActivity.class)).setup().get();
        View list = records.findViewById(R.id.rv_list);
        StartApp.waitFor(() -> StartApp.texts(list).contains("The old lighthouse"));
        ((RecyclerView) list).scrollToPosition(2);
        StartApp.waitFor(() -> StartApp.texts(list).contains("Rain at night"));

        // A record plays again.
        Intent play = JobTaps.tap(records, list, "Rain at night");
        assertEquals(MusicPlayerActivity.class.getName(), play.getComponent().getClassName());

        // Clearing asks first, then the server forgets them and the list empties.
        JobTaps.pause();
        records.findViewById(R.id.iv_clear).performClick();
        Dialog confirm = StartApp.shownDialog(MainDialog.class);
        JobTaps.pause();
        confirm.findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> !StartApp.texts(list).contains("Rain at night"));
        synchronized (backend.state) {
            assertFalse(audio("Rain at night").playedBy.containsKey(me.userId));
        }

        // With nothing left, clearing asks nothing.
        JobTaps.pause();
        records.findViewById(R.id.iv_clear).performClick();
        JobTaps.pause();
        // With no records left, no new dialog is shown: the latest dialog is still the earlier
        // confirm.
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
    }

    // ---- helpers ----

    /** Opens the player by tapping the audio on the home tab, as a listener does. */
    private MusicPlayerActivity openPlayer(String title) {
        // The host binds no service by itself: the player's bind reaches the app's MusicService.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Makes bindService for MusicService hand back this service's binder, so the player gets a
        // working connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(new Intent()));
        // Taps the title on the home tab, which starts the player with that audio in its intent.
        Intent intent = JobTaps.tap(main, main.findViewById(R.id.main_frame), title);
        assertEquals(MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        // The play info from the server: the card shows the author's live room.
        String card;
        synchronized (backend.state) {
            // Reads the author's room name under the lock; the player card shows it once the play
            // info has arrived, which the wait below relies on.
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

    /**
     * Searches every category under the lock and returns the first track whose title matches.
     */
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
        // An unknown title fails the test with its name, instead of handing back null for a later
        // line to trip over.
        throw new AssertionError("No audio " + title);
    }
}
