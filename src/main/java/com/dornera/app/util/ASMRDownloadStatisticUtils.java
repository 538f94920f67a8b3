package com.dornera.app.util;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.global.App;

import app.http.AudioApi;
import app.http.RequestHelper;
import x.lib.utils.XJSONUtils;

/**
 * Counts finished audio downloads on the server. Registered with Aria for the whole app (its
 * callbacks reach it through ASMRDownloadStatisticUtils$$DownloadListenerProxy), it reads the audio
 * from the task's extend field, where the download screens store it as JSON, and reports the
 * download (AudioApi.incrementAudioDownloads).
 */
public class ASMRDownloadStatisticUtils {

    /** Registers one counter with Aria; called once the app's SDKs start. */
    public static void register(App app) {
        Aria.init(app);
        Aria.download(new ASMRDownloadStatisticUtils()).register();
    }

    @Download.onTaskComplete
    public void onComplete(DownloadTask task) {
        AudioItemEntity audio = XJSONUtils.fromJson(task.getExtendField(), AudioItemEntity.class);
        if (audio == null || audio.id == null) {
            return;
        }
        RequestHelper.request(ApiClient.createService(AudioApi.class).incrementAudioDownloads(audio.id))
                .subscribe(result -> {
                }, error -> {
                });
    }
}
