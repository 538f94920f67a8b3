/*
 * Hosts a web page in the fragment, showing load progress and toggling the toolbar's space view
 * whenever the page history allows going back. Page loads whose URL starts with one of two payment
 * prefixes are also handed to an external app through ACTION_VIEW. When the page asks for a file,
 * the chooser callback is stored, camera permission is requested, and a chooser merging a gallery
 * pick with each camera activity found is launched. onActivityResult then delivers the picked or
 * captured URIs to the stored callback and clears it. cameraImageUri is shared between launching
 * the chooser and reading its result.
 */
package com.dornera.app.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.config.CacheDirs;

import butterknife.BindView;

import com.dornera.app.widget.MWebView;
import com.wangcheng.olive.R;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;
import x.lib.view.toolbar.XToolBar;

public class WebViewFragment extends BaseFragment {

    /**
     * Filled by WebViewFragment_ViewBinding from R.id.web_view; set to null by unbind.
     */
    @BindView(R.id.web_view)
    public MWebView mWebView;

    @BindView(R.id.web_progress)
    public ProgressBar mProgressBar;

    /**
     * Created in initViews, which must run before init because the web client callbacks read its
     * space view.
     */
    public XToolBar toolBar;

    /**
     * Single-URI upload callback; onActivityResult hands it one URI and then clears it.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; each path that answers it also sets it to
     * null, so a later request starts fresh.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * File URI the camera apps are told to write to; reused as the answer when a result carries no
     * URI.
     */
    public Uri cameraImageUri;

    /**
     * Request code shared by startActivityForResult and both result checks.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: init installs clients that touch toolBar, which initViews creates.
        initViews();
        init();
    }

    @Override
    public void init() {
        mWebView.setWebChromeClient(new FileChromeClient());
        mWebView.setWebViewClient(new MWebView.MWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Rechecked on page start, page finish and each resource request, since the
                // history can change at any of them.
                toolBar.space.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                toolBar.space.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                // If no app claims the scheme, startActivity throws and the catch below only
                // prints the trace.
                if (!TextUtils.isEmpty(url) && (url.startsWith("alipay") || url.startsWith("weixin://wap/pay?"))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // WebView calls shouldInterceptRequest off the UI thread, so the view update is
                // posted back to it.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        toolBar.space.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                    }
                });
                // No response is substituted here; the superclass decides.
                return super.shouldInterceptRequest(view, url);
            }
        });
        mWebView.loadUrl("https://app-shipping.example");
    }

    @Override
    public void initViews() {
        (toolBar = new XToolBar(mView, R.id.web_toolbar){
            @Override
            public void onClickLeft() {
                // The left button only steps back in page history; with no history it does
                // nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        }).setTitle(R.string.tab_shopping);
        // Hidden at start; the page callbacks show it once back navigation is possible.
        toolBar.space.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no callback waiting, the result only reaches the superclass call below.
            if (null == uploadMessage && null == filePathCallback)
                return;
            // Null on cancel or a missing intent; used only by the single-URI branch below.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The multi-URI callback takes precedence when both are set.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                XLog.e("" + result);
                // A null result is treated as a camera capture, so cameraImageUri is sent instead,
                // including on cancel.
                if (result == null) {
                    uploadMessage.onReceiveValue(cameraImageUri);
                    uploadMessage = null;
                    XLog.e("" + cameraImageUri);
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }


    public class FileChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar hides; any lower value shows it again, so a new load after a finished
            // one makes it reappear.
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            XLog.e("onShowFileChooser");
            // Stored on the fragment because the answer arrives later, in onActivityResult or the
            // permission denial path.
            WebViewFragment.this.filePathCallback = filePathCallback;
            requestCameraPermission();
            // Returning true tells the WebView the app owns this request and will answer the
            // callback.
            return true;
        }


    }

    public final void requestCameraPermission() {
        // requestEach emits one Permission per requested name, here only CAMERA.
        XPermissionUtil.getRxPermission(mActivity).requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permissionResult) throws Exception {
                if (permissionResult.granted) {
                    openImageChooser();
                } else {
                    XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                    // Answering null on denial releases the page's pending request so a later file
                    // input can ask again.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Checked again so direct calls without a matching code or a pending callback do nothing.
        if (requestCode != FILECHOOSER_RESULTCODE || filePathCallback == null)
            return;
        Uri[] results = null;
        // Any result other than RESULT_OK leaves results null, and null is answered below.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = data.getDataString();
                // Example: picking three images gives a ClipData of three items and a
                // three-element array.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string wins over ClipData when both exist, replacing the array with that
                // single URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                // An intent with neither data string nor ClipData also stands for the camera file.
                if (results == null)
                    results = new Uri[]{cameraImageUri};
            }
        }

        if (results != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }


    public final void openImageChooser() {
        // Timestamped name such as IMG_<millis>.jpg, so each chooser launch gets a new target
        // file.
        final String imagePath = CacheDirs.getCacheDir() + "IMG_" + System.currentTimeMillis() + ".jpg";
        cameraImageUri = Uri.fromFile(new File(imagePath));
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = mContext.getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit intent per camera activity found, each told through EXTRA_OUTPUT to write
        // its photo to cameraImageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(cameraIntent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Camera intents appear beside the gallery picker in the same chooser; with no camera
        // activities the array is empty and only the gallery shows.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }


}
