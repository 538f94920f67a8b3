package store;

import android.content.Context;

import app.util.ContextProvider;

/**
 * A value kept on the device under a key (a SharedPreferences file of its own).
 */
public class KeyValueStore {

    private static final String FILE_NAME = "key_value_store";

    private final String key;

    private KeyValueStore(String key) {
        this.key = key;
    }

    public static KeyValueStore of(String key) {
        return new KeyValueStore(key);
    }

    public void write(String value) {
        ContextProvider.getContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }
}
