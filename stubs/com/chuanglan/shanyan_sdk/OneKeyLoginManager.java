// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.OneKeyLoginManager.
// One-key login needs the carrier's network check, which a stand-in can't make, so it signs no
// one in: init, the number pre-fetch and opening the authorisation page each report failure
// (code 1023) through the listener the caller passes, on the main thread; the app then falls
// back to its own login screen. No authorisation page is ever shown, so finishAuthActivity has
// nothing to close.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int FAILED = 1023;
    private static final String NOT_AVAILABLE = "{\"innerCode\":" + FAILED + ",\"innerDesc\":\"one-key login is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;
    private ActionListener actionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.getInitStatus(FAILED, NOT_AVAILABLE);
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.getPhoneInfoStatus(FAILED, NOT_AVAILABLE);
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Reports that the page can't open; the one-key listener is never called. */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        mainHandler.post(() -> {
            if (openLoginAuthListener != null) {
                openLoginAuthListener.getOpenLoginAuthStatus(FAILED, NOT_AVAILABLE);
            }
        });
    }

    public void finishAuthActivity() {
    }
}
