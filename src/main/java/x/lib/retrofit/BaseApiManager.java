package x.lib.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import n5.f_2;

import o6.b0_2;
import o6.t_2;
import o6.w_2;

import q7.h_2;

import retrofit2.Retrofit;

import s7.k_2;

import x.lib.base.activity.XBaseActivity;
import x.lib.base.activity.XBaseFragment;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * Subclasses supply publicIntercept. Each manager builds one Retrofit instance for its baseUrl,
 * with the client from getClient().
 */
public abstract class BaseApiManager {

    private static final int DEFAULT_TIMEOUT = 20;
    public Retrofit           retrofit;
    private String            TAG = "retrofit";

    public BaseApiManager(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .client(getClient())
                .addConverterFactory(k_2.f())
                .addConverterFactory(r7.a_2.f(XJSONUtils.gson))
                .addCallAdapterFactory(h_2.d())
                .baseUrl(baseUrl)
                .build();
    }

    private w_2 getClient() {
        w_2.b_2 builder = new w_2.b_2();
        // All three builder timeouts use DEFAULT_TIMEOUT, so each is 20 seconds.
        builder.c(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.g(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.j(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Body logging is added only if XLog.isLogShow() is true when the manager is constructed,
        // and it logs under TAG.
        if (XLog.isLogShow()) {
            builder.a(new y6.a_2(logger()).c(y6.a_2.a_3.BODY));
        }

        // Every request of this client passes through publicIntercept.
        builder.a(new t_2() {
            @Override
            public b0_2 intercept(t_2.a_2 chain) throws IOException {
                return publicIntercept(chain);
            }
        });
        return builder.b();
    }

    public abstract b0_2 publicIntercept(t_2.a_2 chain) throws IOException;

    private y6.a_2.b_2 logger() {
        return new y6.a_2.b_2() {
            @Override
            public void log(String message) {
                XLog.d(TAG, message);
            }
        };
    }

    /**
     * This overwrites the shared TAG, so log lines for all requests of this manager use the tag
     * from the latest call.
     */
    public f_2 toSubscribe(f_2 completableTask, String TAG) {
        this.TAG = TAG;
        return completableTask
                .Z(g6.a_2.b())
                .f0(g6.a_2.b())
                .M(p5.a_2.a());
    }

    /**
     * Same scheduling as above, but bound to the activity lifecycle through bindToLifecycle.
     */
    public f_2 toSubscribe(XBaseActivity activity, f_2 completableTask, String TAG) {
        this.TAG = TAG;
        return completableTask
                .Z(g6.a_2.b())
                .f0(g6.a_2.b())
                .h(activity.bindToLifecycle())
                .M(p5.a_2.a());
    }

    public f_2 toSubscribe(XBaseFragment fragment, f_2 completableTask, String TAG) {
        this.TAG = TAG;
        return completableTask
                .Z(g6.a_2.b())
                .f0(g6.a_2.b())
                .h(fragment.bindToLifecycle())
                .M(p5.a_2.a());
    }
}
