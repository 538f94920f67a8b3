/*
 * Shows each received page title in the toolbar unless the activity was given its own title.
 */
package com.dornera.app.activity;

import android.webkit.WebView;

import x.lib.utils.XStringUtils;

public class TitleChromeClient extends WebViewActivity.WebViewChromeClient {

    public final WebViewActivity activity;

    public TitleChromeClient(WebViewActivity activity) {
        // WebViewChromeClient is an inner class, so this call binds its inherited progress and
        // chooser code to this activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (XStringUtils.isEmpty(activity.title)) {
            activity.toolBar.setTitle(title);
        }
    }
}
