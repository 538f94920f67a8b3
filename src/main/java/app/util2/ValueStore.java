/*
 * Writes a string under a key via KeyValueStore, discarding any exception thrown.
 */
package app.util2;

import store.KeyValueStore;

public class ValueStore {

    public static void save(String key, String value) {
        try {
            KeyValueStore.of(key).write(value);
        } catch (Exception e) {
        }
    }
}
