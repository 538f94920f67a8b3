// Stand-in for the app's HTTP API server, the one host that every Retrofit interface in app/http
// talks to (base URL from AppEngine.apiBaseUrl). It listens on a free port of the loopback
// address, keeps its whole state in memory (State) and answers each request from the request and
// that state, wrapped as x.lib.retrofit.ResultEntity expects: {"code":"SUCCESS"|error name,
// "msg":text,"data":...}. A path it does not know answers code NOT_FOUND with the path in msg.
// With -Dbackend.log=true it prints each request's path and answer code.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: computes the envelope's data from the call, or throws ApiError. */
    public interface Route {
        Object answer(Call call) throws ApiError;
    }

    /** A failed call: code is the error name the app reads (TOKEN_INVALID, OPERATION_FAILED ...). */
    public static class ApiError extends Exception {
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, its query and form parameters, and the user its session names. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final State.User user;

        Call(String path, Map<String, String> params, State.User user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user; a call without a valid session fails with TOKEN_INVALID. */
        public State.User me() throws ApiError {
            if (user == null) {
                throw new ApiError("TOKEN_INVALID", "Please log in again");
            }
            return user;
        }

        public String require(String name) throws ApiError {
            String value = param(name);
            if (value == null) {
                throw new ApiError("PARAM_ERROR", "Missing parameter " + name);
            }
            return value;
        }
    }

    public final State state;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "backend");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final java.util.List<java.io.Closeable> parts = new java.util.ArrayList<>();
    private final Gson gson = new GsonBuilder().create();

    private BackendServer(State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/media/", MediaRoutes::serve);
        server.createContext("/h5/rank", exchange -> RoomRankRoutes.page(state, exchange));
        server.createContext("/apk/", exchange -> SecurityRoutes.serveApk(state, exchange));
        server.setExecutor(executor);
        ConfigRoutes.register(this);
        AccountRoutes.register(this);
        RoomRoutes.register(this);
        CatalogRoutes.register(this);
        SocialRoutes.register(this);
        VoiceRoomRoutes.register(this);
        ProfileRoutes.register(this);
        BagRoutes.register(this);
        MarryRoutes.register(this);
        OfficialRoutes.register(this);
        RankRoutes.register(this);
        VisitorRoutes.register(this);
        MessageRoutes.register(this);
        FeedRoutes.register(this);
        WalletRoutes.register(this);
        FamilyRoutes.register(this);
        AudioRoutes.register(this);
        SkillRoutes.register(this);
        GameRoutes.register(this);
        SecurityRoutes.register(this);
        WallRoutes.register(this);
        UploadRoutes.register(this);
        PhotoWallRoutes.register(this);
        BattleRoutes.register(this);
        EmojiRoutes.register(this);
        TurntableRoutes.register(this);
        LotteryRoutes.register(this);
        ActivityRoutes.register(this);
        RoomRankRoutes.register(this);
        MusicRoutes.register(this);
        PavilionRoutes.register(this);
        HeadlineRoutes.register(this);
        DispatchRoutes.register(this);
        RoomQueueRoutes.register(this);
        RoomAdminRoutes.register(this);
        RoomScoreRoutes.register(this);
        RoomTypeRoutes.register(this);
        LiveRoutes.register(this);
        VoiceChatRoutes.register(this);
        MatchRoutes.register(this);
    }

    /** Starts a server over the given state. */
    public static BackendServer start(State state) throws IOException {
        BackendServer backend = new BackendServer(state);
        backend.server.start();
        state.baseUrl = backend.baseUrl();
        state.rtcRankUrl = state.baseUrl + "h5/rank";
        state.storage = StorageServer.start();
        return backend;
    }

    /** Starts a server over a fresh state holding the seed world (see Seed). */
    public static BackendServer start() throws IOException {
        State state = new State();
        BackendServer backend = start(state);
        synchronized (state) {
            Seed.fill(state);
        }
        return backend;
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        state.storage.stop();
        executor.shutdownNow();
        for (java.io.Closeable part : parts) {
            try {
                part.close();
            } catch (IOException e) {
                // Stopped already.
            }
        }
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Something that runs beside the server (a file host) and stops with it. */
    void closeOnStop(java.io.Closeable part) {
        parts.add(part);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        String form = readBody(exchange.getRequestBody());
        String pkg = exchange.getRequestHeaders().getFirst("pkg");
        byte[] body;
        // One request at a time works on the state, up to its answer's text.
        synchronized (state) {
            body = gson.toJson(answer(path, query, form, pkg)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, String query, String form, String pkg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError("NOT_FOUND", "No such endpoint: /" + path);
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query, params);
            parseForm(form, params);
            Object data = route.answer(new Call(path, params, state.userForPkgHeader(pkg)));
            envelope.put("code", "SUCCESS");
            envelope.put("msg", "");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (IOException | RuntimeException e) {
            envelope.put("code", "OPERATION_FAILED");
            envelope.put("msg", String.valueOf(e));
        }
        if (Boolean.getBoolean("backend.log")) {
            System.err.println("backend: /" + path + " -> " + envelope.get("code") + " " + envelope.get("msg"));
        }
        return envelope;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
