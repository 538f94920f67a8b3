package com.dornera.app.jobs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornera.app.StartApp;
import com.dornera.app.audio.RtcRoomActivity;
import com.wangcheng.olive.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Scanner;

import backend.BackendServer;
import backend.State;

/** Steps the room game jobs share: another user's own calls, the room menu, waiting for texts. */
final class RoomGameTaps {

    private RoomGameTaps() {
    }

    /**
     * Another user's own call on the server's API, with a session of theirs, signed as the app
     * signs it (the "pkg" header); params are name, value pairs. Returns the answer's text.
     */
    static String callAs(BackendServer backend, State.User user, String path, String... params) throws Exception {
        String token;
        synchronized (backend.state) {
            token = backend.state.openSession(user);
        }
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        StringBuilder digest = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(("other|" + token).getBytes(StandardCharsets.UTF_8))) {
            digest.append(String.format("%02x", b));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("pkg", Base64.getEncoder().encodeToString(("other:" + digest).getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            String answer = in.useDelimiter("\\A").next();
            if (!answer.contains("\"SUCCESS\"")) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer;
        }
    }

    /** Opens the room's bottom menu and taps its item with the text. */
    static void menu(RtcRoomActivity screen, int textId) throws InterruptedException {
        JobTaps.pause();
        screen.findViewById(R.id.bottom_menu).performClick();
        Dialog menu = RoomFlow.waitDialog(Dialog.class);
        RoomFlow.tapText(menu.getWindow().getDecorView(), screen.getString(textId));
    }

    /** Waits until the view shows a text containing the part (on any page of its pagers). */
    static void waitText(View view, String part) {
        StartApp.waitFor(() -> shows(view, part));
    }

    static boolean shows(View view, String part) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(part)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the room's chat shows a line containing the part. */
    static void waitChat(RtcRoomActivity screen, String part) {
        waitText(screen.mChatRecycler, part);
    }
}
