package com.dornera.app.global;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Server settings the app reads at start: the base URL of the HTTP API, the IM app key, the
 * release flag and the store channel. Nothing is fixed in code. Each value comes from a system
 * property, else from the environment, else from the application's manifest meta-data (read by
 * {@link #load(Context)}), and is empty (false for the flag) when none of them sets it.
 * <ul>
 * <li>{@code app.api.baseUrl} / {@code APP_API_BASE_URL}: base URL of the HTTP API, ending in "/"</li>
 * <li>{@code app.im.appKey} / {@code APP_IM_APP_KEY}: IM app key</li>
 * <li>{@code app.production} / {@code APP_PRODUCTION}: "true" for a release server</li>
 * <li>{@code app.channel} / {@code APP_CHANNEL}: store channel name</li>
 * </ul>
 */
public class AppEngine {

    public static String apiBaseUrl = setting("app.api.baseUrl", "APP_API_BASE_URL", null);
    public static String appKey = setting("app.im.appKey", "APP_IM_APP_KEY", null);
    public static String channel = setting("app.channel", "APP_CHANNEL", null);
    private static boolean production = Boolean.parseBoolean(setting("app.production", "APP_PRODUCTION", null));

    /**
     * Reads the settings again, now with the manifest meta-data as the last source. App.onCreate
     * calls it before anything talks to the server.
     */
    public static void load(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        apiBaseUrl = setting("app.api.baseUrl", "APP_API_BASE_URL", metaData);
        appKey = setting("app.im.appKey", "APP_IM_APP_KEY", metaData);
        channel = setting("app.channel", "APP_CHANNEL", metaData);
        production = Boolean.parseBoolean(setting("app.production", "APP_PRODUCTION", metaData));
    }

    public static boolean isProduction() {
        return production;
    }

    private static String setting(String property, String env, Bundle metaData) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            value = System.getenv(env);
        }
        if ((value == null || value.isEmpty()) && metaData != null) {
            Object meta = metaData.get(property);
            value = meta == null ? null : String.valueOf(meta);
        }
        return value == null ? "" : value.trim();
    }
}
