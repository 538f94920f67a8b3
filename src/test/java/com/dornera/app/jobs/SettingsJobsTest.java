/*
 * Drives the app's settings, account-security, language, youth-mode, update and feedback screens
 * as a logged-in user, against an in-process BackendServer whose State each test seeds before a
 * screen loads and inspects after it acts. setUp starts a fresh server, points the API base URL
 * property at it, clears the cached Retrofit client and stores a session token the way a
 * successful login does, so every screen's requests reach this server as that user. Screens are
 * built directly with Robolectric, input goes through tap and type, and navigation is checked by
 * reading the intent a screen started and opening it with follow. Most reads and writes of the
 * State are made under a lock on it, because the server answers requests on other threads while
 * the test thread polls with StartApp.waitFor.
 */
package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.core.content.FileProvider;

import com.dornera.app.StartApp;
import com.dornera.app.activity.AboutActivity;
import com.dornera.app.activity.AccessSettingActivity;
import com.dornera.app.activity.AccountSecurityActivity;
import com.dornera.app.activity.BindPhoneActivity;
import com.dornera.app.activity.CancelAccountActivity;
import com.dornera.app.activity.CancelAccountResultActivity;
import com.dornera.app.activity.CancellationVerifyActivity;
import com.dornera.app.activity.ChangePhoneNumActivity;
import com.dornera.app.activity.ChangePhoneNumTwoActivity;
import com.dornera.app.activity.FeedbackActivity;
import com.dornera.app.activity.LanguageActivity;
import com.dornera.app.activity.LauncherActivity;
import com.dornera.app.activity.LoginActivity;
import com.dornera.app.activity.LoginPwdActivity;
import com.dornera.app.activity.MessageSettingActivity;
import com.dornera.app.activity.SetYouthPwActivity;
import com.dornera.app.activity.SettingActivity;
import com.dornera.app.activity.VerifyActivity;
import com.dornera.app.activity.YouthModeActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.helper.UpdateHelper;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.global.AppEngine;
import com.dornera.app.service.DownloadService;
import com.dornera.app.util.SPLanguageUtil;
import com.dornera.app.widget.dialog.UpdateDialog;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.util2.PasswordEncryptor;
import app.util2.SpUtils;
import backend.BackendServer;
import backend.State;

/** Settings, account security and support, as a logged-in user against the backend stand-in. */
@RunWith(FreshAppRunner.class)
public class SettingsJobsTest {

    /**
     * A new server for each test, so no test sees State left behind by another.
     */
    private BackendServer backend;
    private State state;
    /**
     * The logged-in user created in setUp. Tests set its fields under the state lock to seed what
     * a screen loads, and read them back to check what the app's requests stored.
     */
    private State.User me;

    @Before
    public void setUp() throws Exception {
        // Started before the base URL property is set and before any screen is built, so the app's
        // first request already has a live address to go to.
        backend = BackendServer.start();
        state = backend.state;
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        // Cleared so that a Retrofit instance kept in this static field by an earlier test, built
        // for that test's server address, is not reused.
        ApiClient.retrofit = null;
        // An empty stored youth-mode password is the value youthMode reads back once the mode is
        // turned off; starting every test from it means YouthModeActivity's button first leads to
        // setting a password.
        SpUtils.put(RuntimeEnvironment.getApplication(), "YOUTH_MODE_PWD", "");
        String token;
        // The user, its name and its session are made in one locked block, so the server's threads
        // see them together.
        synchronized (state) {
            me = state.addUser("", "13800000001");
            me.userName = "Me";
            token = state.openSession(me);
        }
        // What the login screen stores on a successful login.
        SecurityLib.instance.setToken(token);
        // Saved as the last login in the local database; cancelAccount later asserts that
        // GreenDaoManager.isLogin is false, so cancelling has to undo what is stored here.
        User stored = new User();
        stored.setUserId(me.userId);
        stored.setToken(token);
        stored.setImToken(me.imToken);
        GreenDaoManager.getInstance().updateLastLogin(stored);
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife's click guard opens again there); the
        // next test's main looper starts empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the idle above has run the last queued work, so that work still finds
        // the server running.
        backend.stop();
    }

    /**
     * setup() creates, starts and resumes the activity with the given intent. No screen launched
     * it, so the caller supplies whatever extras the real caller would put on the intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * For screens that need no extras: an explicit intent to the activity's own class.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity the screen has just asked for. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        try {
            // Polls until the screen has asked for an activity. On timeout the error names the
            // expected screen and adds the latest toast, so a failing run shows what the app last
            // told the user instead of only reporting a timeout.
            StartApp.waitFor(() -> shadowOf(from).peekNextStartedActivity());
        } catch (AssertionError e) {
            throw new AssertionError(type.getSimpleName() + " not started; last toast: "
                    + ShadowToast.getTextOfLatestToast(), e);
        }
        // Unlike peek, getNextStartedActivity removes the intent from the shadow's queue, so a
        // later follow on the same screen sees the next start, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The same intent is then used to build the new screen, so the extras the app put on it
        // reach that screen as they would on a device.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A user's tap: after the app's double-tap guard (500 ms of real time). */
    private static void tap(View view) throws InterruptedException {
        // Longer than the 500 ms guard, so taps made one after another in a single test are each
        // accepted as new clicks.
        Thread.sleep(600);
        // ButterKnife's click guard opens again on the main looper's next round.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick runs the click listener at once on the test thread; network work it starts
        // is awaited afterwards with StartApp.waitFor.
        view.performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // All texts StartApp.texts collects under the view, joined by single spaces, so a row's
        // label and value can be checked together with contains.
        return String.join(" ", StartApp.texts(activity.findViewById(id)));
    }

    /**
     * Reads the server's stored value for a switch type, or -1 if none is stored; since -1 is
     * neither 0 nor 1, a wait for either value cannot pass before the app's write arrives.
     */
    private int switchOf(int type) {
        synchronized (state) {
            return me.switches.getOrDefault(type, -1);
        }
    }

    /**
     * Opens the account-security screen and returns only after both of its loads have been
     * applied, so callers never read rows that are still empty.
     */
    private AccountSecurityActivity openAccountSecurity() {
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        // Both loads answered: the bindings (the password row's state) and the phone.
        StartApp.waitFor(() -> (text(security, R.id.security_login_pwd).contains(security.getString(R.string.no_set))
                || text(security, R.id.security_login_pwd).contains(security.getString(R.string.seted)))
                && (me.phone == null || me.phone.equals(security.phoneNumber)));
        // The wait needs the password row to show either no_set or seted and, when the user has a
        // phone, the activity's phoneNumber field to equal it. With me.phone null, as in
        // bindPhoneNumber, the phone condition holds at once.
        return security;
    }

    @Test
    public void settingsHub() throws Exception {
        // The logout row is checked visible; setUp's stored login is what this screen starts from.
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_logout).getVisibility());

        ((Switch) settings.findViewById(R.id.switch_hide_rank)).setChecked(true);
        // setChecked fires the switch's change listener directly, so no tap delay is needed; the
        // wait polls the server until type 101 holds 1.
        StartApp.waitFor(() -> switchOf(101) == 1);
        ((Switch) settings.findViewById(R.id.switch_hide_gift)).setChecked(true);
        StartApp.waitFor(() -> switchOf(201) == 1);

        // Opening About is checked only by following the intent the tap started.
        tap(settings.findViewById(R.id.setting_about));
        follow(settings, AboutActivity.class);
    }

    @Test
    public void privacySwitches() throws Exception {
        // Seeded before the screen opens, so the page's first load shows these values: only type
        // 1102 starts on.
        synchronized (state) {
            me.switches.put(1101, 0);
            me.switches.put(1102, 1);
            me.switches.put(1103, 0);
        }
        AccessSettingActivity access = open(AccessSettingActivity.class);
        Switch fans = access.findViewById(R.id.switch_view_fans);
        // The fans switch turning on shows the server's values have been applied to the page
        // before any switch is changed by the test.
        StartApp.waitFor(fans::isChecked);

        ((Switch) access.findViewById(R.id.switch_view_access)).setChecked(true);
        StartApp.waitFor(() -> switchOf(1103) == 1);
        fans.setChecked(false);
        StartApp.waitFor(() -> switchOf(1102) == 0);
        // Type 1101 is still 0: changing the other two switches wrote only their own types.
        assertEquals(0, switchOf(1101));

        // Opened again, the page shows what the server now holds.
        AccessSettingActivity again = open(AccessSettingActivity.class);
        // A second instance is built fresh and loads again, so it reflects the server's values,
        // not the state of the first page's widgets.
        StartApp.waitFor(() -> ((Switch) again.findViewById(R.id.switch_view_access)).isChecked()
                && !((Switch) again.findViewById(R.id.switch_view_fans)).isChecked());
    }

    @Test
    public void messageSettings() {
        // Type 1104 starts on, which the wait below reads as the message red-dot switch being
        // checked.
        synchronized (state) {
            me.switches.put(901, 0);
            me.switches.put(1104, 1);
        }
        MessageSettingActivity messages = open(MessageSettingActivity.class);
        Switch redDot = messages.findViewById(R.id.switch_message_point);
        StartApp.waitFor(redDot::isChecked);

        ((Switch) messages.findViewById(R.id.switch_dispatch_point)).setChecked(true);
        // Turning the dispatch switch on sets type 901 to 1; turning the red dot off then sets
        // 1104 to 0.
        StartApp.waitFor(() -> switchOf(901) == 1);
        redDot.setChecked(false);
        StartApp.waitFor(() -> switchOf(1104) == 0);
    }

    @Test
    public void switchLanguage() throws Exception {
        LanguageActivity language = open(LanguageActivity.class);
        View screen = language.getWindow().getDecorView();
        // Both language choices are listed by their own names.
        assertTrue(StartApp.texts(screen).containsAll(Arrays.asList("中文", "English")));
        // JobTaps.row gives the row holding the text, and the tap selects English: its check mark
        // shows and the Chinese one hides.
        tap(JobTaps.row(screen, "English"));
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_en).getVisibility());
        assertEquals(View.GONE, language.findViewById(R.id.iv_cn).getVisibility());

        // The toolbar's edit button confirms the choice; the screen then restarts the app at
        // LauncherActivity.
        language.toolbar.mTvEdit.performClick();
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is required on the restart, so no screen built under the old
        // language remains on the back stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The choice is stored where the screens read it after the restart.
        assertEquals(2, SPLanguageUtil.getInstance(language).getSelectedLanguage());
    }

    @Test
    public void accountSecurityAndBindings() throws Exception {
        AccountSecurityActivity security = openAccountSecurity();
        String phoneRow = text(security, R.id.security_phone);
        // The row text is the assertion message, so a failure prints what the row showed; setUp's
        // number ends in 0001.
        assertTrue(phoneRow, phoneRow.contains("0001"));
        // setUp gave the user no password, so the login-password row shows no_set.
        assertTrue(text(security, R.id.security_login_pwd).contains(security.getString(R.string.no_set)));
        // Opened without the start's config, no third-party sign-in app is known: their rows are hidden.
        assertEquals(View.GONE, security.findViewById(R.id.security_wx).getVisibility());
        assertEquals(View.GONE, security.findViewById(R.id.security_qq).getVisibility());

        tap(security.findViewById(R.id.security_phone));
        // The started intent is read straight away rather than opened with follow, since this test
        // checks only that the current number is passed on as the phoneNum extra.
        Intent change = shadowOf(security).getNextStartedActivity();
        assertEquals(ChangePhoneNumActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("13800000001", change.getStringExtra("phoneNum"));
    }

    @Test
    public void bindPhoneNumber() throws Exception {
        synchronized (state) {
            // With no phone on the server, the same phone row leads to BindPhoneActivity instead
            // of ChangePhoneNumActivity.
            me.phone = null;
        }
        AccountSecurityActivity security = openAccountSecurity();
        tap(security.findViewById(R.id.security_phone));
        BindPhoneActivity bind = follow(security, BindPhoneActivity.class);
        // The number is typed only once the OK button is enabled, after the screen has finished
        // loading.
        StartApp.waitFor(() -> bind.findViewById(R.id.login_btn_ok).isEnabled());
        type(bind, R.id.login_edit, "13900000002");
        tap(bind.findViewById(R.id.login_btn_ok));

        VerifyActivity verify = follow(bind, VerifyActivity.class);
        // The stand-in hands the code back, and the screen fills it in after a second.
        StartApp.waitFor(() -> ((EditText) verify.findViewById(R.id.verify_edit)).length() == 4);
        tap(verify.findViewById(R.id.login_btn_ok));
        // The verify screen finishing marks the end of the binding; only then is the server's
        // phone compared.
        StartApp.waitFor(verify::isFinishing);
        synchronized (state) {
            assertEquals("13900000002", me.phone);
        }
    }

    @Test
    public void changeBoundPhoneNumber() throws Exception {
        // Opened with the phoneNum extra that AccountSecurityActivity puts on the intent, since
        // the first step sends its code to that number.
        ChangePhoneNumActivity first = open(ChangePhoneNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePhoneNumActivity.class)
                        .putExtra("phoneNum", "13800000001"));
        tap(first.findViewById(R.id.tv_send_phone_num));
        // The code arrives in the field by itself; four characters mean it has been filled in and
        // the next step can go on.
        StartApp.waitFor(() -> ((EditText) first.findViewById(R.id.edt_veiry_code)).length() == 4);
        tap(first.findViewById(R.id.btn_next));

        ChangePhoneNumTwoActivity second = follow(first, ChangePhoneNumTwoActivity.class);
        // The second step takes the new number, sends a code to it and commits; the server's phone
        // changes only after that commit.
        type(second, R.id.edt_new_phone_num, "13700000003");
        tap(second.findViewById(R.id.tv_send_phone_num));
        StartApp.waitFor(() -> ((EditText) second.findViewById(R.id.edt_veiry_code)).length() == 4);
        tap(second.findViewById(R.id.btn_commit));
        StartApp.waitFor(second::isFinishing);
        synchronized (state) {
            assertEquals("13700000003", me.phone);
        }
    }

    @Test
    public void changingThePhoneWithAWrongCodeKeepsTheOldNumber() throws Exception {
        ChangePhoneNumActivity first = open(ChangePhoneNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePhoneNumActivity.class)
                        .putExtra("phoneNum", "13800000001"));
        tap(first.findViewById(R.id.tv_send_phone_num));
        StartApp.waitFor(() -> ((EditText) first.findViewById(R.id.edt_veiry_code)).length() == 4);
        // The auto-filled code is replaced, so the server receives a code that does not match what
        // it sent.
        type(first, R.id.edt_veiry_code, "wrong");
        tap(first.findViewById(R.id.btn_next));
        // Waiting for any toast marks the rejection; after it no screen has been started and the
        // first step is still open.
        StartApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
        synchronized (state) {
            // The server's verification flag stays false and the old number is kept.
            assertFalse(me.phoneChangeVerified);
            assertEquals("13800000001", me.phone);
        }
    }

    @Test
    public void setLoginPassword() throws Exception {
        AccountSecurityActivity security = openAccountSecurity();
        tap(security.findViewById(R.id.security_login_pwd));
        LoginPwdActivity password = follow(security, LoginPwdActivity.class);

        // Requests the SMS code, which the screen then fills into verify_edit.
        tap(password.findViewById(R.id.verify_tv_second));
        StartApp.waitFor(() -> ((EditText) password.findViewById(R.id.verify_edit)).length() == 4);
        // Digits only: refused on the screen, nothing is sent.
        type(password, R.id.pwd_edit, "12345678");
        tap(password.findViewById(R.id.login_pwd_submit));
        // Checked right after the tap with no wait, because this refusal is decided inside the
        // click itself.
        assertEquals(password.getString(R.string.pwd_erro), ShadowToast.getTextOfLatestToast());

        type(password, R.id.pwd_edit, "secret123");
        tap(password.findViewById(R.id.login_pwd_submit));
        StartApp.waitFor(password::isFinishing);
        synchronized (state) {
            // The server holds the encrypted form; comparing it with PasswordEncryptor's output
            // for the same input relies on that encryption giving the same result every time.
            assertEquals(PasswordEncryptor.encrypt("secret123"), me.password);
        }
    }

    @Test
    public void cancelAccount() throws Exception {
        AccountSecurityActivity security = openAccountSecurity();
        // The number comes from getPhone; the row needs it before a tap passes it on.
        StartApp.waitFor(() -> "13800000001".equals(security.phoneNumber));
        tap(security.findViewById(R.id.security_cancellation));
        CancelAccountActivity terms = follow(security, CancelAccountActivity.class);
        ((android.widget.CompoundButton) terms.findViewById(R.id.cancel_check)).setChecked(true);
        tap(terms.findViewById(R.id.btn_cancellation));

        CancellationVerifyActivity verify = follow(terms, CancellationVerifyActivity.class);
        tap(verify.findViewById(R.id.verify_tv_get));
        // Here the code is taken from the server's record of the last SMS to this number and typed
        // in by hand; waitFor returns that code once it is non-null.
        String code = StartApp.waitFor(() -> {
            synchronized (state) {
                return state.lastSmsCode("", "13800000001");
            }
        });
        type(verify, R.id.verify_edit, code);
        tap(verify.findViewById(R.id.btn_sure));
        CancelAccountResultActivity result = follow(verify, CancelAccountResultActivity.class);
        tap(result.findViewById(R.id.btn_cancellation_sure));
        // The result screen finishing ends the flow; the server then marks the account as
        // cancelling.
        StartApp.waitFor(result::isFinishing);
        synchronized (state) {
            assertTrue(me.cancelling);
        }
        // The local login saved in setUp is gone.
        assertFalse(GreenDaoManager.getInstance().isLogin());
        boolean loginShown = false;
        // Drains every activity the result screen started, as it may start more than one; the test
        // passes if any of them is LoginActivity.
        for (Intent next; (next = shadowOf(result).getNextStartedActivity()) != null; ) {
            loginShown |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(loginShown);
    }

    @Test
    public void youthMode() throws Exception {
        YouthModeActivity youth = open(YouthModeActivity.class);
        tap(youth.findViewById(R.id.tv_open_youth_mode));
        SetYouthPwActivity set = follow(youth, SetYouthPwActivity.class);
        // The first entry sets the password and the second must repeat it; 1235 does not match, so
        // the inconsistency toast shows and the screen stays open.
        type(set, R.id.input_pwd_view, "1234");
        tap(set.findViewById(R.id.tv_next_content));
        type(set, R.id.input_pwd_view, "1235");
        tap(set.findViewById(R.id.tv_next_content));
        assertEquals(set.getString(R.string.the_two_passwords_are_inconsistent), ShadowToast.getTextOfLatestToast());
        type(set, R.id.input_pwd_view, "1234");
        tap(set.findViewById(R.id.tv_next_content));
        // The matching second entry finishes the screen and stores the password in shared
        // preferences under YOUTH_MODE_PWD.
        assertTrue(set.isFinishing());
        assertEquals("1234", SpUtils.get(set, "YOUTH_MODE_PWD", ""));

        // Turning it off takes the same password; a wrong one leaves it on.
        YouthModeActivity on = open(YouthModeActivity.class);
        assertEquals(on.getString(R.string.close_youth_mode), text(on, R.id.tv_open_youth_mode));
        tap(on.findViewById(R.id.tv_open_youth_mode));
        SetYouthPwActivity close = follow(on, SetYouthPwActivity.class);
        type(close, R.id.input_pwd_view, "4321");
        tap(close.findViewById(R.id.tv_next_content));
        // A wrong password leaves the stored one as it was.
        assertEquals("1234", SpUtils.get(close, "YOUTH_MODE_PWD", ""));
        type(close, R.id.input_pwd_view, "1234");
        tap(close.findViewById(R.id.tv_next_content));
        // The right one clears it back to the empty value setUp begins from.
        assertEquals("", SpUtils.get(close, "YOUTH_MODE_PWD", ""));
    }

    @Test
    public void checkForUpdate() throws Exception {
        // This test starts the whole app and reaches settings through the Me tab, unlike the
        // others, which open screens directly.
        SettingActivity settings = LoggedIn.fromMeTab(StartApp.launch(backend), R.id.me_setting, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_update));
        // With no appVersion in State the server has nothing newer to offer, and the screen
        // reports no_new_version_found.
        StartApp.waitFor(() -> settings.getString(R.string.no_new_version_found)
                .equals(ShadowToast.getTextOfLatestToast()));

        synchronized (state) {
            // The version is added under the lock before the second tap, so the next check finds
            // it.
            state.appVersion = new State.AppVersion();
            state.appVersion.versionNum = 202403010;
            state.appVersion.versionCode = "2.4.0";
            state.appVersion.versionRemarks = "Faster rooms";
            // The download URL points at this same server, which serves the file bytes set below.
            state.appVersion.versionDownloadUrl = backend.baseUrl() + "apk/olive-2.4.0";
            state.appVersion.file = "olive 2.4.0".getBytes(StandardCharsets.UTF_8);
        }
        tap(settings.findViewById(R.id.setting_update));
        UpdateDialog dialog = StartApp.shownDialog(UpdateDialog.class);
        // The dialog's texts include the version remarks.
        assertTrue(StartApp.texts(dialog.getWindow().getDecorView()).toString().contains("Faster rooms"));

        // Update: the download service (run as the system runs it) fetches the package; its install
        // opens the file through the app's file provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission and package-install permission are granted beforehand, so the confirm
        // tap goes on to start the download instead of asking for them.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(dialog.findViewById(R.id.dialog_update_confirm_button));
        Intent download = StartApp.waitFor(() -> {
            // getNextStartedService consumes intents; any started service that is not
            // DownloadService makes the lambda return null, and the poll goes on.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started != null && DownloadService.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // Runs the service's handleIntent on the test thread, in place of the system's worker
        // thread, so the download is finished when the call returns.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        Intent install = StartApp.waitFor(() -> shadowOf(settings).getNextStartedActivity());
        // The install intent carries the FileProvider URI for UpdateHelper.downloadedFile, built
        // with the app's provider authority.
        assertEquals(FileProvider.getUriForFile(settings, Constants.FILE_PROVIDER_NAME, UpdateHelper.downloadedFile), install.getData());
        // The downloaded file holds exactly the bytes the server served.
        assertEquals("olive 2.4.0", new String(Files.readAllBytes(UpdateHelper.downloadedFile.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sendFeedback() throws Exception {
        synchronized (state) {
            // Seeded before the screen opens; the type number goes to the server with the
            // feedback, so picking Suggestion should send 2.
            state.suggestTypes.put(1, "Bug");
            state.suggestTypes.put(2, "Suggestion");
        }
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // The types have to be loaded before the spinner is opened, so the popup has rows to show.
        StartApp.waitFor(() -> feedback.suggestTypes != null);
        tap(feedback.findViewById(R.id.feed_spinner));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The popup's content view wraps the rows in its first child; child 1 is the second row,
        // which the assertion below expects to read Suggestion.
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        rows.getChildAt(1).performClick();
        assertEquals("Suggestion", text(feedback, R.id.feed_spinner_txt));

        type(feedback, R.id.feed_edit, "More rooms at night");
        // The wait on the server's feedback list ends once exactly one entry has arrived.
        tap(feedback.findViewById(R.id.feed_ok));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.feedbacks.size() == 1;
            }
        });
        synchronized (state) {
            assertEquals(2, state.feedbacks.get(0).type);
            assertEquals("More rooms at night", state.feedbacks.get(0).content);
            // The feedback is recorded with the user's number, the text and the id of setUp's
            // logged-in user.
            assertEquals(me.userId, state.feedbacks.get(0).userId);
        }
    }
}
