/*
 * Drives a new user's sign-up through the real screens under Robolectric against a local backend
 * server: phone login, SMS verification, then the profile form with an invitation code. setUp
 * starts the server and sets the app's API base URL property to it before loading the engine;
 * tearDown stops it. The test ends by reading, under the state's lock, what the backend recorded
 * for the new number.
 */
package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.InformActivity;
import com.dornera.app.activity.LoginActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.VerifyActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.global.AppEngine;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.State;

/** A new user who came by an invitation gives the inviter's code while filling in the profile. */
@RunWith(FreshAppRunner.class)
public class InvitationJobsTest {

    private BackendServer backend;
    private State.User inviter;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        ApiClient.retrofit = null;
        synchronized (backend.state) {
            // The inviter is simply whichever user the users map yields first; the read holds the
            // same lock as the test's later check of the state.
            inviter = backend.state.users.values().iterator().next();
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Waits until the given activity has started another, checks its class, and builds the new one
     * from that very intent so its extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = StartApp.waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A new number logs in by SMS (LoginActivity, as the login check opens it), and the profile
     * form sends the invitation code (the inviter's number) with the name: the new user counts as
     * invited by them.
     */
    @Test
    public void registerWithAnInvitationCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_edit)).setText("13900000009");
        tap(login.findViewById(R.id.login_btn_ok));
        VerifyActivity verify = next(login, VerifyActivity.class);
        // The test types no code itself; it waits until the code field holds four characters
        // before confirming.
        StartApp.waitFor(() -> ((EditText) verify.findViewById(R.id.verify_edit)).length() == 4);
        tap(verify.findViewById(R.id.login_btn_ok));
        InformActivity inform = next(verify, InformActivity.class);

        ((EditText) inform.findViewById(R.id.infrom_edit)).setText("Nova");
        // The invitation code is the inviter's user number, and the server must map it to their
        // user id.
        inform.mEtInvitation.setText(inviter.userNo);
        tap(inform.findViewById(R.id.inform_ok));
        // Finishing the form means the server accepted it; MainActivity must be the screen it
        // started.
        StartApp.waitFor(inform::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(inform).getNextStartedActivity().getComponent().getClassName());
        synchronized (backend.state) {
            // The new user is found by the number typed on the login screen.
            State.User created = backend.state.userByPhone("1", "13900000009");
            assertEquals("Nova", created.userName);
            assertEquals(inviter.userId, created.inviterId);
        }
    }
}
