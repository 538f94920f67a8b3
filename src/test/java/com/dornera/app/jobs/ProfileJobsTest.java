/*
 * Exercises the profile and social-graph screens as a logged-in user against a test backend,
 * mostly without the main screen. setUp points the app's API at the backend's URL, clears the
 * cached ApiClient.retrofit, creates "Me" and a second user, stores a login as the login screen
 * would, and builds a bare host Activity. Tests start screens from host or from one another. They
 * take the Intent the app started with shadowOf(...).getNextStartedActivity, build that activity
 * with Robolectric, drive it with tap and text searches, and then verify both the screen and the
 * backend State under its lock. Only editIntro launches the full app.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornera.app.StartApp;
import com.dornera.app.activity.BlackActivity;
import com.dornera.app.activity.ComplexSearchActivity;
import com.dornera.app.activity.FansFollowActivity;
import com.dornera.app.activity.InputDataActivity;
import com.dornera.app.activity.IntroActivity;
import com.dornera.app.activity.IntimacyActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.NickActivity;
import com.dornera.app.activity.QuestionAndActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.SocialActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserSetActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.global.AppEngine;
import com.laylib.security.lib.SecurityLib;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.State;

/** Profile and social graph, run against the backend stand-in as a logged-in user. */
@RunWith(FreshAppRunner.class)
public class ProfileJobsTest {

    private BackendServer backend;
    private State state;
    private State.User me;
    private State.User other;
    /** The screen the app's own callers start from. */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        // The base URL property is set before AppEngine.load, and the cached Retrofit client is
        // cleared after it, so this test's calls go to this test's backend.
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        ApiClient.retrofit = null;
        // Users are created under the state lock because the backend reads the same State.
        synchronized (state) {
            me = state.addUser("1", "5550001");
            me.userName = "Me";
            other = state.addUser("1", "5550002");
            other.userName = "Lily";
            other.userSign = "Hello there";
            other.userAge = 22;
        }
        // Runs before any screen is built, so the first screen already finds the session token and
        // the stored user.
        logIn(me);
        // A plain Activity with no layout. It serves only as the Context that starts screens, and
        // follow reads the intents it started.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** What the login screen stores on a successful login: the session token and the user. */
    private void logIn(State.User user) {
        String token;
        synchronized (state) {
            token = state.openSession(user);
        }
        // Puts the token in SecurityLib.instance, which signs the app's calls with this session.
        SecurityLib.instance.setToken(token);
        User stored = new User();
        stored.setUserId(user.userId);
        stored.setToken(token);
        stored.setImToken(user.imToken);
        // What the main screen's user load then stores.
        stored.setNickName(user.userName);
        stored.setAvatar(user.userAvatar);
        GreenDaoManager.getInstance().updateLastLogin(stored);
    }

    /** Starts the activity the app has just asked for. */
    private <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call reads the next screen host
        // started. A screen started by another activity must be read from that activity's shadow
        // instead, as several tests do. A wrong class fails the assertEquals.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private UserActivity openProfile(String userId) {
        UserActivity.launchUserActivity(host, userId);
        UserActivity profile = follow(UserActivity.class);
        // Any text in the name field means the profile load has answered.
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).size() > 0);
        return profile;
    }

    @Test
    public void viewUserProfile() {
        synchronized (state) {
            // Me following her gives her one fan, the count her fans field must show.
            state.follows.add(new State.Follow(me.userId, other.userId, 1));
        }
        UserActivity profile = openProfile(other.userId);
        assertEquals("Lily", StartApp.texts(profile.findViewById(R.id.user_name)).get(0));
        assertTrue(StartApp.texts(profile.findViewById(R.id.user_intro)).get(0).contains("Hello there"));
        assertTrue(StartApp.texts(profile.findViewById(R.id.user_fans)).toString().contains("1"));
    }

    @Test
    public void followUser() {
        UserActivity profile = openProfile(other.userId);
        profile.findViewById(R.id.user_add_focus).performClick();
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.follows(me.userId, other.userId);
            }
        });
        // Once she is followed, the same button's label turns into the user_gift text.
        StartApp.waitFor(() -> profile.getString(R.string.user_gift)
                .equals(StartApp.texts(profile.findViewById(R.id.user_add_focus_txt)).get(0)));
    }

    /** Waits past the app's double-tap guard (500 ms of real time), then taps the view. */
    private static void tap(View view) {
        try {
            // 600 ms is longer than the 500 ms guard, so two taps in a row both register.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The shown view under root whose text is the given text. */
    private static View withText(View root, String text) {
        // Null and non-visible subtrees are skipped, so a hidden view with the same text never
        // matches. The search is depth-first and returns the first match in child order.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        // Only the rows the RecyclerView has laid out as children are searched. A row scrolled out
        // of view is not found, and the call fails with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The page view the pager has selected. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With no page margin, ViewPager places page i at left i × width. The selected page is
            // therefore the child at currentItem × width: at width 480 and item 2, the child at
            // left 960. The method returns null when that page is not laid out.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the more-menu of a profile and picks the option with the given text. */
    private static void pickMoreOption(UserActivity profile, String option) {
        tap(profile.findViewById(R.id.user_more));
        // The more menu shows as a dialog, so it is the latest dialog.
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        // Fails with the option's text when the menu does not offer it.
        assertTrue("menu offers " + option, row != null);
        tap(row);
    }

    @Test
    public void manageBlockList() {
        UserActivity profile = openProfile(other.userId);
        pickMoreOption(profile, profile.getString(R.string.blacklist));
        StartApp.waitFor(() -> {
            synchronized (state) {
                // block returns non-null once the server has recorded the block.
                return state.block(me.userId, other.userId) != null;
            }
        });

        // Settings → block list: the blocked user is listed; unblocking drops the row.
        host.startActivity(new Intent(host, BlackActivity.class));
        BlackActivity black = follow(BlackActivity.class);
        RecyclerView list = black.findViewById(R.id.common_recycler);
        StartApp.waitFor(() -> StartApp.texts(list).contains("Lily"));
        // The first row is the only blocked user.
        tap(list.getChildAt(0).findViewById(R.id.item_black_out));
        StartApp.waitFor(() -> !StartApp.texts(list).contains("Lily"));
        synchronized (state) {
            assertTrue(state.blocks.isEmpty());
        }
    }

    @Test
    public void seeFollowsAndFans() {
        State.User fan;
        synchronized (state) {
            // The graph: Me follows her, the fan follows Me, and she follows Sam. So Me's follow
            // list holds only her and Me's fans list holds only the fan.
            fan = state.addUser("1", "5550003");
            fan.userName = "Rose";
            state.follows.add(new State.Follow(me.userId, other.userId, 1));
            state.follows.add(new State.Follow(fan.userId, me.userId, 2));
            State.User sam = state.addUser("1", "5550004");
            sam.userName = "Sam";
            state.follows.add(new State.Follow(other.userId, sam.userId, 3));
        }
        // The recommended users (SocialActivity: no screen opens it now, started by Intent as the
        // host would), the most followed first.
        host.startActivity(new Intent(host, SocialActivity.class));
        SocialActivity social = follow(SocialActivity.class);
        // Passing false switches the page at once, with no scroll animation to wait for.
        social.mViewPager.setCurrentItem(2, false);
        StartApp.waitFor(() -> StartApp.texts(social.mViewPager).contains("Sam"));

        // As the Me tab's follow and fans counters open it.
        host.startActivity(new Intent(host, FansFollowActivity.class).putExtra("type", 0));
        FansFollowActivity follows = follow(FansFollowActivity.class);
        StartApp.waitFor(() -> StartApp.texts(follows.getWindow().getDecorView()).contains("Lily"));
        assertFalse(StartApp.texts(follows.getWindow().getDecorView()).contains("Rose"));

        // The fans counter on my own profile.
        UserActivity profile = openProfile(me.userId);
        tap(profile.findViewById(R.id.user_fans));
        // The counter starts the fans screen from the profile, so the intent is read from the
        // profile's shadow, not from host.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(FansFollowActivity.class.getName(), next.getComponent().getClassName());
        FansFollowActivity fans = Robolectric.buildActivity(FansFollowActivity.class, next).setup().get();
        StartApp.waitFor(() -> StartApp.texts(fans.getWindow().getDecorView()).contains("Rose"));
        assertFalse(StartApp.texts(fans.getWindow().getDecorView()).contains("Lily"));

        // Follow back from the fans list.
        View roseRow = withText(fans.getWindow().getDecorView(), "Rose");
        // Climbs from the name view up to the RecyclerView's direct child, the whole row, where
        // the follow-back button lives.
        while (!(roseRow.getParent() instanceof RecyclerView)) {
            roseRow = (View) roseRow.getParent();
        }
        tap(roseRow.findViewById(R.id.ll_status));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.follows(me.userId, fan.userId);
            }
        });
    }

    @Test
    public void editExtendedProfileItem() {
        synchronized (state) {
            State.ProfileItem job = new State.ProfileItem();
            job.itemKey = "job";
            job.itemName = "Occupation";
            job.itemType = 3;
            state.profileItems.add(job);
        }
        // As my profile's edit button opens it: the free-text item opens the input screen.
        host.startActivity(new Intent(host, UserSetActivity.class));
        UserSetActivity set = follow(UserSetActivity.class);
        StartApp.waitFor(() -> withText(set.getWindow().getDecorView(), "Nickname"));
        // waitFor repeats the lambda, tapping the item's text each round. It stops once an
        // activity has been started. peekNextStartedActivity leaves that intent queued for
        // getNextStartedActivity below.
        StartApp.waitFor(() -> {
            // The list shows its first rows: scrolled down until the item shows, then tapped.
            RoomFlow.tapText(set.getWindow().getDecorView(), "Occupation");
            return shadowOf(set).peekNextStartedActivity();
        });
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(InputDataActivity.class.getName(), next.getComponent().getClassName());
        InputDataActivity input = Robolectric.buildActivity(InputDataActivity.class, next).setup().get();
        // Padded with spaces, so the saved "Pilot" shows the value is trimmed before it is sent.
        input.mEditText.setText(" Pilot ");
        tap(input.toolbar.mTvEdit);
        // The input screen finishes once the save has answered, so the state can be checked after
        // this wait.
        StartApp.waitFor(input::isFinishing);
        synchronized (state) {
            assertEquals("Pilot", me.profileData.get("job"));
        }
    }

    /**
     * From my profile's settings (Me tab, my profile, its more button): the intro editor saves the
     * text the profile shows as the intro; a picked country, then a city of China, is where the
     * server places me, which the Me tab shows once reloaded.
     */
    @Test
    public void editIntro() throws Exception {
        // The only test that launches the full app, because the Me tab and its city text live on
        // the main screen.
        MainActivity main = StartApp.launch(backend);
        UserActivity profile = LoggedIn.fromMeTab(main, R.id.me_info, UserActivity.class);
        tap(StartApp.waitFor(() -> profile.findViewById(R.id.user_more)));
        UserSetActivity set = LoggedIn.next(profile, UserSetActivity.class);
        tap(set.findViewById(R.id.intro_edit));
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        intro.mEditText.setText("I sing at night");
        tap(intro.toolbar.mTvEdit);
        StartApp.waitFor(intro::isFinishing);
        synchronized (state) {
            assertEquals("I sing at night", me.userSign);
        }

        // The country picker is built from countryList, so the list must be loaded before the
        // country row is tapped.
        StartApp.waitFor(() -> !set.countryList.isEmpty());
        tap(set.findViewById(R.id.set_country));
        // The country picker offers one column. Row 1 is picked, and for that country the city row
        // stays hidden.
        assertEquals(Arrays.asList("[China, United States]"), pick(1));
        assertEquals(View.GONE, set.findViewById(R.id.set_city).getVisibility());
        TextView city = main.findViewById(R.id.me_city);
        // The wait confirms the pick reached the server before the Me tab is refreshed to show it.
        StartApp.waitFor(() -> pickedPlace().equals("2/"));
        ((SmartRefreshLayout) main.findViewById(R.id.me_refresh)).autoRefresh();
        StartApp.waitFor(() -> "United States".contentEquals(city.getText()));

        tap(set.findViewById(R.id.set_country));
        pick(0);
        // Picking row 0 makes the city row visible.
        assertEquals(View.VISIBLE, set.findViewById(R.id.set_city).getVisibility());
        tap(set.findViewById(R.id.set_city));
        // The city picker has two columns. It is turned to the first row of the first column and
        // the second row of the second, and the assert pins what each column offered.
        assertEquals(Arrays.asList("[Guangdong, Zhejiang, Sichuan, Beijing]", "[Guangzhou, Shenzhen, Zhuhai]"), pick(0, 1));
        StartApp.waitFor(() -> pickedPlace().equals("1/440300"));
        ((SmartRefreshLayout) main.findViewById(R.id.me_refresh)).autoRefresh();
        StartApp.waitFor(() -> "Shenzhen".contentEquals(city.getText()));
    }

    /** The country and city the server holds for me, as "countryId/areaId". */
    private String pickedPlace() {
        synchronized (state) {
            return me.pickedCountryId + "/" + me.areaId;
        }
    }

    /** Turns the shown picker's columns to the rows and confirms; gives the rows each column offered. */
    private static List<String> pick(int... rows) {
        // Waits for a showing dialog that holds visible wheel columns, and takes the first such
        // dialog.
        Dialog picker = StartApp.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && !columns(dialog.getWindow().getDecorView()).isEmpty()).findFirst().orElse(null));
        List<NumberPicker> columns = columns(picker.getWindow().getDecorView());
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // Column i's displayed values are recorded and then it is set to rows[i]. Columns
            // beyond rows.length keep their value, and more rows than columns fails on
            // columns.get.
            offered.add(Arrays.toString(columns.get(i).getDisplayedValues()));
            columns.get(i).setValue(rows[i]);
        }
        // Confirms with the platform's OK label.
        tap(withText(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)));
        return offered;
    }

    /** The shown wheel columns under the view. */
    static List<NumberPicker> columns(View view) {
        List<NumberPicker> columns = new ArrayList<>();
        // Only visible pickers count, so a hidden column is left out. The recursion does not look
        // inside a NumberPicker it has found.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            columns.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                columns.addAll(columns(((ViewGroup) view).getChildAt(i)));
            }
        }
        return columns;
    }

    /**
     * A question of the profile's Q&A group: answered in its editor (an empty answer is refused
     * first), then deleted from the editor opened again.
     */
    @Test
    public void answerAndDeleteAProfileQuestion() {
        host.startActivity(new Intent(host, UserSetActivity.class));
        UserSetActivity set = follow(UserSetActivity.class);
        QuestionAndActivity editor = openQuestion(set);
        // Saving with no answer is refused with this toast, and the editor stays open.
        tap(editor.toolBar.mTvEdit);
        assertEquals(editor.getString(R.string.please_perfect_qa), ShadowToast.getTextOfLatestToast());
        // Waits until the editor lays out its single answer row.
        EditText answer = StartApp.waitFor(() -> editor.mRecyclerView.getChildCount() == 1
                ? (EditText) editor.mRecyclerView.getChildAt(0).findViewById(R.id.edt_conent) : null);
        // The surrounding spaces check that the saved answer is trimmed.
        answer.setText(" Old cartoons ");
        tap(editor.toolBar.mTvEdit);
        StartApp.waitFor(editor::isFinishing);
        synchronized (state) {
            assertEquals("Old cartoons", me.answers.get(0).answer);
        }

        // The settings list, loaded again, holds the answer, which its editor shows and deletes.
        UserSetActivity again = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        QuestionAndActivity delete = openQuestion(again);
        View row = StartApp.waitFor(() -> delete.mRecyclerView.getChildCount() == 1 ? delete.mRecyclerView.getChildAt(0) : null);
        assertEquals("Old cartoons", ((EditText) row.findViewById(R.id.edt_conent)).getText().toString());
        // Deleting the answer closes the editor, and the wait below relies on that.
        tap(row.findViewById(R.id.iv_delete));
        StartApp.waitFor(delete::isFinishing);
        synchronized (state) {
            assertTrue(me.answers.isEmpty());
        }
    }

    /** Taps the first profile question in the settings list and builds the editor it opens. */
    private static QuestionAndActivity openQuestion(UserSetActivity set) {
        StartApp.waitFor(() -> withText(set.getWindow().getDecorView(), "Nickname"));
        // The same tap-until-started retry as editExtendedProfileItem, here for the first profile
        // question.
        StartApp.waitFor(() -> {
            RoomFlow.tapText(set.getWindow().getDecorView(), "What makes you laugh?");
            return shadowOf(set).peekNextStartedActivity();
        });
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(QuestionAndActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QuestionAndActivity.class, next).setup().get();
    }

    @Test
    public void viewIntimacyRanking() {
        synchronized (state) {
            State.User rose = state.addUser("1", "5550003");
            rose.userName = "Rose";
            state.addIntimacy(other.userId, rose.userId, 300);
        }
        // Her profile's guard row (no guards yet) opens her intimacy page.
        UserActivity profile = openProfile(other.userId);
        // With no guards, the guard list shows its empty layout, and that view is the tappable
        // row.
        tap(profile.guardAdapter.getEmptyLayout());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(IntimacyActivity.class.getName(), next.getComponent().getClassName());
        IntimacyActivity intimacy = Robolectric.buildActivity(IntimacyActivity.class, next).setup().get();
        // Rose ranks with her intimacy; I am not on the list, shown in my own row.
        View page = intimacy.getWindow().getDecorView();
        StartApp.waitFor(() -> StartApp.texts(intimacy.findViewById(R.id.recycler_view_companion)).contains("Rose"));
        assertTrue(StartApp.texts(intimacy.findViewById(R.id.recycler_view_companion)).toString().contains("300"));
        // Me has no intimacy with her, so my own row names me as not on the list.
        StartApp.waitFor(() -> "Me".contentEquals(intimacy.mTvNotOnName.getText()));
        assertEquals(intimacy.getString(R.string.not_on_the_list), intimacy.mTvMineNum.getText().toString());
        assertTrue(StartApp.texts(page).contains(intimacy.getString(R.string.couple_not)));
    }

    @Test
    public void reportUserNeedsAScreenshot() {
        UserActivity profile = openProfile(other.userId);
        pickMoreOption(profile, profile.getString(R.string.report));
        ReportActivity report = follow(ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.report_recycler);
        StartApp.waitFor(() -> StartApp.texts(reasons).contains("Harassment"));
        // A reason is picked and text is filled in, so the missing screenshot is the only thing
        // that blocks the report.
        tap(row(reasons, "Harassment"));
        ((EditText) report.findViewById(R.id.report_edit)).setText("Rude words in my room");
        tap(report.findViewById(R.id.report_commit));
        // Without a screenshot the report is not sent.
        StartApp.waitFor(() -> report.getString(R.string.please_select_picture).equals(ShadowToast.getTextOfLatestToast()));
        // A refused report leaves the screen open, and nothing reaches the server.
        assertFalse(report.isFinishing());
        synchronized (state) {
            assertTrue(state.reports.isEmpty());
        }
    }

    @Test
    public void searchUsers() {
        ComplexSearchActivity.start(host);
        ComplexSearchActivity search = follow(ComplexSearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("Lil");
        // Triggers the search the way the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The comprehensive tab lists her among its users.
        ViewPager pager = search.findViewById(R.id.vp_search_result);
        StartApp.waitFor(() -> StartApp.texts(page(pager)).contains("Lily"));
        // The users tab lists the users whose names hold the keyword.
        View usersTab = StartApp.waitFor(() -> withText(search.findViewById(R.id.tabs), search.getString(R.string.search_user)));
        // The tab's label may not take clicks itself, so this climbs to the nearest ancestor that
        // has a click listener.
        while (!usersTab.hasOnClickListeners()) {
            usersTab = (View) usersTab.getParent();
        }
        tap(usersTab);
        // The users tab is page 2 of the result pager.
        assertEquals(2, pager.getCurrentItem());
        // The host draws nothing, so the pager's smooth scroll does not move: read the selected page.
        StartApp.waitFor(() -> StartApp.texts(page(pager)).contains("Lily"));
        // The keyword "Lil" does not match Me's own name, so Me is not listed.
        assertFalse(StartApp.texts(page(pager)).contains("Me"));
    }

    @Test
    public void editNickname() {
        // From the profile settings screen, whose name row shows the new name once back.
        host.startActivity(new Intent(host, UserSetActivity.class));
        UserSetActivity set = follow(UserSetActivity.class);
        tap(set.findViewById(R.id.set_nick));
        Intent next = shadowOf(set).getNextStartedActivity();
        NickActivity nick = Robolectric.buildActivity(NickActivity.class, next).setup().get();
        ((EditText) nick.findViewById(R.id.nick_edit)).setText("  New name  ");
        tap(nick.findViewById(R.id.x_toolbar_edit));
        StartApp.waitFor(nick::isFinishing);
        synchronized (state) {
            assertEquals("New name", me.userName);
        }
        // The two screens were built separately, so NickActivity's result is handed to the
        // settings screen by hand before its name row is checked.
        shadowOf(set).receiveResult(next, shadowOf(nick).getResultCode(), null);
        assertEquals("New name", set.nickItem.mTvContent.getText().toString());
    }

    @Test
    public void blankNicknameIsNotSent() {
        // Started for a result, as the settings screen starts it, so the refused save can be seen
        // to leave it open.
        host.startActivityForResult(new Intent(host, NickActivity.class), 2);
        NickActivity nick = follow(NickActivity.class);
        ((EditText) nick.findViewById(R.id.nick_edit)).setText("   ");
        tap(nick.findViewById(R.id.x_toolbar_edit));
        StartApp.waitFor(() -> nick.getString(R.string.please_enter_your_nickname).equals(ShadowToast.getTextOfLatestToast()));
        // A name of only spaces is refused, the screen stays open, and the server keeps "Me".
        assertFalse(nick.isFinishing());
        synchronized (state) {
            assertEquals("Me", me.userName);
        }
    }

    @Test
    public void viewHonorsGiftWall() {
        synchronized (state) {
            // She is given three of gift g1 and owns mount mt1. The honors tab lists both.
            other.received.add(new State.Received("g1", 3, System.currentTimeMillis()));
            other.owned.put("mt1", -1L);
        }
        // The honors tab of her profile: her mounts, then her gift wall, which lists the gifts with
        // how many she got.
        UserActivity.launchUserActivity(host, other.userId, 1);
        UserActivity profile = follow(UserActivity.class);
        RecyclerView honors = StartApp.waitFor(() -> profile.findViewById(R.id.rv_user_honor));
        StartApp.waitFor(() -> StartApp.texts(honors).contains("Cloud"));
        // The gift wall is the honors list's second entry, scrolled into view so that it gets laid
        // out.
        honors.scrollToPosition(1);
        StartApp.waitFor(() -> StartApp.texts(honors).contains("Rose"));
        View rose = withText(honors, "Rose");
        // The count shows beside the gift's name under the same parent.
        assertTrue(StartApp.texts((View) rose.getParent()).contains("3"));
    }
}
