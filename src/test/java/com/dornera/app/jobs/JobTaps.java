package com.dornera.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.StartApp;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.laylib.security.lib.SecurityLib;

import backend.BackendServer;
import backend.State;

/** Steps the jobs of areas J, L and M share: a stored login, tapping what a screen shows. */
final class JobTaps {

    private JobTaps() {
    }

    /**
     * A user who logged in before: the server has their session, the app their stored login (as
     * LoginActivity keeps it).
     */
    static State.User logIn(BackendServer backend, String name) {
        State.User user;
        synchronized (backend.state) {
            user = backend.state.addUser("1", "1380000" + backend.state.users.size());
            user.userName = name;
        }
        return logIn(backend, user);
    }

    /** The server's user, logged in before. */
    static State.User logIn(BackendServer backend, State.User user) {
        String token;
        synchronized (backend.state) {
            token = backend.state.openSession(user);
        }
        User stored = new User();
        stored.setUserId(user.userId);
        stored.setToken(token);
        stored.setImToken(user.imToken);
        GreenDaoManager.getInstance().updateLastLogin(stored);
        SecurityLib.instance.setToken(token);
        return user;
    }

    /** Taps the list row (or the view) showing the text and returns the screen it starts. */
    static Intent tap(Activity activity, View root, String text) {
        click(root, text);
        return StartApp.waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the list row (or the view) showing the text. */
    static void click(View root, String text) {
        row(root, text).performClick();
    }

    /** The list row (or the nearest view that takes taps) showing the text. */
    static View row(View root, String text) {
        View view = StartApp.waitFor(() -> find(root, text));
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)
                && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Between two taps: the app's double-tap guard wants 500 ms of real time, and ButterKnife's
     * click debouncer takes taps again once the main looper has run.
     */
    static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
