/*
 * Builds one Retrofit instance per subclass from a base URL. It is backed by an OkHttp client with
 * 20-second timeouts, optional body logging and an interceptor the subclass supplies, which runs
 * on every request. The toSubscribe overloads run a request Observable on the IO scheduler and
 * deliver results on the Android main thread, optionally bound to an activity or fragment
 * lifecycle. The log tag used by the logging interceptor is shared state, and each toSubscribe
 * call overwrites it.
 */
package x.lib.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import x.lib.base.activity.XBaseActivity;
import x.lib.base.activity.XBaseFragment;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseApiManager {

    private static final int DEFAULT_TIMEOUT = 20;
    public Retrofit           retrofit;
    private String            TAG = "retrofit";

    public BaseApiManager(String baseUrl) {
        // Scalars is registered before Gson so String and primitive return types are converted as
        // plain text; Retrofit uses the first factory that accepts a type, and Gson would accept
        // them all.
        retrofit = new Retrofit.Builder()
                .client(getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(XJSONUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Body-level logging is attached only when XLog reports logging on; it is added ahead of
        // the publicIntercept wrapper, so it runs first in the application interceptor chain.
        if (XLog.isLogShow()) {
            builder.addInterceptor(new HttpLoggingInterceptor(logger()).setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return publicIntercept(chain);
            }
        });
        return builder.build();
    }

    /**
     * Called for every request; an implementation must return a Response, normally by calling
     * chain.proceed with the original or a modified request.
     */
    public abstract Response publicIntercept(Interceptor.Chain chain) throws IOException;

    private HttpLoggingInterceptor.Logger logger() {
        return new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Reads TAG when each line is logged, so lines carry whichever tag the most recent
                // toSubscribe call set.
                XLog.d(TAG, message);
            }
        };
    }

    public Observable toSubscribe(Observable completableTask, String TAG) {
        // Overwrites the shared tag for all later log output, including output from requests
        // already in flight.
        this.TAG = TAG;
        return completableTask
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable toSubscribe(XBaseActivity activity, Observable completableTask, String TAG) {
        this.TAG = TAG;
        return completableTask
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable toSubscribe(XBaseFragment fragment, Observable completableTask, String TAG) {
        this.TAG = TAG;
        return completableTask
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(fragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
