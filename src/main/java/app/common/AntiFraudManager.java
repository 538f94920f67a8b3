/*
 * Wraps the anti-fraud SDK in a lazily created singleton. init builds the SDK options from the
 * server-supplied auth info, creates the SDK and marks the manager ready. Two seconds later, on a
 * background task, it logs the device id and uploads device info through the common API.
 * getDeviceId depends on init having run, because the initialized flag gates every SDK lookup.
 */
package app.common;

import android.content.Context;

import com.ishumei.smantifraud.SmAntiFraud;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.SmAuthInfo;

import app.http.AppCommonApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AntiFraudManager {
    public static AntiFraudManager instance;
    public boolean initialized = false;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating one.
     */
    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (AntiFraudManager.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fire-and-forget upload. The request runs on the IO scheduler and delivers on the main
     * thread, but both callbacks are empty, so success and failure look the same.
     */
    public final void reportDevice(){
        ApiClient.getRetrofit().create(AppCommonApi.class)
                .uploadDeviceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable ex) {

                    }

                    @Override
                    public void onNext(ResultEntity result) {

                    }
                }));
    }

    public void init(Context context, SmAuthInfo authInfo) {
        XLog.i("Smlog", ">>> SmAntiFraud.create <<<" + XJSONUtils.toJson(authInfo));
        SmAntiFraud.SmOption smOption = new SmAntiFraud.SmOption();
        smOption.setOrganization(authInfo.getOrganization());
        smOption.setAppId(authInfo.getAppId());
        smOption.setPublicKey(authInfo.getAndroidPublicKey());
        XLog.i("Smlog", "SmAntiFraud.init >>> " + SmAntiFraud.create(context, smOption));
        // Set right after create returns, whatever create logged, so getDeviceId queries the SDK
        // from here on.
        initialized = true;
        // The report runs 2000 ms later on the shared background runner, reading the device id and
        // then calling reportDevice. Nothing here waits for that upload or checks it.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                XLog.i("Smlog", "SmAntiFraud.activation >>> " + getDeviceId());
                reportDevice();
            }
        }, 2000);
    }

    public String getDeviceId() {
        // Before init the SDK is never queried and an empty string comes back.
        if (!initialized) {
            return "";
        }
        String deviceId = SmAntiFraud.getDeviceId();
        // An id longer than 4096 characters is replaced by an empty string, so a 5000-character
        // value yields "" and a 40-character one is returned as is.
        return deviceId.length() > 4096 ? "" : deviceId;
    }
}
