// Stand-in for com.laylib.security.lib.SecurityLib, the request-signing library. The app uses it
// for three things only: it hands it the login token (setToken), asks it for a device id, and asks
// it for the "pkg" request header. The stand-in computes both answers from their input: the
// device id from the package name and the system's Android id, the header from the package name
// and the current token (Base64 of "package:SHA-256 hex"). It decodes nothing.
package com.laylib.security.lib;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityLib {
    public static SecurityLib instance = new SecurityLib();

    private String token = "";

    public synchronized void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return sha256Hex(context.getPackageName() + "|" + (androidId == null ? "" : androidId)).substring(0, 32);
    }

    public String getHeaderPackage(Context context) {
        String current;
        synchronized (this) {
            current = token;
        }
        String packageName = context.getPackageName();
        String value = packageName + ":" + sha256Hex(packageName + "|" + current);
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String sha256Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
