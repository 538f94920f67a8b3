/*
 * Builds the shared HTTP stack: an OkHttpClient with 20-second timeouts, platform-backed TLS
 * checks and a common-header interceptor, wrapped in Retrofit with scalar and Gson converters and
 * an RxJava2 call adapter. getRetrofit lazily builds one shared instance against
 * AppEngine.apiBaseUrl, and createService creates API interfaces from it. newRetrofitBuilder gives
 * callers the same setup for other base URLs. Every request through createOkHttpClient passes
 * addCommonHeaders, which adds package signature, device and language headers, plus a device id on
 * login endpoints.
 */
package com.dornera.app.api;

import com.laylib.security.lib.SecurityLib;
import com.dornera.app.entity.Constants;
import com.dornera.app.global.App;
import com.dornera.app.global.AppEngine;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import app.common.AntiFraudManager;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Cached by getRetrofit, so assigning it directly replaces the instance that later
     * createService calls use.
     */
    public static Retrofit retrofit;

    /**
     * The first null check skips locking once the instance exists, and the second, inside the
     * lock, keeps two threads from each building one. The base URL is read only on that first
     * build, so later changes to AppEngine.apiBaseUrl do not reach the cached instance.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(AppEngine.apiBaseUrl)
                            .client(createOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(XJSONUtils.gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Shares converters, call adapter and client setup with getRetrofit but has no base URL, so
     * the caller must set one before build() or Retrofit throws.
     */
    public static Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder()
                .client(createOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(XJSONUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }


    public static <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }


    /**
     * Each call builds a fresh client with its own connection pool and interceptors.
     */
    public static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        // Server certificates are checked by the platform trust manager through
        // SystemTrustManager, and hostnames by the platform default verifier.
        builder.sslSocketFactory(sslSocketFactory);
        builder.hostnameVerifier(new SystemHostnameVerifier());
        builder.addInterceptor(headerInterceptor);
        // Added after the header interceptor, so the logged request already carries the common
        // headers. At BODY level, full request and response bodies go to XLog.
        if (XLog.isLogShow()) {
            builder.addInterceptor(new HttpLoggingInterceptor(createLogLogger()).setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        return builder.build();
    }

    /**
     * Same timeouts and TLS setup as createOkHttpClient but without the header or logging
     * interceptors, for requests that must go out without the common headers.
     */
    public static OkHttpClient createPlainOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        builder.sslSocketFactory(sslSocketFactory);
        builder.hostnameVerifier(new SystemHostnameVerifier());

        return builder.build();
    }

    public static Interceptor headerInterceptor = chain -> addCommonHeaders(chain);

    public static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // Forces an explicit utf-8 charset on form-encoded bodies
        if (originalRequest.body() != null) {
            MediaType mediaType = originalRequest.body().contentType();
            if (mediaType != null) {
                try {
                    if (mediaType.toString().contains("application/x-www-form-urlencoded")) {
                        // Overwrites the private media type string inside the body's existing
                        // MediaType object by reflection, so the sent content type reads
                        // "application/x-www-form-urlencoded; charset=utf-8". If the field cannot
                        // be found or set, the stack trace is printed and the request continues
                        // unchanged.
                        Field field = MediaType.class.getDeclaredField("mediaType");
                        field.setAccessible(true);
                        field.set(mediaType, "application/x-www-form-urlencoded; charset=utf-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A null signature becomes an empty string, so the pkg header is always present.
        // replaceAll then strips newlines and runs of four spaces before sending.
        String signature = SecurityLib.instance.getHeaderPackage(App.getInstance());
        if (signature == null) {
            signature = "";
        }
        Request.Builder modifiedRequest = originalRequest.newBuilder();
        modifiedRequest.addHeader("pkg", signature.replaceAll("\n", "").replaceAll("    ", ""));
        // The imei header is always sent: lower-cased when known, empty otherwise.
        if (Constants.IMEI != null) {
            modifiedRequest.addHeader("imei", Constants.IMEI.toLowerCase());
        } else {
            modifiedRequest.addHeader("imei", "");
        }
        modifiedRequest.addHeader("lang", "zh_CN");
        // Only these five login paths, matched by URL suffix, get the rdid header. A URL with a
        // query string, such as ".../bySmsCode?x=1", does not end with the path and so gets no
        // rdid.
        if (originalRequest.url().toString().endsWith("/v1/login/activation")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/byThirdPartyOAuth")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/bySmsCode")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/byOneKey")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/byPassword")) {
            modifiedRequest.addHeader("rdid", AntiFraudManager.getInstance().getDeviceId());
        }
        return chain.proceed(modifiedRequest.build());
    }

    /**
     * Returns null if the TLS context cannot be created or initialised, because the exception is
     * swallowed.
     */
    public static SSLSocketFactory createSslSocketFactory() {

        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    public static HttpLoggingInterceptor.Logger createLogLogger() {

        return new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String msg) {
                XLog.d(msg);
            }
        };
    }

    /**
     * Trust manager handed to the SSL context. Server chains are validated by the platform's
     * default X509 trust manager, which is looked up again on every check.
     */
    public static class SystemTrustManager implements X509TrustManager {

        // Platform trust manager that performs the actual certificate validation
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Builds a new platform trust manager for every server check and delegates the whole
            // chain validation to it.
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Passes every hostname check straight to the default verifier of HttpsURLConnection.
     */
    public static class SystemHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {

            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
