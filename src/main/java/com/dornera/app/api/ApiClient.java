package com.dornera.app.api;

import com.laylib.security.lib.SecurityLib;
import com.dornera.app.entity.Constants;
import com.dornera.app.global.App;
import com.dornera.app.global.AppEngine;

import app.calladapter.RxCallAdapterFactory;
import app.common.AntiFraudManager;
import app.converter.DefaultConverterFactory;
import app.net.HttpClient;
import app.net.HttpInterceptor;
import app.net.HttpRequest;
import app.net.HttpResponse;
import app.net.MediaType;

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

public class ApiClient {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(AppEngine.apiBaseUrl)
                            .g(createOkHttpClient())
                            .b(DefaultConverterFactory.create())
                            .b(app.gson.JsonConverterFactory.create(XJSONUtils.gson))
                            .a(RxCallAdapterFactory.create())
                            .e();
                }
            }
        }
        return retrofit;
    }

    public static Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder()
                .g(createOkHttpClient())
                .b(DefaultConverterFactory.create())
                .b(app.gson.JsonConverterFactory.create(XJSONUtils.gson))
                .a(RxCallAdapterFactory.create());
    }


    public static <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }


    public static HttpClient createOkHttpClient() {
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        builder.sslSocketFactory(sslSocketFactory);
        builder.hostnameVerifier(new SystemHostnameVerifier());
        builder.addInterceptor(headerInterceptor);
        if (XLog.isLogShow()) {
            builder.addInterceptor(new LoggingInterceptor(createLogLogger()).setLevel(LoggingInterceptor.Level.BODY));
        }

        return builder.build();
    }

    public static HttpClient createPlainOkHttpClient() {
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        builder.sslSocketFactory(sslSocketFactory);
        builder.hostnameVerifier(new SystemHostnameVerifier());

        return builder.build();
    }

    public static HttpInterceptor headerInterceptor = chain -> addCommonHeaders(chain);

    public static HttpResponse addCommonHeaders(HttpInterceptor.Chain chain) throws IOException {

        HttpRequest originalRequest = chain.request();

        // Forces an explicit utf-8 charset on form-encoded bodies
        if (originalRequest.body() != null) {
            MediaType mediaType = originalRequest.body().contentType();
            if (mediaType != null) {
                try {
                    if (mediaType.toString().contains("application/x-www-form-urlencoded")) {
                        Field field = MediaType.class.getDeclaredField("mediaType");
                        field.setAccessible(true);
                        field.set(mediaType, "application/x-www-form-urlencoded; charset=utf-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String signature = SecurityLib.instance.getHeaderPackage(App.getInstance());
        if (signature == null) {
            signature = "";
        }
        HttpRequest.Builder modifiedRequest = originalRequest.newBuilder();
        modifiedRequest.addHeader("pkg", signature.replaceAll("\n", "").replaceAll("    ", ""));
        if (Constants.IMEI != null) {
            modifiedRequest.addHeader("imei", Constants.IMEI.toLowerCase());
        } else {
            modifiedRequest.addHeader("imei", "");
        }
        modifiedRequest.addHeader("lang", "zh_CN");
        if (originalRequest.url().toString().endsWith("/v1/login/activation")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/byThirdPartyOAuth")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/bySmsCode")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/byOneKey")
                || originalRequest.url().toString().endsWith("/api-common/v1/login/byPassword")) {
            modifiedRequest.addHeader("rdid", AntiFraudManager.getInstance().getDeviceId());
        }
        return chain.proceed(modifiedRequest.build());
    }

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

    public static LoggingInterceptor.Logger createLogLogger() {

        return new LoggingInterceptor.Logger() {
            @Override
            public void log(String tag, String msg) {
                XLog.d(tag, msg);
            }
        };
    }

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
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class SystemHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {

            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
