/*
 * Downloads a URL to a local file while reporting progress. The constructor builds a Retrofit
 * instance whose client runs a DownloadProgressInterceptor for the given listener. downloadApk
 * fetches the URL through StreamingDownloadApi, writes the response stream to the file on an io
 * thread, and delivers the result to the observer on the main thread. If the write fails, the
 * partial file is deleted and the error reaches the observer.
 */
package com.dornera.app.api;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.http.StreamingDownloadApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

import x.lib.retrofit.download.DownloadProgressInterceptor;
import x.lib.retrofit.download.DownloadProgressListener;
import x.lib.utils.XFileUtils;
import x.lib.utils.XLog;

public class DownloadApi {

    public Retrofit retrofit;

    public DownloadApi(String baseUrl, DownloadProgressListener listener) {

        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor(listener);

        // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
        // Failed connections are retried by the client.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();

        // No converter factory is added, so service methods rely on Retrofit's built-in
        // ResponseBody handling.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void downloadApk(@NonNull String url, final File file, Observer observer) {

        XLog.d("DownloadApi", "downloadAPK: " + url);
        // Creates a new service proxy on every call from the Retrofit instance built in the
        // constructor.
        StreamingDownloadApi downloadApi = retrofit.create(StreamingDownloadApi.class);
        downloadApi.downloadUrl(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {

                        // Exposes the raw body stream, which the next step reads to the end on an
                        // io thread.
                        return responseBody.byteStream();
                    }
                }).observeOn(Schedulers.io())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {

                        // On an IOException the partial file is deleted and the error rethrown, so
                        // the observer gets onError instead of onNext. On success the observer
                        // receives the already consumed stream.
                        try {
                            XFileUtils.writeFile(inputStream, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            file.delete();
                            throw e;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
