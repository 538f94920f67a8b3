package com.dornera.app.widget;

import android.content.Context;

/**
 * Hands out the web views of the web pages. Each web view is built on the page that hosts it: its
 * bridge (PagerHelper, the JS interface) keeps that context and acts on it as the hosting
 * activity (pay, login, start screens), so no web view is built ahead on another context.
 */
public class PreloadWebView {

    private static final PreloadWebView INSTANCE = new PreloadWebView();

    public static PreloadWebView getInstance() {
        return INSTANCE;
    }

    private PreloadWebView() {
    }

    public MWebView getWebView(Context context) {
        return new MWebView(context);
    }
}
