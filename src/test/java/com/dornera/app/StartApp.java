package com.dornera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornera.app.activity.LauncherActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.global.AppEngine;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

/**
 * The start: runs the app in its host, Robolectric, with the backend stand-in up, from
 * LauncherActivity as a user does on a first run (the intro video plays to its end, the agreement
 * is accepted, the launch ad counts down) on to MainActivity, and prints what the main screen
 * shows: the bottom tabs and the texts of the home tab. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(FreshAppRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            MainActivity main = launch(backend);
            System.out.println("Server: " + backend.baseUrl());
            System.out.println("Tabs: " + String.join(" | ", texts(main.findViewById(R.id.main_control))));
            System.out.println("Home tab:");
            for (String text : texts(main.findViewById(R.id.main_frame))) {
                System.out.println("  " + text);
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Points the app at the server, starts LauncherActivity, lets the intro video end, accepts the
     * agreement, follows the launcher on to MainActivity and waits until the home tab shows one of
     * the server's rooms.
     */
    public static MainActivity launch(BackendServer backend) {
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        AppEngine.load(RuntimeEnvironment.getApplication());
        // As in a new process: the API client is built again, against this server.
        ApiClient.retrofit = null;
        // The host's media player plays the intro video (a file in the APK) as one second long,
        // and streamed media (a URL) as a three-minute track.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new ShadowMediaPlayer.MediaInfo(source.toString().contains("://") ? 180_000 : 1000, 0));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The agreement, wherever it stands among the dialogs shown (a loading dialog may follow it).
        Dialog agreement = shownDialog(MainDialog.class);
        agreement.findViewById(R.id.dialog_main_confirm_button).performClick();

        Intent next = waitFor(() -> {
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            return intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(MainActivity.class.getName()) ? intent : null;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> {
            List<String> shown = texts(main.findViewById(R.id.main_frame));
            synchronized (backend.state) {
                return backend.state.rooms.values().stream().anyMatch(room -> shown.contains(room.roomName));
            }
        });
        return main;
    }

    /**
     * Runs the main looper (100 ms of its clock a round) and gives the network threads 50 ms of
     * real time a round, until the check gives a value; at most one minute of real time (a slow
     * or busy machine takes more rounds).
     */
    public static <T> T waitFor(Supplier<T> check) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = check.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("The screen did not get there");
    }

    /** Waits until a dialog of the type shows, wherever it stands among the dialogs shown. */
    public static <T extends Dialog> T shownDialog(Class<T> type) {
        return waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> type.isInstance(dialog) && dialog.isShowing()).map(type::cast)
                .reduce((first, second) -> second).orElse(null));
    }

    /** The texts of the shown TextViews under the view, in screen order (a pager's current page only). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    collect(child, texts);
                }
            }
        }
    }
}
