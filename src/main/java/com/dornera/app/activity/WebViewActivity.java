/*
 * A general H5 screen. It reads the url and an optional fixed title, builds the toolbar, and takes
 * an MWebView from PreloadWebView; initWebView then installs the clients and loads the page. A
 * fixed title always wins over the page's own title. The activity shares the static
 * Constants.mBackApp and Constants.mRechargePrice with the payment flow: on resume, or on the
 * RECHARGE, PAY and RECHARGE_CANCEL events, it calls the pending JS callback through loadJsUrl and
 * clears both. For file uploads, the chrome client stores the callback and asks for the camera
 * permission, a chooser starts with request code 2, and onActivityResult answers the page.
 */
package com.dornera.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.entity.Constants;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.MWebView;
import com.dornera.app.widget.PreloadWebView;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.CacheDirs;

import io.reactivex.functions.Consumer;

import app.common.MainDialogUtils;

import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;
import x.lib.utils.XStringUtils;
import x.lib.view.toolbar.XToolBar;

/**
 * H5
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {

    public XToolBar toolBar;
    public MWebView webView;
    public FrameLayout container;
    public ProgressBar progressBar;
    public String url = "";
    /**
     * title is the fixed title from the caller, while pageTitle holds the document title of the
     * last finished page.
     */
    public String title = "";
    public String pageTitle = "";

    public ValueCallback<Uri> uploadMessage;
    /**
     * filePathCallback must be answered exactly once and then set to null; cameraImageUri is where
     * the camera app is told to write its photo.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public Uri cameraImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // A white status bar with dark icons, with fitsSystemWindows set so content starts below
        // the bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(x.lib.R.color.md_white_1000).init();
        init();
        initViews();
        initWebView();
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            if (url == null) {
                url = "";
            }
        }
        if (intent.hasExtra("title")) {
            // An empty title extra is ignored, so the default "" stays and page titles are shown
            // instead.
            if (!XStringUtils.isEmpty(intent.getStringExtra("title"))) {
                title = intent.getStringExtra("title");
            }
        }
        if (!url.contains("http")) {
            url = "http://" + url;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.v("onResume: " + Constants.mBackApp);
        webView.onResume();
        // A non-empty mBackApp names a JS callback left pending by the payment flow. It is called
        // once, and both statics are cleared so the next resume does not repeat it.
        if (!TextUtils.isEmpty(Constants.mBackApp)) {
            webView.loadJsUrl(Constants.mBackApp, null);
            Constants.mRechargePrice = "";
            Constants.mBackApp = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void initViews() {
        toolBar = new XToolBar(this, R.id.activity_web_include_title) {
            @Override
            public void onClickLeft() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebViewActivity.this.finish();
                }
            }
        };
        // customNav=1 means the page draws its own navigation bar
        try {
            // For "...?customNav=1", the toolbar is hidden and the status bar turns transparent
            // with fitsSystemWindows off, so the page draws its own bar. Any other number shows
            // the toolbar, and a missing value leaves it unchanged. A non-numeric value or a URI
            // without a query part throws, is caught, and also leaves the toolbar unchanged.
            String customNavStr = Uri.parse(url).getQueryParameter("customNav");
            if(!TextUtils.isEmpty(customNavStr)) {
                int customNav = Integer.parseInt(customNavStr);
                toolBar.getView().setVisibility(customNav == 1 ? View.GONE : View.VISIBLE);
                if(customNav == 1) {
                    ImmersionBar.with(this).fitsSystemWindows(false)
                            .statusBarDarkFont(true)
                            .transparentStatusBar()
                            .init();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The app name is shown until a fixed title or a page title is available.
        toolBar.setTitle(TextUtils.isEmpty(title) ? getString(x.lib.R.string.app_name) : title);
        toolBar.mTvBack.setVisibility(View.VISIBLE);
        toolBar.mTvBack.setOnClickListener(this::onBackClicked);
        container = (FrameLayout) findViewById(R.id.activity_web_view);
        // The WebView comes from PreloadWebView instead of being constructed here.
        webView = PreloadWebView.getInstance().getWebView(mContext);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        container.addView(webView);

        progressBar = findViewById(R.id.activity_web_progress);
        // The page can ask to close the screen through MWebView's close callback.
        webView.setCallback(new MWebView.Callback() {
            @Override
            public void close() {
                mActivity.finish();
            }
        });
        webView.setOnLongClickListener(this::onImageLongClick);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private boolean onImageLongClick(View view) {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // The dialog appears for both image hits and image-link hits, and returning true consumes
        // the long press. Only a plain IMAGE_TYPE hit actually saves the image; for a link hit the
        // click only dismisses the dialog.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            MainDialogUtils.showMessageDialog(mContext, getString(R.string.save_the_picture), new MainDialog.OnMitClickListener() {
                @Override
                public void onClick(MainDialog v) {
                    v.dismiss();
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        ImageUtil.saveViewWithPermission(WebViewActivity.this, webView);
                    }
                }
            });
            return true;
        }

        return false;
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the web history before falling through to the default handling.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // After a login event the current page is loaded again.
        if (event.eventType.equals("event_login")) {
            webView.reload();
        }else if (event.eventType.equals("RECHARGE") || event.eventType.equals("PAY")) {
            // getMethod holds the JS callback the page registered for payment. With mRechargePrice
            // "6" it is called with {"price":"6"}, and with an empty price it is called with null.
            // Both statics and the method are then cleared, so a later event cannot answer the
            // same request twice.
            if (!TextUtils.isEmpty(webView.getMethod())) {
                String returnData = "{\"price\":\"" + Constants.mRechargePrice + "\"}";
                webView.loadJsUrl(webView.getMethod(), TextUtils.isEmpty(Constants.mRechargePrice) ? null : returnData);
                Constants.mRechargePrice = "";
                Constants.mBackApp = "";
                webView.setMethod(null);
            }
        } else if (event.eventType.equals("RECHARGE_CANCEL")) {
            XLog.v("RECHARGE_CANCEL: " + Constants.mBackApp);
            // A cancel answers a pending method the same way; without one, it falls back to the
            // mBackApp callback.
            if (!TextUtils.isEmpty(webView.getMethod())) {
                String returnData = "{\"price\":\"" + Constants.mRechargePrice + "\"}";
                webView.loadJsUrl(webView.getMethod(), TextUtils.isEmpty(Constants.mRechargePrice) ? null : returnData);
                Constants.mRechargePrice = "";
                Constants.mBackApp = "";
                webView.setMethod(null);
            } else {
                if (!TextUtils.isEmpty(Constants.mBackApp)) {
                    webView.loadJsUrl(Constants.mBackApp, null);
                    Constants.mRechargePrice = "";
                    Constants.mBackApp = "";
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    public final void initWebView() {
        // TitleChromeClient extends WebViewChromeClient, so progress and file chooser handling
        // come with it.
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new MWebView.MWebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The fixed title is reapplied whenever a new page starts loading.
                if (!XStringUtils.isEmpty(title)) {
                    toolBar.setTitle(title);
                }

                // Hand payment links over to the payment apps
                if (!TextUtils.isEmpty(url) && (url.startsWith("alipay") || url.startsWith("weixin://wap/pay?"))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // getTitle can be empty, so "" is used then, and the toolbar shows the fixed title
                // if one exists, or this title otherwise.
                pageTitle = XStringUtils.isEmpty(view.getTitle()) ? "" : view.getTitle();
                XLog.d(this, "Finished Title : " + pageTitle);
                toolBar.setTitle(XStringUtils.isEmpty(title) ? pageTitle : title);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Both overrides only delegate to MWebViewClient.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.loadUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 2 with a pending callback is handled.
        if (requestCode != 2 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                if (results == null) {
                    // No data returned, so we may have taken a photo
                    results = new Uri[]{cameraImageUri};
                }
            }
        }

        // The callback is answered in every case, with null on cancel, and then cleared. WebView
        // expects every chooser request it handed over to be answered.
        if (results != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * WebView chrome client that shows the loading progress and opens the file chooser.
     */
    public class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the bar, while any lower value shows it if hidden and sets the
            // value.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            XLog.e("onShowFileChooser");
            // Returning true means this activity will answer the callback later through
            // onActivityResult or the permission denial path.
            WebViewActivity.this.filePathCallback = filePathCallback;
            requestCameraPermission();
            return true;
        }
    }


    public final void requestCameraPermission() {
        // requestEach emits one result for the single CAMERA permission. If it is denied, a toast
        // appears and the page gets null so its file input is released.
        XPermissionUtil.getRxPermission(mActivity)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permissionResult) throws Exception {
                        if (permissionResult.granted) {
                            openCamera();
                        } else {
                            XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                        }
                    }
                });
    }

    public final void openCamera() {
        // A timestamped file such as IMG_<millis>.jpg in the cache dir, exposed as a file URI.
        cameraImageUri = Uri.fromFile(new File(CacheDirs.getCacheDir() + "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();

        List<Intent> cameraIntents = new ArrayList<>();
        // One explicit intent is built for each camera app, and each is told to write to the same
        // cameraImageUri.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(takePictureIntent, 0);
        Iterator it = listCam.iterator();
        while (it.hasNext()) {
            ResolveInfo res = (ResolveInfo) it.next();
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(takePictureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }

        // Gallery picker, offered together with the camera apps
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // The chooser offers the gallery picker plus every camera intent. Request code 2 ties the
        // result to handleFileChooserResult.
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A successful result for request code 291 reloads the page.
        if (requestCode == 291) {
            if (resultCode == RESULT_OK) {
                webView.reload();
            }
        }
        if (requestCode == 2) {
            // A result with no pending callback of either kind is ignored.
            if (null == uploadMessage && null == filePathCallback) return;
            // result is null when the user cancelled or when no intent came back, as after a
            // camera shot.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (null != uploadMessage) {
                XLog.e("" + result);
                // A null result falls back to the camera file URI.
                if (null == result) {
                    uploadMessage.onReceiveValue(cameraImageUri);
                    uploadMessage = null;
                    XLog.e("" + cameraImageUri);
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
