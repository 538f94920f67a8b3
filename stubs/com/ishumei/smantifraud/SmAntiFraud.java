// Stand-in for the Shumei anti-fraud SDK's com.ishumei.smantifraud.SmAntiFraud. It collects and
// reports nothing: create() keeps the options, and the device id is computed from them and the
// app's package name ("B" + SHA-256 in hex), stable for one install.
package com.ishumei.smantifraud;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SmAntiFraud {
    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getOrganization() {
            return organization;
        }

        public String getAppId() {
            return appId;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }

    private static String deviceId = "";

    /** false when the options lack the organization or app id. */
    public static synchronized boolean create(Context context, SmOption option) {
        if (context == null || option == null || isEmpty(option.getOrganization()) || isEmpty(option.getAppId())) {
            return false;
        }
        deviceId = "B" + sha256Hex(option.getOrganization() + "|" + option.getAppId() + "|" + context.getPackageName());
        return true;
    }

    /** "" before a successful create. */
    public static synchronized String getDeviceId() {
        return deviceId;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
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
