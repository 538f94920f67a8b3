// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadManager), which the registry
// does not serve. put() sends the file as Qiniu's form upload does (a multipart POST of token, key
// and file) to the storage named by the setting app.upload.url (system property, else the
// environment's APP_UPLOAD_URL; the backend stand-in's StorageServer here), on a thread of its own,
// reporting progress as the bytes go out. The completion handler hears, on the main thread, the
// HTTP status with the storage's error text and its JSON answer (the key and url on success); an
// upload that can't be sent (cancelled, unreadable file, no token, no storage set or reachable)
// ends as a failure that says why, with no answer.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * put checks, in order, cancellation, the file, the token and the storage URL, and fails on the
 * first that is missing; only after that does it hand the multipart POST to a daemon thread, where
 * send streams the file and reports through progress and complete. Of the Configuration, only
 * timeout and bufferSize are read. UploadOptions.params and checkCrc are never sent, whereas the
 * SDK adds params to the form.
 */
public class UploadManager {
    private final Configuration mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        String uploadUrl = System.getProperty("app.upload.url");
        if (uploadUrl == null || uploadUrl.isEmpty()) {
            uploadUrl = System.getenv("APP_UPLOAD_URL");
        }
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by the caller"), null);
        } else if (filePath == null || !new File(filePath).isFile() || !new File(filePath).canRead()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.INVALID_FILE, "file not readable: " + filePath), null);
        } else if (token == null || token.isEmpty()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.INVALID_FILE, "no upload token"), null);
        } else if (uploadUrl == null || uploadUrl.isEmpty()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, "no upload service set (app.upload.url)"), null);
        } else {
            final String url = uploadUrl;
            Thread thread = new Thread(() -> send(url, new File(filePath), key, token, completionHandler, options), "qiniu-upload");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void send(String url, File file, String key, String token, UpCompletionHandler completionHandler,
                      UploadOptions options) {
        String boundary = "qiniu" + UUID.randomUUID().toString().replace("-", "");
        String mimeType = options != null && options.mimeType != null ? options.mimeType : mimeType(file);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The Configuration holds seconds and HttpURLConnection takes milliseconds, so the
            // default of 60 becomes 60000 for both the connect and the read timeout.
            connection.setConnectTimeout(mConfig.timeout * 1000);
            connection.setReadTimeout(mConfig.timeout * 1000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            StringBuilder head = new StringBuilder();
            field(head, boundary, "token", token);
            if (key != null) {
                field(head, boundary, "key", key);
            }
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(file.getName()).append("\"\r\nContent-Type: ").append(mimeType).append("\r\n\r\n");
            long total = file.length();
            long sent = 0;
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                byte[] buffer = new byte[mConfig.bufferSize];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        connection.disconnect();
                        complete(completionHandler, key, new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by the caller"), null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(options, key, total == 0 ? 1.0 : sent / (double) total);
                }
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream answer = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            JSONObject response = null;
            String error = null;
            if (answer != null) {
                try (InputStream in = answer) {
                    response = new JSONObject(new String(read(in), StandardCharsets.UTF_8));
                    error = response.has("error") ? response.optString("error") : null;
                } catch (org.json.JSONException e) {
                    error = "the storage's answer is no JSON";
                }
            }
            if (status != 200 && error == null) {
                error = "HTTP " + status;
            }
            complete(completionHandler, key, new ResponseInfo(status, error), response);
        } catch (IOException e) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e)), null);
        }
    }

    private static void field(StringBuilder form, String boundary, String name, String value) {
        form.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(name)
                .append("\"\r\n\r\n").append(value).append("\r\n");
    }

    private static String mimeType(File file) {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "application/octet-stream" : type;
    }

    private void progress(UploadOptions options, String key, double percent) {
        if (options != null && options.progressHandler != null) {
            mMainHandler.post(() -> options.progressHandler.progress(key, percent));
        }
    }

    private void complete(UpCompletionHandler completionHandler, String key, ResponseInfo info, JSONObject response) {
        mMainHandler.post(() -> {
            if (completionHandler != null) {
                completionHandler.complete(key, info, response);
            }
        });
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
