/*
 * Hosts an H5 game in a BridgeWebView that is built in code, with the toolbar hidden. onCreate
 * reads the URL, builds the views and then calls loadGamePage. That method installs the progress
 * and bridge clients, registers the gameClose, gameShared and gameInterest JS handlers, and loads
 * the page. The handlers take JSON strings from the page and either finish the activity, open a
 * share dialog or send a follow request. The back key walks the web history first and tells the
 * page through gameClose when no history is left.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.widget.dialog.ShareUserFragment;
import com.wangcheng.olive.R;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.FollowApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.view.toolbar.XToolBar;

/**
 * H5
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebGameViewActivity extends BaseActivity {

    public XToolBar toolBar;
    public BridgeWebView webView;
    public FrameLayout container;
    public ProgressBar progressBar;
    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_game);
        // A transparent status bar lets the game page draw under it.
        ImmersionBar.with(this).transparentStatusBar().init();
        // Order matters: init sets url, initViews creates webView, and loadGamePage needs both.
        init();
        initViews();
        loadGamePage();
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            // A missing or wrongly typed extra comes back as null; using "" keeps the contains
            // check below from throwing.
            if (url == null) {
                url = "";
            }
        }
        if (!url.contains("http")) {
            url = "http://" + url;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView gets the activity's resume and pause calls so the page's work follows the
        // activity lifecycle.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void initViews() {
        // The left action steps back through the web history and only finishes the activity once
        // no history remains.
        toolBar = new XToolBar(this, R.id.activity_web_include_title) {
            @Override
            public void onClickLeft() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebGameViewActivity.this.finish();
                }
            }
        };
        toolBar.mTvBack.setVisibility(View.VISIBLE);
        toolBar.mTvBack.setOnClickListener(this::onBackClicked);
        // The whole toolbar view is hidden, so the game page fills the screen.
        toolBar.getView().setVisibility(View.GONE);


        container = (FrameLayout) findViewById(R.id.activity_web_view);
        // The WebView is created in code with mContext and added to the container, which lets
        // onDestroy remove it again.
        webView = new BridgeWebView(mContext);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        container.addView(webView);

        final WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the game from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Do not let pages loaded over https load http resources
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // This applies from API 22 up because of the strict greater-than check.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        progressBar = findViewById(R.id.activity_web_progress);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed first and then detached from the container.
        webView.destroy();
        container.removeView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back with no web history, the page is told through gameClose before super handles the
        // key and the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // Let the game page know it is being closed
                webView.callHandler("gameClose", null, null);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebView chrome client that shows the loading progress.
     */
    public class WebGameChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the bar, while any lower value shows it and sets the current
            // value.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                // The bar is only made visible when it was GONE, so repeated progress updates skip
                // that call.
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    @SuppressLint("JavascriptInterface")
    public final void loadGamePage() {
        webView.setWebChromeClient(new WebGameChromeClient());
        // The bridge client is given the webView, and each override calls super first so the
        // bridge's own page handling still runs.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                XLog.i("onPageStarted >>> " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                XLog.i("onPageFinished >>> " + url);
            }

        });

        // Handles js messages sent without a handler name
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Messages sent without a handler name are only logged, and the callback function
                // is never answered.
                XLog.i("setDefaultHandler.js\u8fd4\u56de\uff1a" + data);
            }

        });

        // These names must match the handler names the game page calls through the bridge.
        webView.registerHandler("gameClose", this::onGameClose);

        webView.registerHandler("gameShared", this::onGameShared);

        webView.registerHandler("gameInterest", this::onGameInterest);

        webView.loadUrl(url);
    }

    /**
     * The payload is ignored; any gameClose call from the page simply closes the screen.
     */
    private void onGameClose(String data, CallBackFunction function) {
        finish();
    }

    private void onGameShared(String data, CallBackFunction function) {
        showShareDialog(data);
    }

    private void onGameInterest(String data, CallBackFunction function) {
        handleInterest(data);
    }

    public final void handleInterest(String data) {
        XLog.i("gameInterest: " + data);
        // An empty payload is ignored. For {"uid":"42"}, followUser("42") runs, and a numeric uid
        // such as 42 is turned into "42" by getString. Malformed JSON is only logged.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("uid")) {
                    String uid = jsonObject.getString("uid");
                    if (!TextUtils.isEmpty(uid)) {
                        followUser(uid);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void followUser(String uid) {
        // The follow call is wrapped by RequestHelper and observed through a ProgressSubscriber.
        // On success it shows the focus_success image toast, and otherwise it shows the server's
        // message.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(uid))
                .subscribe(new ProgressSubscriber<>(mContext,
                        new HttpOnNextListener<ResultEntity>() {
                            @Override
                            public void onNext(ResultEntity data) {
                                if (data.isSuccess()) {
                                    XToast.showToastImage(getString(R.string.focus_success), R.drawable.icon_toast_success);
                                } else {
                                    XToast.showToast(data.getMsg());
                                }
                            }

                            // Request errors are swallowed here, so this method shows nothing for
                            // them.
                            @Override
                            public void error(Throwable e) {
                            }
                        }));
    }

    public final void showShareDialog(String data) {
        XLog.i("gameShared: " + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Any key missing from the payload is passed as null to newInstance.
                String content = null, userName = null, images = null;
                if (jsonObject.has("param")) {
                    content = jsonObject.getString("param");
                }
                if (jsonObject.has("name")) {
                    userName = jsonObject.getString("name");
                }
                if (jsonObject.has("icon")) {
                    images = jsonObject.getString("icon");
                }
                // The dialog is shown with the "gameShared" tag on the support fragment manager.
                ShareUserFragment.newInstance(content, userName, images)
                        .show(getSupportFragmentManager(), "gameShared");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
