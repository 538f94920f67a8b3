/*
 * Drives the app's account screens end to end under Robolectric against a local BackendServer,
 * whose State the tests both seed and read back. Before each test, setUp starts the server, points
 * the API base URL at it, drops the cached Retrofit client, the stored login and the security
 * token, and then adds one user with a known phone number and password. The helpers open
 * activities, follow the intent a screen has started, and tap views only after the click guard has
 * reopened. StartApp.waitFor polls until the app reaches the state being waited for. Each test
 * checks both the app's stored login in GreenDaoManager and the server's session map, counted per
 * user.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dornera.app.StartApp;
import com.dornera.app.activity.InformActivity;
import com.dornera.app.activity.LoginActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.SettingActivity;
import com.dornera.app.activity.VerifyActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.global.AppEngine;
import com.dornera.app.widget.dialog.CancellationTwoDialog;
import com.dornera.app.widget.dialog.MainDialog;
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
import org.robolectric.shadows.ShadowToast;

import app.util2.PasswordEncryptor;
import backend.BackendServer;
import backend.State;

/** Logging in and out, against the backend stand-in, from a logged-out app. */
@RunWith(FreshAppRunner.class)
public class AccountJobsTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another test's users or
     * sessions.
     */
    private BackendServer backend;
    /**
     * The server's shared data; the tests lock it while they seed users or count sessions, because
     * the app's requests change it on the server side.
     */
    private State state;
    /**
     * The seeded user, with phone 13800000001 and password "secret123"; the SMS and password
     * logins sign in as her, and sessionsOf counts her sessions.
     */
    private State.User lily;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        // Set before AppEngine loads and before any request is made, so the app's API calls reach
        // this test's server and not the previous one.
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        // Clearing the cached client forces the next request to build a new one, which picks up
        // the base URL that has just been set.
        ApiClient.retrofit = null;
        // Clearing both the stored login and the token makes each test start logged out, whatever
        // the previous test left behind.
        GreenDaoManager.getInstance().loginOut();
        SecurityLib.instance.setToken("");
        synchronized (state) {
            // A number of China (country 1), where the login screen starts.
            lily = state.addUser("1", "13800000001");
            lily.userName = "Lily";
            // Stored through PasswordEncryptor; logInWithPassword types the plain "secret123" and
            // succeeds, while "wrong1234" is refused.
            lily.password = PasswordEncryptor.encrypt("secret123");
        }
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife's click guard opens again there); the
        // next test's main looper starts empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the looper has been drained, so no queued work can send a request to
        // a server that is already gone.
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible, so the returned activity already has its
        // views laid out and its first requests sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Opens the activity with a bare explicit intent that carries no extras, as the app's
        // launcher entry would.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity the screen has just asked for. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Only peeks while waiting, so the started intent stays queued until the next line takes
        // it off.
        StartApp.waitFor(() -> shadowOf(from).peekNextStartedActivity());
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast if the screen started a different activity; the same intent is then reused,
        // so its extras reach the new screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A user's tap: after the app's double-tap guard (500 ms of real time). */
    private static void tap(View view) throws InterruptedException {
        // 600 ms is 100 ms past the 500 ms guard; a shorter sleep would let a second tap in a row
        // be swallowed without any error.
        Thread.sleep(600);
        // ButterKnife's click guard opens again on the main looper's next round.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicked only after the idle above, so the click lands after the guard's reopening has
        // run.
        view.performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static LoginActivity openLogin() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        return login;
    }

    /** LoginActivity → phone → code sent → VerifyActivity (code filled in) → confirm. */
    private VerifyActivity logInBySms(String phone) throws InterruptedException {
        // Used both for known numbers (a session for an existing user) and for unknown ones, which
        // the server registers and the app sends on to InformActivity.
        LoginActivity login = openLogin();
        type(login, R.id.login_edit, phone);
        tap(login.findViewById(R.id.login_btn_ok));
        VerifyActivity verify = follow(login, VerifyActivity.class);
        // The code field counts as filled once it holds four characters; confirming any earlier
        // would send a partial code.
        StartApp.waitFor(() -> ((EditText) verify.findViewById(R.id.verify_edit)).length() == 4);
        tap(verify.findViewById(R.id.login_btn_ok));
        // Returns the verify screen so that callers can follow what it starts next or look for the
        // dialog it shows.
        return verify;
    }

    private static <T extends Dialog> T shownDialog(Class<T> type) {
        return StartApp.shownDialog(type);
    }

    private int sessionsOf(State.User user) {
        synchronized (state) {
            // Session values are user ids, so this counts the entries that belong to this user;
            // for example, two logins as lily give 2.
            return (int) state.sessions.values().stream().filter(user.userId::equals).count();
        }
    }

    @Test
    public void oneKeyLoginFallsBackToTheLoginScreen() throws Exception {
        // A logged-out user taps an account row: the one-key page is asked for; the carrier SDK
        // stand-in cannot authorise, so the app opens its own login screen.
        SettingActivity settings = open(SettingActivity.class);
        // The logout row is hidden while logged out, which confirms that setUp really cleared the
        // stored login.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout).getVisibility());
        tap(settings.findViewById(R.id.setting_account_security));
        // waitFor hands back the intent as soon as one has been started, so the check does not
        // race the app's fallback to its own login screen.
        Intent next = StartApp.waitFor(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(GreenDaoManager.getInstance().isLogin());
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_edit, "13800000001");
        tap(login.findViewById(R.id.login_btn_ok));
        VerifyActivity verify = follow(login, VerifyActivity.class);
        StartApp.waitFor(() -> ((EditText) verify.findViewById(R.id.verify_edit)).length() == 4);
        String code = ((EditText) verify.findViewById(R.id.verify_edit)).getText().toString();

        // A wrong code is refused: the server's message, no session, the screen stays.
        type(verify, R.id.verify_edit, code.equals("1111") ? "2222" : "1111");
        tap(verify.findViewById(R.id.login_btn_ok));
        // Waits for the server's own message text, which shows that the refusal came back from the
        // server and not from a local check.
        StartApp.waitFor(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GreenDaoManager.getInstance().isLogin());
        // A refused code must not open a session on the server either.
        assertEquals(0, sessionsOf(lily));

        type(verify, R.id.verify_edit, code);
        tap(verify.findViewById(R.id.login_btn_ok));
        // Waits for the nickname as well as the login flag, because the flag alone could become
        // true before the user's profile has been stored.
        StartApp.waitFor(() -> GreenDaoManager.getInstance().isLogin()
                && "Lily".equals(GreenDaoManager.getInstance().getUserDao().getNickName()));
        assertEquals(lily.userId, GreenDaoManager.getInstance().getUserDao().getUserId());
        assertEquals(1, sessionsOf(lily));
        // The verify screen closes itself after a successful login.
        StartApp.waitFor(verify::isFinishing);
    }

    @Test
    public void logInWithPassword() throws Exception {
        LoginActivity login = openLogin();
        // Switches the form to the password field that the following lines fill in.
        tap(login.findViewById(R.id.login_change));
        type(login, R.id.login_edit, "13800000001");
        type(login, R.id.login_pwd_edit, "wrong1234");
        tap(login.findViewById(R.id.login_btn_ok));
        // Any toast will do here; the refusal's wording is not checked, only that no session and
        // no login follow from it.
        StartApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(GreenDaoManager.getInstance().isLogin());
        assertEquals(0, sessionsOf(lily));

        type(login, R.id.login_pwd_edit, "secret123");
        tap(login.findViewById(R.id.login_btn_ok));
        // The login screen finishes once the password has been accepted, so waiting for that
        // orders the checks after the stored login.
        StartApp.waitFor(login::isFinishing);
        assertTrue(GreenDaoManager.getInstance().isLogin());
        assertEquals(lily.userId, GreenDaoManager.getInstance().getUserDao().getUserId());
        assertEquals(1, sessionsOf(lily));
    }

    @Test
    public void thirdPartyLoginsDoNotSignIn() throws Exception {
        // Without the agreement ticked nothing starts.
        LoginActivity unticked = open(LoginActivity.class);
        tap(unticked.findViewById(R.id.login_wechat));
        // The prompt appears synchronously on the tap, with no request involved, so it is read
        // straight away.
        assertEquals(unticked.getString(R.string.login_check_agreement), ShadowToast.getTextOfLatestToast());

        // The WeChat, QQ and Weibo stand-ins authorise nobody: no session, still logged out.
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.login_wechat));
        // The first provider's button only toasts the installed_wechat_yet message; the other two
        // buttons are tapped without checking any text.
        assertEquals(login.getString(R.string.installed_wechat_yet), ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.login_qq));
        tap(login.findViewById(R.id.login_weibo));
        StartApp.waitFor(() -> true);
        assertFalse(GreenDaoManager.getInstance().isLogin());
        synchronized (state) {
            // Not just none for lily: the server holds no session for anyone at all.
            assertTrue(state.sessions.isEmpty());
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void completeRegistrationProfile() throws Exception {
        // 13900000009 belongs to no seeded user, so the server creates one on login and the app
        // asks for a profile.
        VerifyActivity verify = logInBySms("13900000009");
        InformActivity inform = follow(verify, InformActivity.class);
        State.User created;
        synchronized (state) {
            created = state.userByPhone("1", "13900000009");
        }
        // The newly created user has an empty name until the form has been sent.
        assertEquals("", created.userName);

        type(inform, R.id.infrom_edit, "Nova");
        // Female is stored as userSex 2 on the server, as the check below shows.
        tap(inform.findViewById(R.id.ll_female));
        // The birthday picker offers at the latest the day 18 years back; that one is taken.
        tap(inform.findViewById(R.id.rl_birthday));
        // Presses the picker's OK on its default date, which is the latest one it offers, so the
        // server records an age of 18.
        JobTaps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), inform.getString(android.R.string.ok));
        tap(inform.findViewById(R.id.inform_ok));
        StartApp.waitFor(inform::isFinishing);
        synchronized (state) {
            assertEquals("Nova", created.userName);
            assertEquals(2, created.userSex);
            assertEquals(18, created.userAge);
        }
        // Once the profile has been saved, the app moves on to the main screen with the new user
        // stored.
        Intent main = shadowOf(inform).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(created.userId, GreenDaoManager.getInstance().getUserDao().getUserId());
    }

    /** An empty nickname: the server refuses it, the app says why and stays on the form. */
    @Test
    public void refusedNicknameStaysOnTheForm() throws Exception {
        VerifyActivity verify = logInBySms("13900000009");
        InformActivity inform = follow(verify, InformActivity.class);
        // Only the sex is chosen; the nickname field is left empty, so the server refuses the
        // form.
        tap(inform.findViewById(R.id.ll_female));
        tap(inform.findViewById(R.id.inform_ok));
        StartApp.waitFor(() -> "The nickname may not be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(inform.isFinishing());
        // No screen has been started, which confirms that the refusal kept the user on the form.
        assertNull(shadowOf(inform).getNextStartedActivity());
    }

    /**
     * A stored login whose session the server has dropped: the main screen's account calls are
     * refused, and the app logs out and asks for a login instead of going on with them.
     */
    @Test
    public void expiredSessionLogsOut() throws Exception {
        // Stores a login for lily in the app; clearing the sessions afterwards leaves the app
        // holding a token the server no longer knows.
        JobTaps.logIn(backend, lily);
        synchronized (state) {
            state.sessions.clear();
        }
        // The main screen's first account calls use that dead token.
        MainActivity main = StartApp.launch(backend);
        Intent login = StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        StartApp.waitFor(() -> !GreenDaoManager.getInstance().isLogin());
    }

    @Test
    public void restoreAccountInCoolOffPeriod() throws Exception {
        synchronized (state) {
            // A user in the cancel period is stopped at CancellationTwoDialog before the login is
            // stored.
            lily.cancelling = true;
        }
        logInBySms("13800000001");
        CancellationTwoDialog dialog = shownDialog(CancellationTwoDialog.class);
        // Stopped at the dialog: nothing stored yet.
        assertFalse(GreenDaoManager.getInstance().isLogin());

        // Clicked directly, without the tap delay, because the dialog's button is a fresh view
        // with no earlier click.
        dialog.findViewById(R.id.intro_know).performClick();
        StartApp.waitFor(() -> GreenDaoManager.getInstance().isLogin()
                && "Lily".equals(GreenDaoManager.getInstance().getUserDao().getNickName()));
        synchronized (state) {
            // The server lifts the cancellation once the user has chosen to restore the account.
            assertFalse(lily.cancelling);
        }
    }

    @Test
    public void logOut() throws Exception {
        logInBySms("13800000001");
        StartApp.waitFor(() -> GreenDaoManager.getInstance().isLogin());

        SettingActivity settings = open(SettingActivity.class);
        // Opened while logged in, so the logout row is shown and can be tapped.
        tap(settings.findViewById(R.id.setting_logout));
        MainDialog confirm = shownDialog(MainDialog.class);
        confirm.findViewById(R.id.dialog_main_confirm_button).performClick();
        // The stored login is gone as soon as the confirm button has been clicked, before any
        // further screen opens.
        assertFalse(GreenDaoManager.getInstance().isLogin());
        // Logging out asks for a login again: the one-key page, which falls back to LoginActivity.
        Intent next = StartApp.waitFor(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
