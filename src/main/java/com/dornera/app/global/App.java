package com.dornera.app.global;

import android.app.Application;
import android.text.TextUtils;

import com.dornera.app.entity.Constants;
import com.dornera.app.util.ASMRDownloadStatisticUtils;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.ImManager;
import app.common.MmkvStore;
import app.common.SvgaLoader;
import app.config.AppForegroundTracker;
import app.util2.SpUtils;
import x.lib.XLibrary;

/**
 * The application. It keeps the instance for {@link #getInstance()}, loads the server settings
 * and the store channel, and starts the third-party SDKs once the user has accepted the
 * agreement (on the first run LauncherActivity calls {@link #initThirdPartySdks()} after consent).
 */
public class App extends Application {

    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String CHANNEL_VIVO = "vivo";
    public static final String CHANNEL_CP = "cp";

    private static App instance;

    public AppForegroundTracker foregroundTracker;
    private boolean sdksStarted;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XLibrary.init(this);
        AppEngine.load(this);
        Constants.CHANNEL_ID = AppEngine.channel;
        MmkvStore.initialize(this);
        foregroundTracker = new AppForegroundTracker();
        registerActivityLifecycleCallbacks(foregroundTracker);
        // Consent given on an earlier run: the SDKs start now. On the first run they wait for
        // the agreement dialog.
        if ((boolean) SpUtils.get(this, "AGREEMENT", false)) {
            initThirdPartySdks();
        }
    }

    /**
     * Starts the SDKs that may only run after consent: the IM client with its message types, the
     * SVGA loader, the downloader with its download counter, and the crash reporter when a Bugly app id is set
     * ({@code app.bugly.appId}). A second call does nothing.
     */
    public void initThirdPartySdks() {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        ImManager.getInstance().init(this);
        SvgaLoader.instance.init(this);
        ASMRDownloadStatisticUtils.register(this);
        String buglyAppId = System.getProperty("app.bugly.appId", "");
        if (!TextUtils.isEmpty(buglyAppId)) {
            CrashReport.initCrashReport(this, buglyAppId, !AppEngine.isProduction());
        }
    }

    public boolean isHwChannel() {
        return CHANNEL_HUAWEI.equalsIgnoreCase(Constants.CHANNEL_ID);
    }

    public boolean isVivoChannel() {
        return CHANNEL_VIVO.equalsIgnoreCase(Constants.CHANNEL_ID);
    }

    public boolean isCpChannel() {
        return CHANNEL_CP.equalsIgnoreCase(Constants.CHANNEL_ID);
    }

    /**
     * The personalised-recommendation switch on the login page is shown for the store channels
     * (Huawei, vivo) only.
     */
    public boolean isRecommendSettingVisible() {
        return isHwChannel() || isVivoChannel();
    }
}
