/*
 * Base64 helpers that use the URL-safe alphabet with no line wrapping, so decodeBase64 reverses
 * encodeBytes. encodeString converts the text to UTF-8 bytes first.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Base64Utils {

    public static byte[] decodeBase64(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String encodeString(String data) {
        try {
            return encodeBytes(data.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
