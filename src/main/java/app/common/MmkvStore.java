package app.common;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import x.lib.utils.XLog;

/**
 * A utility class for storing and retrieving key-value pairs using MMKV.
 */
public class MmkvStore {

    /**
     * Get a string value from the local MMKV store.
     *
     * @param key      The key associated with the value to retrieve.
     * @param vDefault The default value to be returned if the key is not found in the store.
     * @return The value associated with the key, or the default value if the key is not found.
     */
    public static String getString(String key, String vDefault) {
        // vDefault is returned only when the key is absent from the default store.
        return MMKV.defaultMMKV().decodeString(key, vDefault);
    }

    /**
     * Put a string value into the local MMKV store.
     *
     * @param key   The key by which the value will be associated in the store.
     * @param value The value to be stored.
     */
    public static void putString(String key, String value) {
        // This writes to the default instance, the same one getString reads from.
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * Initialize the MMKV storage.
     *
     * @param context The context needed for MMKV initialization.
     */
    public static void initialize(Context context) {
        // This must run before getString or putString, because MMKV's default instance needs
        // initialize first. It returns the storage root directory, which is logged below.
        String root = MMKV.initialize(context);
        XLog.i("MMKV", "mmkv root: " + root);
    }

}
