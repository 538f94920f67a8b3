/*
 * Robolectric tests that drive the app as a guest against a local backend server started for each
 * test, checking that what the screens show or start matches the server's State. setUp starts the
 * server, empties the youth-mode password and logs out. Tests that need extra data add it to state
 * under its lock before the app launches. The helpers find shown views by their exact text and tap
 * them only after a real-time pause and a main-looper round. tearDown drains the main looper and
 * then stops the server.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornera.app.StartApp;
import com.dornera.app.activity.LauncherActivity;
import com.dornera.app.activity.LoginActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.RelaAndBroadWallActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.activity.YouthModeActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.RoomChatChildFragment;
import com.dornera.app.global.AppEngine;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.SpUtils;
import backend.BackendServer;
import backend.State;
import x.lib.eventbus.XEvent;

/** The start, the main tabs and what the home tab (with its party rooms page) opens, as a guest. */
@RunWith(FreshAppRunner.class)
public class StartJobsTest {

    /**
     * The server for this test only; its baseUrl is where the app's requests are pointed.
     */
    private BackendServer backend;
    /**
     * The server's data. Every read or edit here holds its lock, as roomNames and the set-up
     * blocks do.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        // Each test starts with an empty youth-mode password;
        // launchWithYouthModeOpensYouthModeInsteadOfMain sets a non-empty one before its launch.
        SpUtils.put(RuntimeEnvironment.getApplication(), "YOUTH_MODE_PWD", "");
        // Drops any logged-in user from the local database, so openEntryLinks can expect the login
        // page for the wallet.
        GreenDaoManager.getInstance().loginOut();
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife's click guard opens again there); the
        // next test's main looper starts empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the idle above, so callbacks run there still reach a live server.
        backend.stop();
    }

    /** The shown views under the root whose own text is the given one. */
    private static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        // A null root, or an INVISIBLE or GONE one, gives an empty list, so texts on hidden pages
        // never match.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // The text is trimmed and must match exactly: " Music " matches "Music", but "Music room"
        // does not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            found.add(root);
        }
        // Children are searched depth-first in child order, so get(0) in tapText is the first
        // match in that order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** A user's tap on the text: it reaches the nearest view that takes clicks. */
    private static void tapText(View root, String text) throws InterruptedException {
        // StartApp.waitFor retries until the lambda gives a non-null value, here the first
        // matching view.
        View view = StartApp.waitFor(() -> withText(root, text).isEmpty() ? null : withText(root, text).get(0));
        // Climbs to the nearest ancestor with a click listener, so a tap on a label inside a row
        // reaches the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Real time passes before the looper round below; tap uses the same 600 ms pause.
        Thread.sleep(600);
        // ButterKnife's click guard opens again on the main looper's next round.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick calls the listener directly on the test thread, with no touch events.
        view.performClick();
    }

    private static void tapEntry(RecyclerView entries, int position) throws InterruptedException {
        // The adapter must hold position + 1 items first; position 2 needs 3 entries.
        StartApp.waitFor(() -> entries.getAdapter().getItemCount() > position);
        entries.scrollToPosition(position);
        // The view holder stays null until the row is laid out after the scroll, so the lookup is
        // retried.
        View item = StartApp.waitFor(() -> entries.findViewHolderForAdapterPosition(position) == null
                ? null : entries.findViewHolderForAdapterPosition(position).itemView);
        tap(item);
    }

    private static void waitForTexts(View root, List<String> wanted) {
        try {
            // Order and extra texts don't matter. An empty wanted list passes at once.
            StartApp.waitFor(() -> StartApp.texts(root).containsAll(wanted));
        } catch (AssertionError e) {
            // The timeout stays as the cause, and the message adds what was actually on screen.
            throw new AssertionError("Wanted " + wanted + ", shown " + StartApp.texts(root), e);
        }
    }

    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        // ButterKnife's click guard opens again on the main looper's next round.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static List<String> shown(MainActivity main) {
        // Only the texts under main_frame count, not those of dialogs or the rest of the window.
        return StartApp.texts(main.findViewById(R.id.main_frame));
    }

    private List<String> roomNames(String categoryId) {
        List<String> names = new ArrayList<>();
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                // A null category collects every room's name. A non-null one keeps only rooms
                // whose categoryId equals it.
                if (categoryId == null || categoryId.equals(room.categoryId)) {
                    names.add(room.roomName);
                }
            }
        }
        return names;
    }

    @Test
    public void launchWithYouthModeOpensYouthModeInsteadOfMain() throws Exception {
        // Set before the launcher is built, so the launcher reads the password during this start.
        SpUtils.put(RuntimeEnvironment.getApplication(), "YOUTH_MODE_PWD", "1234");
        // LauncherActivity is built by hand here rather than through StartApp.launch. These four
        // steps point the API at the local server, load the engine, clear ApiClient.retrofit and
        // make every media player report 1000 ms with no preparing delay.
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        ApiClient.retrofit = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog agreement = StartApp.shownDialog(MainDialog.class);
        // The agreement dialog must be confirmed before the launcher starts anything.
        agreement.findViewById(R.id.dialog_main_confirm_button).performClick();
        Intent next = StartApp.waitFor(() -> shadowOf(launcher).getNextStartedActivity());
        assertEquals(YouthModeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The launch ad: the skip label shows once the ad is there and counts down; a tap on it opens
     * the main screen once, and the countdown left behind opens nothing more. The next start shows
     * the static splash alone, without the intro video's area.
     */
    @Test
    public void skipTheLaunchAd() throws Exception {
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        ApiClient.retrofit = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View skip = launcher.findViewById(R.id.activity_launcher_time);
        // The skip label stays hidden until the agreement is confirmed and the ad shows.
        assertEquals(View.GONE, skip.getVisibility());
        StartApp.shownDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        // The first label the countdown shows is "3s " followed by the skip string.
        String label = "3s " + launcher.getString(R.string.skip);
        StartApp.waitFor(() -> skip.isShown() && label.equals(((TextView) skip).getText().toString()));
        // The intro video's surface stays gone while the ad shows.
        assertEquals(View.GONE, launcher.findViewById(R.id.activity_launcher_surface).getVisibility());

        tap(skip);
        // getNextStartedActivity removes the intent it returns, so the null check after the
        // countdown sees only starts made after this tap.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Past the end of the countdown (two one-second ticks after the ad showed).
        Thread.sleep(2500);
        // Runs the countdown callbacks that are due by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());

        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // On the second start, the static background shows and the video surface stays gone.
        assertEquals(View.VISIBLE, again.findViewById(R.id.activity_launcher_bg).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.activity_launcher_surface).getVisibility());
    }

    @Test
    public void navigateMainTabs() throws Exception {
        MainActivity main = StartApp.launch(backend);

        // The feed square.
        tap(main.findViewById(R.id.main_tab6));
        // line_pager is null until the feed fragment is added, hence the null check before
        // isShown.
        StartApp.waitFor(() -> main.findViewById(R.id.line_pager) != null && main.findViewById(R.id.line_pager).isShown());

        tap(main.findViewById(R.id.main_tab8));
        StartApp.waitFor(() -> main.findViewById(R.id.me_setting) != null
                && main.findViewById(R.id.me_setting).isShown());

        // Another screen asks for the home tab back.
        EventBus.getDefault().post(new XEvent(Constants.EventType.SWITCH_TAN_HOME, null));
        // This greeting text is how the home tab is recognised as shown.
        StartApp.waitFor(() -> shown(main).contains("Welcome to the voice rooms"));
        // MeFragment is found by its simple class name; the test passes if it is absent or hidden.
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("MeFragment")).findFirst().orElse(null);
        assertTrue(me == null || me.isHidden());
    }

    @Test
    public void browseHomeHall() throws Exception {
        MainActivity main = StartApp.launch(backend);
        RecyclerView entries = main.findViewById(R.id.chat_hall_entry);
        // The hall's entry list must hold exactly as many items as the server has entrances.
        StartApp.waitFor(() -> shown(main).contains("Welcome to the voice rooms")
                && entries.getAdapter().getItemCount() == state.entrances.size());
        // The meet-heart list holds the dating rooms.
        waitForTexts(main.findViewById(R.id.main_frame), roomNames("c2"));
    }

    @Test
    public void openEntryLinks() throws Exception {
        // Added under the lock before launch, so the app's first entrance request already sees it.
        synchronized (state) {
            State.Entrance events = new State.Entrance();
            events.entranceName = "Events";
            // Action type 101 with an h5Url is the kind the test expects to open WebViewActivity
            // with that URL.
            events.actionType = 101;
            events.h5Url = state.baseUrl + "h5/events";
            events.bcImage = state.media("entry_events.png");
            state.entrances.add(events);
        }
        MainActivity main = StartApp.launch(backend);

        // A web link opens the page (the entries show as images: Wallet, Hot room, Events).
        RecyclerView entries = main.findViewById(R.id.chat_hall_entry);
        // Events was appended last, so it sits at index 2 after Wallet and Hot room.
        tapEntry(entries, 2);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/events", web.getStringExtra("url"));

        // The wallet needs a login: a guest gets the login page, not the wallet.
        tapEntry(entries, 0);
        // Waited for, since the login page may be started after the tap returns.
        Intent next = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void browsePartyRoomsByCategory() throws Exception {
        // The Music category has a banner of its own (party list position 102).
        State.Banner banner = new State.Banner();
        banner.bannerId = "b102";
        // Party-list position 102 ties the banner to the Music category's page through categoryId
        // c3.
        banner.position = 102;
        banner.categoryId = "c3";
        backend.state.banners.add(banner);
        MainActivity main = StartApp.launch(backend);
        // The home tab's second page lists the party rooms by category.
        tapText(main.findViewById(R.id.main_frame), main.getString(R.string.tab_chat));
        // The party page is a child fragment of a top-level fragment, so each top-level fragment's
        // children are searched.
        View party = StartApp.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof RoomChatChildFragment).map(Fragment::getView).findFirst().orElse(null));
        tapText(party, "Music");
        // The category pager selects the Music page. The host draws nothing, so the pager's smooth
        // scroll never moves: the page is read where it sits, not where the pager is scrolled.
        ViewPager categories = party.findViewById(R.id.main_pager);
        try {
            StartApp.waitFor(() -> {
                View page = currentPage(categories);
                // The page must show every c3 room and none of the c1 rooms. Pages that sit side
                // by side would otherwise pass too.
                return page != null && StartApp.texts(page).containsAll(roomNames("c3"))
                        && roomNames("c1").stream().noneMatch(StartApp.texts(page)::contains);
            });
        } catch (AssertionError e) {
            throw new AssertionError("Page " + categories.getCurrentItem() + " shows "
                    + StartApp.texts(currentPage(categories)), e);
        }
        // Its page shows the Music banner.
        StartApp.waitFor(() -> party.findViewById(R.id.room_list_banner).getVisibility() == View.VISIBLE);
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // With a pager width of 1080 and item 2, the page that counts is the child whose left
            // edge is at 2160.
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void viewPlatformRankings() throws Exception {
        synchronized (state) {
            // The dialog's url becomes this address plus "?roomId=0", as the assertion below
            // expects.
            state.rtcRankUrl = state.baseUrl + "h5/rank";
        }
        MainActivity main = StartApp.launch(backend);
        View rank = StartApp.waitFor(() -> main.findViewById(R.id.search_iv_filter));
        assertEquals(View.VISIBLE, rank.getVisibility());
        tap(rank);
        // PigWebDialog is looked for among child fragments first, then top-level ones. The orElse
        // argument is computed on every try but is used only when the first search finds nothing.
        PigWebDialog dialog = StartApp.waitFor(() -> (PigWebDialog) main.getSupportFragmentManager().getFragments()
                .stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof PigWebDialog).findFirst()
                .orElse(main.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof PigWebDialog).findFirst().orElse(null)));
        assertEquals(backend.baseUrl() + "h5/rank?roomId=0", dialog.getArguments().getString("url"));
    }

    @Test
    public void relationshipAndBroadcastWalls() throws Exception {
        synchronized (state) {
            // Two users linked by one watch-wall entry. Their names and the watch name are the
            // texts expected on the wall screen.
            State.User ann = state.addUser("", null);
            ann.userName = "Ann";
            State.User bob = state.addUser("", null);
            bob.userName = "Bob";
            State.WallEntry guard = new State.WallEntry();
            guard.userId = ann.userId;
            guard.targetUserId = bob.userId;
            guard.watchName = "Guardian";
            guard.value = 520;
            guard.time = System.currentTimeMillis();
            state.watchWall.add(guard);
        }
        MainActivity main = StartApp.launch(backend);
        tap(main.findViewById(R.id.home_rank));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RelaAndBroadWallActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the screen is built from the same intent.
        RelaAndBroadWallActivity walls = Robolectric.buildActivity(RelaAndBroadWallActivity.class, intent).setup().get();
        View content = walls.getWindow().getDecorView();
        // The decor view covers the whole window, not just the content frame.
        StartApp.waitFor(() -> StartApp.texts(content).containsAll(Arrays.asList("Ann", "Bob", "Guardian")));
    }
}
