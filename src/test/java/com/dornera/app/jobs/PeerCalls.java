package com.dornera.app.jobs;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import backend.BackendServer;
import backend.State;

/**
 * The other side of a match or an order (areas J and L): another user, whose own app calls the
 * server over HTTP with that user's session, as the app's request signing sends it.
 */
final class PeerCalls {

    private final BackendServer backend;
    private final String token;

    PeerCalls(BackendServer backend, State.User user) {
        this.backend = backend;
        synchronized (backend.state) {
            token = backend.state.openSession(user);
        }
    }

    /** Posts the form (name, value, name, value ...) to the API path; the call must succeed. */
    String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "api-app/v1/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("peer|" + token).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        connection.setRequestProperty("pkg", Base64.getEncoder().encodeToString(("peer:" + hex).getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(answer);
        }
        String text = answer.toString("UTF-8");
        assertTrue(text, text.contains("\"code\":\"SUCCESS\""));
        return text;
    }
}
