package x.lib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON helpers around one shared Gson instance; Retrofit's converter uses the same instance.
 */
public final class XJSONUtils {

    public static final Gson gson = new GsonBuilder().create();

    private XJSONUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Reads one string field of a JSON object text. Bad JSON, a missing key or a null value give
     * defValue.
     */
    public static String getString(String json, String key, String defValue) {
        try {
            JSONObject object = new JSONObject(json);
            if (!object.has(key) || object.isNull(key)) {
                return defValue;
            }
            return object.getString(key);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Reads one int field of a JSON object text. Bad JSON, a missing key or a value that is not a
     * number give defValue.
     */
    public static int getInt(String json, String key, int defValue) {
        try {
            JSONObject object = new JSONObject(json);
            if (!object.has(key) || object.isNull(key)) {
                return defValue;
            }
            return object.getInt(key);
        } catch (Exception e) {
            return defValue;
        }
    }
}
