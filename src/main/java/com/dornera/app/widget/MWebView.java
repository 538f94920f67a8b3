/*
 * Hosts web pages inside the app, serves chosen files from bundled assets, and exposes a
 * JavaScript bridge named android. Through the bridge a page can close the host, open native
 * screens, share or save images, and make GET or POST calls whose replies come back through the
 * page's nativeCallback function. loadUrl records each loaded host, and MWebViewClient rechecks
 * every started page against those hosts and the API host. That check sets ownPage and, for own
 * pages, writes the login cookies. Each bridge entry point returns early unless ownPage is set,
 * and replies reach the page through loadJsUrl on the UI thread.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.global.App;
import com.dornera.app.global.AppEngine;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.util.ImageUtil;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.http.DynamicUrlApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

public class MWebView extends WebView {

    /**
     * May stay null, in which case the bridge's close does nothing.
     */
    private Callback mCallback;
    /**
     * Turns go requests into native navigation; its key is also what setMethod and getMethod read
     * and write.
     */
    private PagerHelper mPagerHelper;

    /**
     * Names found in assets/offline_res, shared by all instances and refilled by each constructor;
     * being a set, repeated fills add nothing.
     */
    private static final Set<String> offlineResources = new HashSet<>();

    /**
     * Hosts of the pages the app opens itself. These and the API's host get the user's tokens and
     * the bridge; a page reached from them by a link or redirect to another host gets neither.
     */
    private final Set<String> ownHosts = new HashSet<>();
    /**
     * Written on the UI thread by checkOwnPage and read by the bridge methods, which Android calls
     * on a background thread, hence volatile.
     */
    private volatile boolean ownPage;

    public MWebView(Context context){
        this(context, null);
    }

    /**
     * The offline names are listed before the client that reads them is installed, and the bridge
     * is added last under the name android, so pages reach it as window.android.
     */
    public MWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mPagerHelper = new PagerHelper(context);
        fetchOfflineResources(context);
        initSetting();
        initClient();
        addJavascriptInterface(new JSInterface(context), "android");
    }

    /**
     * A null listing or an IOException leaves the set as it was.
     */
    private void fetchOfflineResources(Context context){
        AssetManager assetManager = context.getAssets();
        try {
            String[] savedFiles = assetManager.list("offline_res");
            if(savedFiles == null)
                return;
            Collections.addAll(offlineResources, savedFiles);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the app's external cache dir when external storage is mounted or not removable,
     * otherwise the internal cache dir.
     */
    private String getDiskCacheDir(){
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = App.getInstance().getExternalCacheDir().getPath();
        } else {
            cachePath = App.getInstance().getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Several settings are set more than once and the last call wins, so zoom and built-in zoom
     * controls end up off while window.open stays allowed.
     */
    private void initSetting(){
        WebSettings setting = getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setBuiltInZoomControls(true);
        setting.setBuiltInZoomControls(true);
        String ua = setting.getUserAgentString();
        // Appends an app tag, a language tag and the status and navigation bar heights converted
        // from px to dp, which pages can read from the user agent.
        setting.setUserAgentString(ua + " com.wangcheng.olive/1.5.3"
                + "/lang:zh-CN/statusBarHeight:" + XDpUtil.px2dip(XAppUtils.getStatusBarHeight(getContext()))
                + "/homeBarHeight:" + XDpUtil.px2dip(XAppUtils.getNavigationBarHeight(getContext())));
        // 设置可以支持缩放
        setting.setSupportZoom(true);
        // 设置默认的字符编码
        setting.setDefaultTextEncodingName("utf-8");
        // 设置是否允许页面开启window.open
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置页面是否广泛加载
        setting.setUseWideViewPort(true);
        // 设置是否允许地理位置获取
        setting.setGeolocationEnabled(true);
        // 设置是否保存密码
        setting.setSavePassword(true);
        // 设置开启数据库存储机制
        setting.setDatabaseEnabled(true);
        // Database and app cache both use the directory chosen by getDiskCacheDir.
        setting.setDatabasePath(getDiskCacheDir());
        // 设置是否开启缓存存储模式
        setting.setAppCacheEnabled(true);
        // 设置缓存的大小
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置缓存的位置
        setting.setAppCachePath(getDiskCacheDir());
        // 设置是否开启DOM存储机制
        setting.setDomStorageEnabled(true);
        // 不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许访问文件
        setting.setAllowFileAccess(true);
        // 不使用内置的缩放控件
        setting.setBuiltInZoomControls(false);
        // 不支持缩放
        setting.setSupportZoom(false);
        // 不显示缩放控件
        setting.setDisplayZoomControls(false);
        // The check is strictly greater than LOLLIPOP, so only API 22 and up block http content
        // inside https pages; API 21 keeps the platform default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // JavaScript has to be on for the bridge and for nativeCallback replies.
        setting.setJavaScriptEnabled(true);
        // 网络图像阻塞
        setting.setBlockNetworkImage(false);
        // 隐藏横向滚动条
        setHorizontalScrollBarEnabled(false);
        // 将页面调整为适合WebView大小
        setting.setLoadWithOverviewMode(true);
    }

    private void initClient(){
        // Every MWebView gets its own client, but the client's syncedToken is static and so shared
        // between them.
        setWebViewClient(new MWebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        // Recording the host first makes this page, and any later page on the same host, count as
        // own. A URL without a host adds null, which checkOwnPage never matches because it rejects
        // a null host.
        ownHosts.add(Uri.parse(url).getHost());
        // Sets ownPage before the load begins, ahead of onPageStarted.
        checkOwnPage(url);
        super.loadUrl(url);
    }

    /** Notes and returns whether url is on the API's host or on the host of a page the app opened. */
    private boolean checkOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        // Example: after loadUrl of a page on host h, a redirect within h keeps ownPage true,
        // while one to a host that is neither recorded nor the API host sets it false until an own
        // page starts again.
        ownPage = host != null && (ownHosts.contains(host) || host.equals(Uri.parse(AppEngine.apiBaseUrl).getHost()));
        return ownPage;
    }

    /**
     * Blocks network images while a page loads, logs errors, serves offline assets and pushes
     * login cookies for own pages.
     */
    public static class MWebViewClient extends WebViewClient {

        /** The token whose login the cookies were last cleared for. */
        private static String syncedToken;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            XLog.i(MWebViewClient.this, "onPageFinished.url =" + url + "， cookie: " + CookieManager.getInstance().getCookie(url));
            // Unblocks the images that onPageStarted blocked, and turns on automatic image loading
            // if it was off.
            view.getSettings().setBlockNetworkImage(false);
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setBlockNetworkImage(false);
                view.getSettings().setLoadsImagesAutomatically(true);//最后让网页图片自动加载
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            view.getSettings().setBlockNetworkImage(true);//页面加载期间阻塞网络图片
            XLog.i("onPageStarted: " + url);
            // Cookies are written only when the started URL passes checkOwnPage, which also
            // updates ownPage for the bridge; a plain WebView using this client skips both.
            if (view instanceof MWebView && ((MWebView) view).checkOwnPage(url)) {
                synCookies(view.getContext(), url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            XLog.e("onReceivedError.errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Runs on a WebView worker thread, not the UI thread.
            XLog.d("xxx", "shouldInterceptRequest thread id: " + Thread.currentThread().getId());

            // 文件名在assets/offline_res中存在时使用离线资源
            int indexLast = url.lastIndexOf("/");
            if(indexLast != -1){

                // For .../js/app.js the name is app.js. A query string stays part of the name, so
                // app.js?v=2 does not match and is fetched from the network.
                String fileName = url.substring(indexLast + 1);

                XLog.d("xxx", "offlineResources " + offlineResources.size());
                if(offlineResources.contains(fileName)){

                    // Any matched file that is not .js or .css is served as HTML, and every
                    // offline response is declared UTF-8.
                    String type = "text/html";

                    if(fileName.endsWith( ".js"))
                        type = "application/x-javascript";
                    else if(fileName.endsWith(".css"))
                        type = "text/css";

                    try {
                        // The stream is handed to the WebView to read. If the asset cannot be
                        // opened, the request falls through to the network below.
                        InputStream reader = view.getContext().getAssets().open("offline_res/" + fileName);
                        XLog.i("xxx", "use offline resource for: " + url);
                        return new WebResourceResponse(type, "UTF-8", reader);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            XLog.i("xxx", "load resource from internet, url: " + url);

            // Returning the default lets the WebView fetch the URL itself.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Writes the stored token, the second token, a _dev1 marker and the app name as cookies
         * for url. Example: the first own page with token A clears all cookies and records A,
         * later own pages with A keep their cookies, and after a login as B the next own page
         * clears again. Any exception is logged and leaves the cookies as they stand.
         */
        private void synCookies(Context context, String url){
            try {
                // CookieSyncManager has to exist before the getInstance().sync() call at the end.
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Cleared only for a login not synced before, so a site's own cookies outlive its
                // page starts and navigations.
                String token = GreenDaoManager.getInstance().getUserDao().getToken();
                if (!TextUtils.equals(token, syncedToken)) {
                    cookieManager.removeSessionCookie();//移除
                    cookieManager.removeAllCookie();//移除
                    // Because syncedToken is static, one clear per token covers every MWebView.
                    syncedToken = token;
                }

                cookieManager.setCookie(url, "_tk=" + GreenDaoManager.getInstance().getUserDao().getToken());
                cookieManager.setCookie(url, "_xk_tk=" + GreenDaoManager.getInstance().getUserDao().getXkToken());
                cookieManager.setCookie(url, "_dev1");
                cookieManager.setCookie(url, "_appName" + XAppUtils.getAppName(context));
                // Flushes the cookies just set, so the page's requests can carry them.
                CookieSyncManager.getInstance().sync();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public void setCallback(Callback callback){
        this.mCallback = callback;
    }

    /**
     * Sets the PagerHelper key that getMethod returns.
     */
    public void setMethod(String method) {
        mPagerHelper.setKey(method);
    }

    public String getMethod() {
        return mPagerHelper.getKey();
    }

    /**
     * Bridge calls arrive on background threads, so the script is posted to the UI thread, where
     * evaluateJavascript must run. param is inserted as raw JS, not quoted: loadJsUrl("k",
     * "{\"a\":1}") runs nativeCallback("k",{"a":1}), and a null param becomes the literal null.
     */
    public void loadJsUrl(String calcName, String param) {
        post(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:nativeCallback(\"" + calcName + "\"," + param + ")";
                XLog.d(this, url);
                evaluateJavascript("javascript:nativeCallback(\"" + calcName + "\"," + param + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        XLog.d(this, "javascript:nativeCallback: " + value);
                    }
                });
            }
        });
    }


    /**
     * Flattens the top-level JSON object into string values: {"page":2,"q":"x"} gives page="2" and
     * q="x", and a nested object becomes its JSON text. Empty or malformed input gives an empty
     * map.
     */
    private Map<String, Object> getParams(String paramsStr) {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(paramsStr)) {
            return params;
        }
        try {
            JSONObject jsonObject = new JSONObject(paramsStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                String value = jsonObject.getString(key);
                params.put(key, value);
            }
            XLog.i("params: " + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Keeps the Context the view was built with; sharing and saving also need that context to be a
     * live BaseActivity.
     */
    public class JSInterface {

        /**
         * Sent to nativeCallback in place of a response when a bridge request fails, so the page
         * still gets a reply object, with success false.
         */
        public String errorInfo = "{\"code\":\"SERVER_ERROR\",\"data\":null,\"msg\":\"服务器走神了，请稍后再试\",\"success\":false}";

        public Context mContext;

        public JSInterface(Context context){
            mContext = context;
        }

        @JavascriptInterface
        public void close(String args) {
            XLog.i("close: " + args);
            if (!ownPage) return;
            if(mCallback != null) {
                mCallback.close();
            }
        }

        @JavascriptInterface
        public void go(String args) {
            XLog.i("go: " + args);
            if (!ownPage) return;
            // Only shareImg and saveImg are handled here. Any other page value, including a
            // missing one read as empty, goes to PagerHelper together with the whole args JSON.
            String page = XJSONUtils.getString(args, "page", "");
            if ("shareImg".equals(page)){
                shareImg(args);
            }else if ("saveImg".equals(page)){
                saveImg(args);
            }else {
                mPagerHelper.dispatchPage(args);
            }
        }

        //分享图片
        private void shareImg(String args) {
            XLog.e("shareImg args = " + args);
            if (TextUtils.isEmpty(args))return;
            // type defaults to 0 and is passed to share unchanged; imgUrl defaults to empty.
            int type = XJSONUtils.getInt(args, "type", 0);
            String imgUrl = XJSONUtils.getString(args, "imgUrl", "");
            ImageLoader.loadBitmapInto(mContext, imgUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BaseActivity activity = getBaseActivity();
                    if (activity != null) {
                        // The bitmap is kept in Constants.mShareBitmap as well as passed to share.
                        Constants.mShareBitmap = resource;
                        activity.share(type, resource);
                    }
                }
            });
        }

        //保存图片
        private void saveImg(String args) {
            XLog.e("saveImg args = " + args);
            String imgUrl = XJSONUtils.getString(args, "imgUrl", "");
            if (TextUtils.isEmpty(imgUrl)) return;
            ImageLoader.loadBitmapInto(mContext, imgUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    XToast.showToast(R.string.picture_saving_failed);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                   BaseActivity activity = getBaseActivity();
                   if (activity != null) {
                       ImageUtil.saveBitmapWithPermission(activity, resource);
                   }
                }
            });
        }

        @Nullable
        private BaseActivity getBaseActivity() {
            if (mContext instanceof BaseActivity){
                BaseActivity context = (BaseActivity) mContext;
                if (!context.isDestroyed() && !context.isFinishing()) {
                    return context;
                }
            }

            return null;
        }

        @JavascriptInterface
        public void getData(String data){
            XLog.i("getData: " + data);
            if (!ownPage) return;
            String url = "";
            String paramsStr = "";
            String callbackName = "";
            boolean isDialogShow = true;
            try {
                JSONObject jsonObject = new JSONObject(data);
                url = jsonObject.getString("api");
                if (jsonObject.has("params")) {
                    paramsStr = jsonObject.getString("params");
                }
                callbackName = jsonObject.getString("_key");
                isDialogShow = jsonObject.getBoolean("isDialogShow");
                if (jsonObject.has("appType")) {
                    jsonObject.getInt("appType");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            XLog.i("getData.url: " + url + ", params: " + paramsStr + ", isDialogShow: " + isDialogShow + "， callbackName： " + callbackName);

            // With no api, the page's callback is called at once with null.
            if (TextUtils.isEmpty(url)){
                loadJsUrl(callbackName, null);
                return;
            }

            final String finalCallbackMethod = callbackName;
            String baseUrl = AppEngine.apiBaseUrl;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                String[] httpSplit = url.split("/");
                baseUrl = httpSplit[0] + "//" + httpSplit[2];
                url = url.replace(baseUrl, "");
            }
            // A new Retrofit instance is built for each call because the base URL can differ per
            // request.
            DynamicUrlApi dynamicUrlApi = ApiClient.newRetrofitBuilder().baseUrl(baseUrl).build()
                    .create(DynamicUrlApi.class);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // with isDialogShow passed to ProgressSubscriber. The raw response string, or
            // errorInfo on failure, goes back to the page under the same _key.
            dynamicUrlApi.getByPath(url, getParams(paramsStr))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(mContext,
                            new HttpOnNextListener<String>() {
                        @Override
                        public void onNext(String response) {
                            loadJsUrl(finalCallbackMethod, response);
                        }
                        @Override
                        public void error(Throwable t) {
                            XLog.e(t.toString());
                            loadJsUrl(finalCallbackMethod, errorInfo);
                        }
                    },isDialogShow));

        }

        @JavascriptInterface
        public void postData(String data){
            XLog.i("postData: " + data);
            if (!ownPage) return;
            String url = "";
            String paramsStr = "";
            String callbackName = "";
            boolean isDialogShow = true;
            try {
                JSONObject jsonObject = new JSONObject(data);
                url = jsonObject.getString("api");
                if (jsonObject.has("params")){
                    paramsStr = jsonObject.getString("params");
                }
                callbackName = jsonObject.getString("_key");
                isDialogShow = jsonObject.getBoolean("isDialogShow");
                if (jsonObject.has("appType")) {
                    jsonObject.getInt("appType");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            XLog.i("postData.url: " + url + ", params: " + paramsStr + ", isDialogShow: " + isDialogShow + "， callbackName： " + callbackName);

            if (TextUtils.isEmpty(url)){
                loadJsUrl(callbackName, null);
                return;
            }

            final String finalCallbackMethod = callbackName;
            String baseUrl = AppEngine.apiBaseUrl;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                String[] httpSplit = url.split("/");
                baseUrl = httpSplit[0] + "//" + httpSplit[2];
                url = url.replace(baseUrl, "");
            }
            DynamicUrlApi dynamicUrlApi = ApiClient.newRetrofitBuilder().baseUrl(baseUrl).build()
                    .create(DynamicUrlApi.class);
            dynamicUrlApi.postByPath(url, getParams(paramsStr))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(mContext,
                            new HttpOnNextListener<String>() {
                        @Override
                        public void onNext(String response) {
                            loadJsUrl(finalCallbackMethod, response);
                        }
                        @Override
                        public void error(Throwable t) {
                            XLog.e(t.toString());
                            loadJsUrl(finalCallbackMethod, errorInfo);
                        }
                    },isDialogShow));
        }
    }

    /**
     * close is the only call, made when an own page invokes the bridge's close and a callback is
     * set.
     */
    public interface Callback{
        void close();
    }

}
