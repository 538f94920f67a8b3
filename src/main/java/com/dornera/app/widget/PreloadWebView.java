package com.dornera.app.widget;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

/**
 * Hands out the web views of the web pages. A web view is costly to create, so after one is handed
 * out the next is built while the main thread is idle (on the application context) and given to
 * the next page with that page as its context.
 */
public class PreloadWebView {

    private static final PreloadWebView INSTANCE = new PreloadWebView();

    private MWebView cached;

    public static PreloadWebView getInstance() {
        return INSTANCE;
    }

    private PreloadWebView() {
    }

    public MWebView getWebView(Context context) {
        MWebView webView = cached;
        cached = null;
        if (webView == null) {
            webView = new MWebView(new MutableContextWrapper(context));
        } else {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        preload(context.getApplicationContext());
        return webView;
    }

    private void preload(Context appContext) {
        Looper.myQueue().addIdleHandler(() -> {
            if (cached == null) {
                cached = new MWebView(new MutableContextWrapper(appContext));
            }
            return false;
        });
    }
}
