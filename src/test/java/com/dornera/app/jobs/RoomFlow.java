package com.dornera.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.StartApp;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.service.RtcRoomService;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.Supplier;

import backend.BackendServer;
import backend.State;

/** Shared steps of the room job tests (areas F and G): reaching a room the way a user does. */
final class RoomFlow {

    private RoomFlow() {
    }

    /**
     * Signs a new user in before the app starts, as a finished login leaves it: the server holds the
     * user and a session; the app holds the session token and the stored logged-in user.
     */
    static State.User signIn(BackendServer backend, String name) {
        State.User user;
        String token;
        synchronized (backend.state) {
            user = backend.state.addUser("", "1380000" + (backend.state.users.size() + 1000));
            user.userName = name;
            user.userSex = 1;
            token = backend.state.openSession(user);
        }
        SecurityLib.instance.setToken(token);
        User stored = new User();
        stored.setUserId(user.userId);
        stored.setToken(token);
        stored.setImToken(user.imToken);
        GreenDaoManager.getInstance().updateLastLogin(stored);
        return user;
    }

    /** The server's room whose name the main screen shows first. */
    static State.Room firstShownRoom(BackendServer backend, Activity main) {
        java.util.List<String> shown = StartApp.texts(main.findViewById(R.id.main_frame));
        synchronized (backend.state) {
            for (String text : shown) {
                for (State.Room room : backend.state.rooms.values()) {
                    if (room.roomName.equals(text)) {
                        return room;
                    }
                }
            }
        }
        throw new AssertionError("No room shown: " + shown);
    }

    /** Taps the shown room name (its list item) and opens the room screen the app starts. */
    static <T extends Activity> T tapRoom(Activity from, String roomName, Class<T> screen) {
        tapRoomItem(from, roomName);
        return openStarted(from, screen);
    }

    /** Taps the list item that shows the room name. */
    static void tapRoomItem(Activity from, String roomName) {
        tapText(from.getWindow().getDecorView(), roomName);
    }

    /** Taps the shown text (or the clickable view around it, such as its list item). */
    static void tapText(View root, String text) {
        View item = find(root, text);
        // A list shows only its first items: scroll its lists down until the text shows.
        for (int i = 0; item == null && i < 20; i++) {
            scrollLists(root);
            item = find(root, text);
        }
        if (item == null) {
            throw new AssertionError("Not shown: " + text + " in " + StartApp.texts(root));
        }
        while (item != null && !item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** Waits until the screen shows every text. */
    static void waitShown(Activity screen, String... texts) {
        StartApp.waitFor(() -> StartApp.texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts)));
    }

    /** Enters the room from the shown list, as a user does, and waits until the server has me in it. */
    static AudioRoomActivity enter(Activity main, BackendServer backend, State.Room room, State.User me)
            throws InterruptedException {
        AudioRoomActivity screen = tapRoom(main, room.roomName, AudioRoomActivity.class);
        waitShown(screen, room.roomName);
        waitInRoom(backend, room, me);
        // The app ignores a second tap within 500 ms.
        Thread.sleep(600);
        return screen;
    }

    /** Waits until the check holds on the server's state. */
    static void waitServer(BackendServer backend, Supplier<Boolean> check) {
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return check.get();
            }
        });
    }

    /** Waits until a dialog of the type shows. */
    static <T extends Dialog> T waitDialog(Class<T> type) {
        return StartApp.shownDialog(type);
    }

    /** Waits until the server has the user in the room. */
    static void waitInRoom(BackendServer backend, State.Room room, State.User user) {
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return room.online.contains(user.userId);
            }
        });
    }

    /** Builds the screen the activity started (it must be of that class). */
    static <T extends Activity> T build(Activity from, Class<T> screen) {
        Intent next = StartApp.waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent() != null ? intent : null;
        });
        if (!next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("Started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the room screen the activity started. */
    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent next = StartApp.waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent() != null ? intent : null;
        });
        if (!next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("Started " + next.getComponent().getClassName());
        }
        return open(screen, next);
    }

    /** The room service the last opened room screen runs (started and bound as the system does). */
    static RtcRoomService service;
    static ServiceController<RtcRoomService> serviceController;

    /**
     * Opens the room screen with the intent the app made and plays the system's part for the room
     * service: creates it, hands its binder to the screen's bind and runs the start the screen asks for.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<RtcRoomService> controller = Robolectric.buildService(RtcRoomService.class).create();
        service = controller.get();
        serviceController = controller;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RtcRoomService.class),
                service.onBind(new Intent(app, RtcRoomService.class)));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Intent start = StartApp.waitFor(() -> {
            // The host lists the bind's intent too: the start is the one with the room.
            Intent started = shadowOf(app).getNextStartedService();
            return started != null && started.hasExtra("roomId") ? started : null;
        });
        controller.withIntent(start).startCommand(0, 1);
        return activity;
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, Math.max(1, view.getHeight() / 2));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The shown TextView with this text. */
    static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
