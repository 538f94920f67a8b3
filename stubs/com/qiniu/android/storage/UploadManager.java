// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadManager), which the registry
// does not serve. There is no cloud storage service to send files to here, so every upload ends
// through the completion handler, on the main thread, as a failure that says why (cancelled,
// unreadable file, or no upload service); the app's own failure path then runs.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

public class UploadManager {
    private final Configuration mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        ResponseInfo info;
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by the caller");
        } else if (filePath == null || !new File(filePath).isFile() || !new File(filePath).canRead()) {
            info = new ResponseInfo(ResponseInfo.INVALID_FILE, "file not readable: " + filePath);
        } else if (token == null || token.isEmpty()) {
            info = new ResponseInfo(ResponseInfo.INVALID_FILE, "no upload token");
        } else {
            info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, "no upload service available");
        }
        final ResponseInfo result = info;
        mMainHandler.post(() -> {
            if (completionHandler != null) {
                completionHandler.complete(key, result, null);
            }
        });
    }
}
