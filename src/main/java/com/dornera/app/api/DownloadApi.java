package com.dornera.app.api;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.calladapter.RxCallAdapterFactory;
import app.functions.Consumer;
import app.functions.ResponseMapper;
import app.http.StreamingDownloadApi;
import app.mainthread.MainThreadScheduler;
import app.net.HttpClient;
import app.net.ResponseBodyHolder;
import app.observer.DownloadObserver;
import app.schedulers.SchedulerProvider;

import retrofit2.Retrofit;

import x.lib.retrofit.download.DownloadProgressInterceptor;
import x.lib.retrofit.download.DownloadProgressListener;
import x.lib.utils.XFileUtils;
import x.lib.utils.XLog;

public class DownloadApi {

    public Retrofit retrofit;

    public DownloadApi(String baseUrl, DownloadProgressListener listener) {

        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor(listener);

        HttpClient httpClient = new HttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .g(httpClient)
                .a(RxCallAdapterFactory.create())
                .e();
    }

    public void downloadApk(@NonNull String url, final File file, DownloadObserver observer) {

        XLog.d("DownloadApi", "downloadAPK: " + url);
        StreamingDownloadApi downloadApi = retrofit.create(StreamingDownloadApi.class);
        downloadApi.downloadUrl(url)
                .subscribeOn(SchedulerProvider.io())
                .unsubscribeOn(SchedulerProvider.io())
                .map(new ResponseMapper<ResponseBodyHolder, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBodyHolder responseBody) throws Exception {

                        return responseBody.byteStream();
                    }
                }).observeOn(SchedulerProvider.worker())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {

                        try {
                            XFileUtils.writeFile(inputStream, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
    }
}
