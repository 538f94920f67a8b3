package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;

import org.robolectric.Robolectric;

import backend.BackendServer;
import backend.State;

/** Jobs run by a logged-in user from the Me tab (areas E and K). */
final class LoggedIn {

    private LoggedIn() {
    }

    /**
     * Adds a user with a bound phone to the server, opens a session and stores the user as the
     * login flow does (ids and tokens in the user record, the token in the signing library).
     */
    static State.User logIn(BackendServer backend) {
        synchronized (backend.state) {
            State.User me = backend.state.addUser("", "13800000001");
            me.userName = "Tester";
            String token = backend.state.openSession(me);
            User user = new User();
            user.setUserId(me.userId);
            user.setToken(token);
            user.setImToken(me.imToken);
            GreenDaoManager.getInstance().updateLastLogin(user);
            SecurityLib.instance.setToken(token);
            return me;
        }
    }

    /** Taps the Me tab, then the view on it, and builds the activity the tap starts. */
    static <T extends Activity> T fromMeTab(MainActivity main, int viewId, Class<T> type) throws InterruptedException {
        tapOnMeTab(main, viewId);
        return next(main, type);
    }

    /** Taps the Me tab, then the view on it, once it shows. */
    static void tapOnMeTab(MainActivity main, int viewId) throws InterruptedException {
        main.findViewById(R.id.main_tab8).performClick();
        StartApp.waitFor(() -> main.findViewById(viewId) != null && main.findViewById(viewId).isShown());
        tap(main.findViewById(viewId));
    }

    /** Builds the activity the given one has started, which must be of the type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = StartApp.waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A tap as a user makes it: once the app's double-tap guards (500 ms real time) let it through. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
