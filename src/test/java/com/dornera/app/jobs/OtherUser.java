package com.dornera.app.jobs;

import com.laylib.security.lib.SecurityLib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.State;

/**
 * Another user in the room (rooms' jobs), or the other side of a match or an order (areas J and
 * L): a user of the server with a session of their own, whose part goes through their own calls
 * to the server, made as their app makes them (a form post with the session's "pkg" header).
 */
final class OtherUser {

    final State.User user;
    private final BackendServer backend;
    private final String token;

    /** A new user named so, in the room. */
    OtherUser(BackendServer backend, String name, State.Room room) {
        this.backend = backend;
        synchronized (backend.state) {
            user = backend.state.addUser("", null);
            user.userName = name;
            token = backend.state.openSession(user);
            backend.state.enter(user, room);
        }
    }

    /** A user of the server already, with a new session. */
    OtherUser(BackendServer backend, State.User user) {
        this.backend = backend;
        this.user = user;
        synchronized (backend.state) {
            token = backend.state.openSession(user);
        }
    }

    /** Posts the call with the names and values; returns the answer's code (SUCCESS ...). */
    String call(String path, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "api-app/v1/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Signed as their app signs its calls: their session's token in the "pkg" header.
        SecurityLib signing = new SecurityLib();
        signing.setToken(token);
        connection.setRequestProperty("pkg", signing.getHeaderPackage(RuntimeEnvironment.getApplication()));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(answer);
        }
        String json = answer.toString("UTF-8");
        return json.replaceFirst("^\\{\"code\":\"([A-Z_]+)\".*$", "$1");
    }
}
