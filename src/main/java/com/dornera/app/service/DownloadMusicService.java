/*
 * Downloads one music file named by the intent's musicUrl, musicName and musicId extras into the
 * music cache directory, and posts DOWNLOAD_PROGRESS_MUSIC events with the id and percent.
 * UpdateHelper.downloadProgress serves as a one-download guard: a request is refused while it is
 * nonzero and not 100. The progress listener raises it, and completion or failure resets it to 0.
 * UpdateHelper.downloadedFile holds the target file.
 */
package com.dornera.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.dornera.app.api.DownloadApi;
import com.dornera.app.entity.MusicLoadingEntity;
import com.dornera.app.helper.UpdateHelper;
import com.wangcheng.olive.R;

import app.config.CacheDirs;
import app.util2.ResourceUtils;

import java.io.File;
import java.io.InputStream;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.download.Download;
import x.lib.retrofit.download.DownloadProgressListener;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XStringUtils;

public class DownloadMusicService extends IntentService {

    /**
     * Starts empty so a first intent that cannot be read fails the empty-URL check.
     */
    public String musicUrl = "";
    public String musicName;
    public String musicId;

    public DownloadMusicService() {
        super("DownloadService");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent throws NullPointerException at the first getStringExtra; it is caught and
        // a retry toast is shown.
        try {
            musicUrl = intent.getStringExtra("musicUrl");
            musicName = intent.getStringExtra("musicName");
            musicId = intent.getStringExtra("musicId");
        } catch (NullPointerException e) {
            showToastOnMainThread(ResourceUtils.getString(R.string.download_error_try_again));
            e.printStackTrace();
        }
        if (XStringUtils.isEmpty(musicUrl)) {
            showToastOnMainThread(ResourceUtils.getString(R.string.download_error_try_again));
            return;
        }
        XLog.d("DownloadMusic", "preProgress: " + UpdateHelper.downloadProgress);
        // 100 marks a finished app download (the update dialog installs it), not a running one.
        if (UpdateHelper.downloadProgress == 100) {
            UpdateHelper.downloadProgress = 0;
        }
        // Any other nonzero value means a download is running, so this request is refused.
        if (UpdateHelper.downloadProgress != 0) {
            showToastOnMainThread(ResourceUtils.getString(R.string.downloading_do_not_click_again));
            return;
        }
        startDownload();
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        showToastOnMainThread(getString(R.string.start_downloading));

        final DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long total, long dc, boolean done) {
                // Percent from the listener's arguments: total 300 and dc 1200 give 25; dc must be
                // nonzero, as long division by zero throws.
                int progress = (int) (100 * total / dc);
                int rawProgress = progress;
                // Only increases are posted, so repeated callbacks with the same percent send one
                // event; the raised value is what the guard in onHandleIntent reads.
                if (rawProgress > UpdateHelper.downloadProgress) {
                    XLog.d("DownloadMusic", "update.preProgress: " + UpdateHelper.downloadProgress);
                    MusicLoadingEntity item = new MusicLoadingEntity();
                    item.setMusicId(musicId);
                    item.setProgress(progress);
                    EventBus.getDefault().post(new XEvent("DOWNLOAD_PROGRESS_MUSIC", item));
                    UpdateHelper.downloadProgress = rawProgress;
                    Download download = new Download();
                    download.setTotalFileSize(dc);
                    download.setCurrentFileSize(total);
                    download.setProgress(progress);
                }
            }
        };
        // Name Song with id 7 gives Song7##noInList##.mp3; an empty name uses the current millis,
        // and a null id is appended as "null".
        String fileName = (XStringUtils.isEmpty(musicName) ? (System.currentTimeMillis()) : musicName) + musicId + "##noInList##.mp3";
        // A separator in the name or id would turn the name into a path instead of a single file
        // in the music directory, so such names are refused.
        if (fileName.indexOf('/') >= 0 || fileName.indexOf(File.separatorChar) >= 0) {
            showToastOnMainThread(ResourceUtils.getString(R.string.download_error_try_again));
            return;
        }
        // An older file of the same name is deleted so the download writes a fresh file.
        UpdateHelper.downloadedFile = new File(CacheDirs.getMusicDir(), fileName);
        if (UpdateHelper.downloadedFile.exists()) {
            UpdateHelper.downloadedFile.delete();
        }

        String baseUrl = extractBaseUrl(musicUrl);
        DownloadApi download = new DownloadApi(baseUrl, listener);
        download.downloadApk(musicUrl, UpdateHelper.downloadedFile, new Observer<InputStream>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                notifyDownloadFailed();
                XLog.e("DownloadApi", "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                notifyDownloadCompleted();
                XLog.i("download complete: " + UpdateHelper.downloadedFile.getAbsolutePath());
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(InputStream inputStream) {

            }

        });
    }

    /**
     * Same derivation as in DownloadFileAnimService: scheme and host up to and including the next
     * slash.
     */
    public final String extractBaseUrl(String url) {
        String protocol = "";
        int protocolEndIndex = url.indexOf("://");
        if (protocolEndIndex != -1) {
            protocol = url.substring(0, protocolEndIndex + 3);
            url = url.substring(protocolEndIndex + 3);
        }

        int endIndex = url.indexOf("/");
        if (endIndex != -1) {
            url = url.substring(0, endIndex + 1);
        }

        return protocol + url;
    }

    /**
     * Resets the shared progress to 0 so the next request passes the guard.
     */
    public final void notifyDownloadCompleted() {
        XLog.d("DownloadMusic", "downloadCompleted: " + UpdateHelper.downloadProgress);
        Download download = new Download();
        download.setProgress(100);
        UpdateHelper.downloadProgress = 0;
    }

    public final void notifyDownloadFailed() {
        UpdateHelper.downloadProgress = 0;
        XLog.d("DownloadMusic", "downloadError: " + UpdateHelper.downloadProgress);
        Download download = new Download();
        download.setProgress(100);
    }

    /**
     * onHandleIntent runs off the main thread, so toasts are posted to the main looper.
     */
    public final void showToastOnMainThread(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
    }

    public static void showToast(String msg) {
        XToast.showToast(msg);
    }
}
