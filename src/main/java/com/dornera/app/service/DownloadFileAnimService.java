/*
 * Downloads an MP4 or PAG animation named by an intent's url, tag and type extras into the
 * matching cache directory, on the IntentService worker thread. Results are posted as an
 * Mp4DownloadEvent or PagDownloadEvent carrying the tag. The event holds the file on success or
 * when it is already cached, and null on failure. The download uses DownloadApi pointed at the
 * scheme and host that extractBaseUrl takes from the URL.
 */
package com.dornera.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dornera.app.api.DownloadApi;
import com.dornera.app.entity.Constants;
import com.dornera.app.global.App;

import java.io.File;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import events.PagDownloadEvent;
import events.Mp4DownloadEvent;

import x.lib.retrofit.download.DownloadProgressListener;
import x.lib.utils.XLog;
import x.lib.utils.XStringUtils;

import app.config.CacheDirs;

public class DownloadFileAnimService extends IntentService {
    public DownloadFileAnimService() {
        super("DownloadFileAnimService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.e("DownloadFileAnimService->onDestroy");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        String animName = intent.getStringExtra("tag");
        int type = intent.getIntExtra("type", 0);
        XLog.v("Dowload", "开始下载动画文件>>" + System.currentTimeMillis() + "地址" + url + ">>" + animName);
        downloadAnimation(url, type, animName);

    }

    // type 4 is an MP4 animation, type 5 a PAG animation
    public final void downloadAnimation(final String url, final int type, final String animName) {
        // An empty URL ends here without posting any event.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long total, long dc, boolean done) {
                long progress = 100 * total / dc;

            }
        };
        String fileName = "";
        try {
            // The name keeps its leading slash: a URL ending in /x gives "/x", which the File
            // constructor below joins under the cache directory. With no slash, lastIndexOf gives
            // -1 and substring throws; the catch posts a null-file event and fileName stays empty.
            fileName = url.substring(url.lastIndexOf("/"), url.length());
        } catch (Exception e) {
            if (type == Constants.AnimationType.MP4) {
                EventBus.getDefault().post(new Mp4DownloadEvent(null, animName));
            } else if (type == Constants.AnimationType.PAG) {
                EventBus.getDefault().post(new PagDownloadEvent(null, animName));
            }
        }
        File targetFile = null;
        if (type == Constants.AnimationType.MP4) {
            // An empty name falls back to the current millis, giving for example 12345.mp4.
            targetFile = new File(CacheDirs.getVapDir(App.getInstance()), (XStringUtils.isEmpty(fileName) ? (System.currentTimeMillis()) : fileName) + ".mp4");
        } else if (type == Constants.AnimationType.PAG) {
            targetFile = new File(CacheDirs.getPagDir(App.getInstance()), (XStringUtils.isEmpty(fileName) ? (System.currentTimeMillis()) : fileName) + ".pag");;
        }
        // Reached for any type other than the two handled above; no event is posted.
        if (targetFile == null) {
            XLog.e("不支持的mAnimType");
            return;
        }
        final File finalTargetFile = targetFile;
        // A file already on disk counts as cached and is reported at once without downloading.
        if (targetFile.exists()) {
            XLog.v("Dowload", "动画文件存在");
            if (type == Constants.AnimationType.MP4) {
                EventBus.getDefault().post(new Mp4DownloadEvent(finalTargetFile, animName));
            } else if (type == Constants.AnimationType.PAG) {
                EventBus.getDefault().post(new PagDownloadEvent(finalTargetFile, animName));
            }

            return;
        }
        String baseUrl = extractBaseUrl(url);
        DownloadApi download = new DownloadApi(baseUrl, listener);
        // The observer only reacts to onError and onComplete; each posts the event matching the
        // type.
        download.downloadApk(url, finalTargetFile, new Observer<InputStream>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (type == Constants.AnimationType.MP4) {
                    EventBus.getDefault().post(new Mp4DownloadEvent(null, animName));
                } else if (type == Constants.AnimationType.PAG) {
                    EventBus.getDefault().post(new PagDownloadEvent(null, animName));
                }
                XLog.e("DownloadApi", "onError: "+e.getMessage());

            }

            @Override
            public void onComplete() {
                if (type == Constants.AnimationType.MP4) {
                    EventBus.getDefault().post(new Mp4DownloadEvent(finalTargetFile, animName));
                } else if (type == Constants.AnimationType.PAG) {
                    XLog.v("Dowload", "PAG动画下载完成" + System.currentTimeMillis() + url+">>"+animName);
                    EventBus.getDefault().post(new PagDownloadEvent(finalTargetFile, animName));
                }
                XLog.i("download complete: " + finalTargetFile.getAbsolutePath());
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(InputStream inputStream) {

            }

        });
    }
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
}
