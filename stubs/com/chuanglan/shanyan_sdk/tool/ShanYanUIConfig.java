// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig:
// the look of the authorisation page, built with its Builder. The stand-in shows no such page, so
// the config only keeps the values it was given.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Arrays;
import java.util.Map;

/**
 * Each Builder setter stores its arguments under the setter's name, and nothing reads them back
 * because no page is shown. build() copies the map into an unmodifiable one, so later Builder
 * calls don't change a config that was already built.
 */
public class ShanYanUIConfig {
    private final Map<String, List<Object>> values;

    private ShanYanUIConfig(Map<String, List<Object>> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static class Builder {
        private final Map<String, List<Object>> values = new LinkedHashMap<>();

        private Builder put(String setter, Object... args) {
            values.put(setter, Arrays.asList(args));
            return this;
        }

        public Builder setDialogTheme(boolean isDialogTheme, int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("setDialogTheme", isDialogTheme, width, height, offsetX, offsetY, isBottom);
        }

        public Builder setFullScreen(boolean fullScreen) {
            return put("setFullScreen", fullScreen);
        }

        public Builder setNavColor(int color) {
            return put("setNavColor", color);
        }

        public Builder setNavText(String text) {
            return put("setNavText", text);
        }

        public Builder setNavTextColor(int color) {
            return put("setNavTextColor", color);
        }

        public Builder setNavTextSize(int size) {
            return put("setNavTextSize", size);
        }

        public Builder setNavReturnImg(Drawable drawable) {
            return put("setNavReturnImg", drawable);
        }

        public Builder setNavReturnHidden(boolean hidden) {
            return put("setNavReturnHidden", hidden);
        }

        public Builder setNavReturnWidth(int width) {
            return put("setNavReturnWidth", width);
        }

        public Builder setNavReturnHeight(int height) {
            return put("setNavReturnHeight", height);
        }

        public Builder setAuthBackground(Drawable drawable) {
            return put("setAuthBackground", drawable);
        }

        public Builder setLoadingEnabled(boolean enabled) {
            return put("setLoadingEnabled", enabled);
        }

        public Builder setLogoImg(Drawable drawable) {
            return put("setLogoImg", drawable);
        }

        public Builder setLogoWidth(int width) {
            return put("setLogoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("setLogoHeight", height);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return put("setLogoOffsetY", offsetY);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("setLogoHidden", hidden);
        }

        public Builder setNumberColor(int color) {
            return put("setNumberColor", color);
        }

        public Builder setNumberOffsetY(int offsetY) {
            return put("setNumberOffsetY", offsetY);
        }

        public Builder setNumberSize(int size) {
            return put("setNumberSize", size);
        }

        public Builder setLoginButtonText(String text) {
            return put("setLoginButtonText", text);
        }

        public Builder setLoginButtonTextColor(int color) {
            return put("setLoginButtonTextColor", color);
        }

        public Builder setLoginButtonTextSize(int size) {
            return put("setLoginButtonTextSize", size);
        }

        public Builder setLoginButtonImg(Drawable drawable) {
            return put("setLoginButtonImg", drawable);
        }

        public Builder setLoginButtonWidth(int width) {
            return put("setLoginButtonWidth", width);
        }

        public Builder setLoginButtonOffsetY(int offsetY) {
            return put("setLoginButtonOffsetY", offsetY);
        }

        public Builder setLoginButtonHeight(int height) {
            return put("setLoginButtonHeight", height);
        }

        public Builder setPrivacyOne(String name, String url) {
            return put("setPrivacyOne", name, url);
        }

        public Builder setPrivacyTwo(String name, String url) {
            return put("setPrivacyTwo", name, url);
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return put("setPrivacyOffsetY", offsetY);
        }

        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) {
            return put("setPrivacyText", text1, text2, text3, text4, text5);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("setPrivacyTextSize", size);
        }

        public Builder setPrivacyColor(int baseColor, int linkColor) {
            return put("setPrivacyColor", baseColor, linkColor);
        }

        public Builder setUncheckedImg(Drawable drawable) {
            return put("setUncheckedImg", drawable);
        }

        public Builder setCheckedImg(Drawable drawable) {
            return put("setCheckedImg", drawable);
        }

        public Builder setCheckBoxSize(int width, int height) {
            return put("setCheckBoxSize", width, height);
        }

        public Builder setPrivacyChecked(boolean checked) {
            return put("setPrivacyChecked", checked);
        }

        public Builder setCheckBoxHidden(boolean hidden) {
            return put("setCheckBoxHidden", hidden);
        }

        public Builder setPrivacyCenter(boolean center) {
            return put("setPrivacyCenter", center);
        }

        public Builder setCheckTipOffsetY(int offsetY) {
            return put("setCheckTipOffsetY", offsetY);
        }

        public Builder setCheckBoxOffset(int offsetX, int offsetY) {
            return put("setCheckBoxOffset", offsetX, offsetY);
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return put("setCheckBoxMargin", left, top, right, bottom);
        }

        public Builder setSloganTextColor(int color) {
            return put("setSloganTextColor", color);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("setSloganOffsetY", offsetY);
        }

        public Builder setSloganTextSize(int size) {
            return put("setSloganTextSize", size);
        }

        /**
         * Values are keyed by setter name, so a second addCustomView here replaces the first view
         * and listener, while the SDK adds one view per call. The listener is never called because
         * no page is shown.
         */
        public Builder addCustomView(View view, boolean finishFlag, boolean type, ShanYanCustomInterface listener) {
            return put("addCustomView", view, finishFlag, type, listener);
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(values);
        }
    }
}
