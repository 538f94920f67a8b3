// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), which the registry does not
// serve. A WebView with a two-way message bridge: the page gets window.WebViewJavascriptBridge with
// callHandler(name, data, callback) / send(data, callback) / registerHandler(name, handler); its
// messages go to the Java handler registered under the name (or the default handler), and Java can
// call the page's handlers with callHandler. Data travels as strings.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages travel through a JavascriptInterface object and a script injected after each page
 * finishes loading. Answers are routed back by ids prefixed "js_" or "java_".
 */
public class BridgeWebView extends WebView {
    private static final String JS_OBJECT = "__javaBridge";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;"
            + "function str(d){return d==null?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb;}"
            + JS_OBJECT + ".send(name||'',str(data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "_respond:function(id,data){var c=cbs[id];if(c){delete cbs[id];c(data);}},"
            + "_call:function(name,data,id){var h=hs[name];if(h){h(data,function(r){" + JS_OBJECT + ".respond(id,str(r));});}}"
            + "};var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is null until setDefaultHandler is called, so a page message with no matching handler
     * gets no answer, while the library starts with a default handler that replies.
     */
    private BridgeHandler mDefaultHandler;
    private long mNextId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), JS_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name; its answer (if any) goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String id = "";
        if (responseCallback != null) {
            id = "java_" + (++mNextId);
            mCallbacks.put(id, responseCallback);
        }
        // Before the script is injected, the guard turns this call into a no-op and the message is
        // lost, while the library queues early messages until the page has loaded.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._call("
                + JSONObject.quote(handlerName) + "," + (data == null ? "null" : JSONObject.quote(data)) + ","
                + JSONObject.quote(id) + ");", null);
    }

    /** Called by the page's script (on a binder thread); work is moved to the main thread. */
    private class PageSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(() -> {
                BridgeHandler handler = mHandlers.get(handlerName);
                if (handler == null) {
                    handler = mDefaultHandler;
                }
                if (handler == null) {
                    return;
                }
                handler.handler(data, response -> {
                    if (callbackId != null && !callbackId.isEmpty()) {
                        evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ","
                                + (response == null ? "null" : JSONObject.quote(response)) + ");", null);
                    }
                });
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mMainHandler.post(() -> {
                CallBackFunction callback = mCallbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            });
        }
    }
}
