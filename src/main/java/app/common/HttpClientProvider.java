/*
 * Builds one shared Qiniu UploadManager on first request from a fixed HTTP configuration, then
 * returns that same instance from getClient().
 */
package app.common;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Configuration;

public class HttpClientProvider {

    public static UploadManager client;

    public static Configuration defaultConfig() {
        return new Configuration.HttpConfigBuilder()
                .setBufferSize(512 * 1024)
                .setMaxBufferSize(1024 * 1024)
                .setMaxConnections(20)
                .setDebug(false)
                .setTimeout(60)
                .build();
    }

    public static UploadManager getClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                // Checked again inside the lock so two threads that both saw null still create
                // only one manager.
                if (client == null) {
                    client = new UploadManager(defaultConfig());
                }
            }
        }
        return client;
    }
}
