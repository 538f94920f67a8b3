/*
 * Drives the app's social list screens end to end under Robolectric against a local fake backend.
 * Each test seeds backend.state, launches the app, and opens a screen either by tapping or by
 * building the activity from an Intent. It then polls the screen's text until the expected rows
 * appear. Follow taps are checked by polling the backend's follow records, not the UI. setUp
 * starts the backend, logs in and adds Lily before every test, and tearDown stops the backend.
 * Every read or write of backend.state here holds its lock.
 */
package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.fromMeTab;
import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.AttentionNoticeActivity;
import com.dornera.app.activity.FansRankActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.NearTalkActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.VisitorActivity;
import com.dornera.app.fragment.NearFragment;
import com.dornera.app.fragment.VisitorFragment;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import backend.BackendServer;
import backend.State;

/** Visitors, footprints and room history, people nearby, fan ranks and new followers. */
@RunWith(FreshAppRunner.class)
public class SocialListsJobsTest {

    private BackendServer backend;
    private State.User me;
    private State.User lily;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // The logged-in user whose visitors, nearby list, ranks and notices the tests inspect.
        me = LoggedIn.logIn(backend);
        synchronized (backend.state) {
            // Lily is the second user every test relies on; the nearby test expects her number to
            // show a country on her row.
            lily = backend.state.addUser("1", "5550002");
            lily.userName = "Lily";
            lily.userSex = 2;
            lily.userAge = 22;
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The visitors page from the Me tab: who visited me today (and how often), followed from
     * there; the profiles I visited; the rooms I was in.
     */
    @Test
    public void visitorsFootprintsAndRoomHistory() throws Exception {
        String room;
        synchronized (backend.state) {
            State.Visit visit = new State.Visit();
            visit.userId = lily.userId;
            visit.toUserId = me.userId;
            // Stamps the visit with today's date in the same yyyyMMdd form, so it counts among
            // today's visitors.
            visit.day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // This count is what the row shows through visit_me_time_format, checked below with
            // "2".
            visit.times = 2;
            visit.time = System.currentTimeMillis();
            backend.state.visits.add(visit);
            // Takes whichever room the state yields first; next() throws if the state has no
            // rooms.
            State.Room first = backend.state.rooms.values().iterator().next();
            // Entering the room gives me the room history the third tab lists.
            backend.state.enter(me, first);
            room = first.roomName;
        }
        // Launched only after seeding, so the first loads already see the visit and room.
        main = StartApp.launch(backend);
        // I visit Bo's profile.
        State.User bo = named("Bo");
        // Opening Bo's profile is what leaves the footprint on the second tab. Waiting for his
        // name makes sure the profile has loaded before the visitors page opens.
        UserActivity.launchUserActivity(main, bo.userId);
        UserActivity profile = next(main, UserActivity.class);
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).contains("Bo"));

        VisitorActivity visitors = fromMeTab(main, R.id.me_visitor, VisitorActivity.class);
        RecyclerView mine = page(visitors, 0);
        StartApp.waitFor(() -> StartApp.texts(mine).containsAll(Arrays.asList(
                "Lily", main.getString(R.string.visit_me_time_format, "2"))));
        // ll_status in Lily's row is tapped to follow her, and the result is checked in the
        // backend rather than on screen.
        tap(JobTaps.row(mine, "Lily").findViewById(R.id.ll_status));
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return backend.state.follows(me.userId, lily.userId);
            }
        });
        tap(visitors.mTab2);
        RecyclerView footprints = page(visitors, 1);
        StartApp.waitFor(() -> StartApp.texts(footprints).contains("Bo"));
        assertFalse(StartApp.texts(footprints).contains("Lily"));
        tap(visitors.mTab3);
        StartApp.waitFor(() -> StartApp.texts(page(visitors, 2)).contains(room));
    }

    /**
     * Finds the first stored user with that exact name, so Bo and Lin must already exist in the
     * seeded state. get() throws NoSuchElementException if none matches.
     */
    private State.User named(String name) {
        synchronized (backend.state) {
            return backend.state.users.values().stream().filter(u -> u.userName.equals(name)).findFirst().get();
        }
    }

    /** The list of the visitors page at the tab position, once the pager has made it. */
    private static RecyclerView page(VisitorActivity visitors, int position) {
        // The lambda yields null while the pager has not yet made the fragment for that position,
        // and a non-null list once it has.
        return StartApp.waitFor(() -> {
            for (Fragment fragment : visitors.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VisitorFragment && ((VisitorFragment) fragment).position == position) {
                    return ((VisitorFragment) fragment).mRecyclerView;
                }
            }
            return null;
        });
    }

    /**
     * People nearby (NearTalkActivity, which no screen opens now, started by Intent as the host
     * would): without the location permission the page offers the settings; with it, the list
     * shows the users.
     */
    @Test
    public void peopleNearby() throws Exception {
        // Location and GPS are switched on, so the only thing missing at first is the permission.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = StartApp.launch(backend);
        NearTalkActivity near = Robolectric.buildActivity(NearTalkActivity.class, new Intent(main, NearTalkActivity.class)).setup().get();
        // Without ACCESS_FINE_LOCATION the page is expected to show a MainDialog pointing to the
        // settings.
        MainDialog settings = StartApp.shownDialog(MainDialog.class);
        assertTrue(StartApp.texts(settings.getWindow().getDecorView()).contains(main.getString(R.string.go_to_set_tips)));
        settings.dismiss();

        // The permission is granted after the activity is up, so a refresh is started by hand to
        // load the list with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NearFragment list = (NearFragment) near.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        list.fragmentNearRefresh.autoRefresh();
        StartApp.waitFor(() -> StartApp.texts(list.mRecyclerView).contains("Lily"));
        assertFalse(StartApp.texts(list.mRecyclerView).contains("Tester"));
        // Her row says where she is: the country of her number.
        assertTrue(StartApp.texts(list.mRecyclerView).toString().contains("China · "));
    }

    /**
     * A user's fan ranks (FansRankActivity, started by Intent as no screen opens it now): today's
     * givers, the most first; and the new-follower notices (AttentionNoticeActivity, the same),
     * where I follow back.
     */
    @Test
    public void fanRanksAndNewFollowers() throws Exception {
        long now = System.currentTimeMillis();
        State.User bo = named("Bo");
        synchronized (backend.state) {
            me.received.add(new State.Received("g2", 2, now, bo.userId));
            me.received.add(new State.Received("g1", 3, now, lily.userId));
            // The gift is dated 40 days back: 40 × 24 × 3600 × 1000 = 3,456,000,000 ms. That
            // exceeds the int maximum of 2,147,483,647, so the L makes the product long. Being
            // that old, it must stay off today's ranking.
            me.received.add(new State.Received("g3", 1, now - 40L * 24 * 3600 * 1000, named("Lin").userId));
            // Lily following me is what makes her appear among the new-follower notices.
            backend.state.follows.add(new State.Follow(lily.userId, me.userId, now));
        }
        main = StartApp.launch(backend);
        // USER_ID selects whose fan ranks the activity loads.
        FansRankActivity ranks = Robolectric.buildActivity(FansRankActivity.class,
                new Intent(main, FansRankActivity.class).putExtra("USER_ID", me.userId)).setup().get();
        StartApp.waitFor(() -> StartApp.texts(ranks.findViewById(R.id.rank_1)).contains("Bo")
                && StartApp.texts(ranks.findViewById(R.id.rank_2)).contains("Lily"));
        // Lin's old gift must not put her anywhere on the page.
        assertFalse(StartApp.texts(ranks.getWindow().getDecorView()).contains("Lin"));

        AttentionNoticeActivity notices = Robolectric.buildActivity(AttentionNoticeActivity.class,
                new Intent(main, AttentionNoticeActivity.class)).setup().get();
        StartApp.waitFor(() -> StartApp.texts(notices.mRecyclerView).contains("Lily"));
        // item_attention in Lily's notice row is the follow-back control; success shows up as my
        // follow of her in the backend.
        tap(JobTaps.row(notices.mRecyclerView, "Lily").findViewById(R.id.item_attention));
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return backend.state.follows(me.userId, lily.userId);
            }
        });
    }
}
