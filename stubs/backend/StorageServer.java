// Stand-in for the cloud storage the app uploads its pictures, videos and voice clips to (Qiniu's
// form upload; the app's Qiniu stand-in in stubs/com/qiniu sends there). A small HTTP server on a
// free port of the loopback address, started with the API server (BackendServer), its files kept
// in memory. The API server's upload-config endpoints (UploadRoutes) grant a key and a token for
// one upload; a POST to "/" (multipart form: token, key, file) is taken only with a granted,
// unused token for that key, and answers {"key","hash","url"}; a GET of the url serves the bytes
// back with the type they were sent with. The setting app.upload.url points the app at baseUrl().
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class StorageServer {

    /** One stored file. */
    public static class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final HttpServer server;
    private boolean stopped;
    private final SecureRandom random = new SecureRandom();
    /** Granted, unused upload token → the key it may store. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** Key → the file stored under it. */
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    private StorageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static StorageServer start() throws IOException {
        StorageServer storage = new StorageServer();
        storage.server.start();
        return storage;
    }

    /** Takes the storage down: it grants no more uploads and answers nothing. */
    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            server.stop(0);
        }
    }

    /** Where uploads go and files are served from, ending in "/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** A token for one upload under the key; none while the storage is down. */
    public synchronized String grant(String key) {
        if (stopped) {
            throw new IllegalStateException("The storage is not available");
        }
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, key);
        return token;
    }

    /** The file stored at the url (or key), or null. */
    public synchronized StoredFile file(String urlOrKey) {
        String key = urlOrKey.startsWith(baseUrl()) ? urlOrKey.substring(baseUrl().length()) : urlOrKey;
        return files.get(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] request = read(exchange.getRequestBody());
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, Object> answer = new LinkedHashMap<>();
                status = upload(exchange.getRequestHeaders().getFirst("Content-Type"), request, answer);
                body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            } else {
                StoredFile file = files.get(exchange.getRequestURI().getPath().substring(1));
                status = file == null ? 404 : 200;
                body = file == null ? new byte[0] : file.bytes;
                type = file == null ? "text/plain" : file.contentType;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stores a form upload whose token allows it; fills the answer and returns the HTTP status. */
    private int upload(String contentType, byte[] request, Map<String, Object> answer) {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, StoredFile> parts = new LinkedHashMap<>();
        int boundaryAt = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (boundaryAt < 0) {
            answer.put("error", "not a multipart form");
            return 400;
        }
        parseForm(request, contentType.substring(boundaryAt + "boundary=".length()).replace("\"", ""), fields, parts);
        String token = fields.get("token");
        String allowed = token == null ? null : tokens.get(token);
        String key = fields.get("key") == null ? allowed : fields.get("key");
        if (allowed == null || !allowed.equals(key)) {
            answer.put("error", "bad token");
            return 401;
        }
        StoredFile file = parts.get("file");
        if (file == null || file.bytes.length == 0) {
            answer.put("error", "file is empty");
            return 400;
        }
        tokens.remove(token);
        files.put(key, file);
        answer.put("key", key);
        answer.put("hash", sha1(file.bytes));
        answer.put("url", baseUrl() + key);
        return 200;
    }

    /** Splits a multipart/form-data body into its text fields and its file parts. */
    private static void parseForm(byte[] body, String boundary, Map<String, String> fields, Map<String, StoredFile> parts) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with the boundary without the leading line break.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(data, delimiter, start);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            String name = headerValue(headers, "name=\"");
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (headers.contains("filename=\"")) {
                parts.put(name, new StoredFile(content, type));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerValue(String headers, String prefix) {
        int at = headers.indexOf(prefix);
        return at < 0 ? null : headers.substring(at + prefix.length(), headers.indexOf('"', at + prefix.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
