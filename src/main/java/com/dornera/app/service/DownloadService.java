/*
 * Downloads an APK in the background from the URL in the start intent, shows its progress in one
 * notification and reports progress, failure and completion over EventBus. onHandleIntent checks
 * the URL, uses the static UpdateHelper.downloadProgress as a shared busy flag, builds the
 * notification and then calls startDownload. startDownload picks the target file, passes
 * DownloadApi the scheme-and-host base, and wires a progress listener and a result observer.
 * Progress flows from the listener through updateProgress into updateNotification, and the
 * observer ends in notifyDownloadCompleted or notifyDownloadError; every notify and cancel uses id
 * 10001.
 */
package com.dornera.app.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dornera.app.api.DownloadApi;
import com.dornera.app.helper.UpdateHelper;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import app.config.CacheDirs;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.download.Download;
import x.lib.retrofit.download.DownloadProgressListener;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XStringUtils;

/**
 * 下载App
 */
public class DownloadService extends IntentService {

    /**
     * 下载apk的下载地址
     */
    public String url = "";
    /**
     * Set in onHandleIntent before startDownload runs; every later notify and cancel goes through
     * it, so those methods depend on onHandleIntent having reached that point.
     */
    public NotificationManager notificationManager;
    /**
     * Holds the single progress notification; each update changes this builder and reposts it
     * under id 10001.
     */
    public NotificationCompat.Builder builder;


    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            // A null intent throws here; the toast is shown and url keeps its earlier value, which
            // is empty unless an earlier intent set it, so the check below stops.
            url = intent.getStringExtra("key_url");
        } catch (NullPointerException e) {
            toastOnMainThread(ResourceUtils.getString(R.string.download_error_try_again));
            e.printStackTrace();
        }
        if (XStringUtils.isEmpty(url)) {
            toastOnMainThread(ResourceUtils.getString(R.string.download_error_try_again));
            return;
        }
        XLog.d("Download", "preProgress: " + UpdateHelper.downloadProgress);
        // 100 marks a finished download (the update dialog installs it), not a running one.
        if (UpdateHelper.downloadProgress == 100) {
            UpdateHelper.downloadProgress = 0;
        }
        // Any other non-zero value means a download is already running in this process, so a
        // second request is refused with a toast.
        if (UpdateHelper.downloadProgress != 0) {
            toastOnMainThread(ResourceUtils.getString(R.string.downloading_do_not_click_again));
            return;
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String id = "high";
        // Channels exist only from Android O; the channel is created at default importance, then
        // lowered to low with no sound so the repeated progress reposts stay quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, getString(R.string.download_notification)
                    , NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Starts at 0% with a determinate bar out of 100; later calls change only the text and the
        // bar position.
        builder = new NotificationCompat.Builder(this, id)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("0%")
                .setContentTitle(String.format("%s更新", ResourceUtils.getString(x.lib.R.string.app_name)))
                .setProgress(100, 0, false)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // Limits sound and vibration to the first post, because the same notification is reposted
        // for each percent.
        builder.setOnlyAlertOnce(true);
        notificationManager.notify(10001, builder.build());
        // Must come after the manager and builder are set, because the listener reaches
        // updateNotification, which uses both.
        startDownload();
    }

    public static void updateProgress(DownloadService service, Download download) {
        service.updateNotification(download);
    }

    /**
     * Sets up the download: the listener turns byte counts into a whole percentage, any old file
     * at the target path is removed, and DownloadApi gets the scheme-and-host base plus the full
     * URL.
     */
    public final void startDownload() {
        toastOnMainThread(getString(R.string.start_downloading));
        DownloadProgressListener listener = new DownloadProgressListener() {

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Integer percentage computed in long before the cast, e.g. 512 of 2048 bytes
                // gives 25.
                int progress = (int) (100 * bytesRead / contentLength);
                // Only a rise above the shared value posts an event and reposts the notification,
                // so each whole percent is published once however often the listener fires.
                if (progress > UpdateHelper.downloadProgress) {
                    UpdateHelper.downloadProgress = progress;
                    EventBus.getDefault().post(new XEvent("DOWNLOAD_PROGRESS", progress));
                    XLog.d("Download", "update.preProgress: " + UpdateHelper.downloadProgress);
                    Download download = new Download();
                    download.setTotalFileSize(contentLength);
                    download.setCurrentFileSize(bytesRead);
                    download.setProgress(progress);
                    updateProgress(DownloadService.this, download);
                }
            }
        };

        String fileName = "";
        try {
            // Keeps the last segment with its leading slash, e.g. .../dir/app gives "/app" and the
            // file app.apk in the download dir; a URL with no slash makes lastIndexOf return -1,
            // substring throws, and the empty name falls back to the current time in milliseconds.
            fileName = url.substring(url.lastIndexOf("/"), url.length());
        } catch (Exception e) {
        }
        UpdateHelper.downloadedFile = new File(CacheDirs.getDownloadDir(), (XStringUtils.isEmpty(fileName) ? System.currentTimeMillis() : fileName) + ".apk");
        // A leftover file with the same name is removed before the new download is written to this
        // path.
        if (UpdateHelper.downloadedFile.exists()) {
            UpdateHelper.downloadedFile.delete();
        }
        //只保留链接中的协议和主机部分
        String first = trimUrlPath(url);
        new DownloadApi(first, listener).downloadApk(url, UpdateHelper.downloadedFile, new Observer<InputStream>() {

            @Override
            public void onComplete() {
                // On success the notification is finished and removed, then EVENT_INSTALL hands
                // the file to EventBus subscribers.
                showComplete(DownloadService.this);
                XLog.i("download complete: " + UpdateHelper.downloadedFile.getAbsolutePath());
                EventBus.getDefault().post(new XEvent("EVENT_INSTALL", UpdateHelper.downloadedFile));
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showError(DownloadService.this);
                // -1 on the progress event tells subscribers the download failed;
                // notifyDownloadError has already reset the shared progress to 0, so a new request
                // is accepted.
                EventBus.getDefault().post(new XEvent("DOWNLOAD_PROGRESS", -1));
                XLog.e("DownloadApi", "onError: " + throwable.getMessage());
            }

            @Override
            public void onNext(InputStream stream) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    public static void showComplete(DownloadService service) {
        service.notifyDownloadCompleted();
    }

    public static void showError(DownloadService service) {
        service.notifyDownloadError();
    }

    public static void showToast(String text) {
        XToast.showToast(text);
    }

    public final void notifyDownloadCompleted() {
        XLog.d("Download", "downloadCompleted: " + UpdateHelper.downloadProgress);
        Download download = new Download();
        download.setProgress(100);

        builder.setProgress(100, 100, false);
        builder.setContentText("下载完成");
        // The completed state is posted and then cancelled at once, so the notification disappears
        // when the download ends.
        notificationManager.notify(10001, builder.build());
        notificationManager.cancel(10001);

    }

    public final void notifyDownloadError() {
        // Resetting to 0 reopens the busy check in onHandleIntent; the error notification stays up
        // with a full bar and the error text.
        UpdateHelper.downloadProgress = 0;
        XLog.d("Download", "downloadError: " + UpdateHelper.downloadProgress);
        Download download = new Download();
        download.setProgress(100);

        builder.setProgress(100, 100, false);
        builder.setContentText("下载出错");
        notificationManager.notify(10001, builder.build());

    }

    public final String trimUrlPath(String url) {
        String preUrl = "";
        int firstIndex = url.indexOf("://");
        if (firstIndex != -1) {
            preUrl = url.substring(0, firstIndex + 3);
            url = url.substring(firstIndex + 3);
        }
        int slashIndex = url.indexOf("/");
        if (slashIndex != -1) {
            url = url.substring(0, slashIndex + 1);
        }
        return preUrl + url;
    }

    public final void updateNotification(Download download) {
        builder.setContentText(download.getProgress() + "%");
        builder.setProgress(100, download.getProgress(), false);
        notificationManager.notify(10001, builder.build());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app out of recents removes the progress notification.
        notificationManager.cancel(10001);
    }

    /**
     * onHandleIntent runs on the IntentService worker thread, so toasts are posted to the main
     * looper.
     */
    public final void toastOnMainThread(final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
    }
}
