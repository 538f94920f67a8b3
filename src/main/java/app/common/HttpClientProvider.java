package app.common;

import app.network.HttpClient;
import app.network.HttpConfig;

/**
 * Holds one shared HttpClient, built with the default config.
 */
public class HttpClientProvider {

    public static HttpClient client;

    public static HttpConfig defaultConfig() {
        // 512 KiB starting buffer, 1 MiB maximum, up to 20 connections.
        return new HttpConfig.HttpConfigBuilder()
                .setBufferSize(512 * 1024)
                .setMaxBufferSize(1024 * 1024)
                .setMaxConnections(20)
                .setDebug(false)
                .setTimeout(60)
                .build();
    }

    public static HttpClient getClient() {
        if (client == null) {
            // Checked again under the class lock so concurrent first calls build only one client.
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new HttpClient(defaultConfig());
                }
            }
        }
        return client;
    }
}
