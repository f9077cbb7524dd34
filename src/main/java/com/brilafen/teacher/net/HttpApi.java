/*
 * Builds the single OkHttp client and Retrofit TeacherApi the app uses for its network calls. The
 * first call to getInstance or getTeacherApi loads the nested holder class, whose static
 * initializer runs the private constructor once. That constructor builds the client with shared
 * parameters and body logging, then stores the Retrofit service in a static field. Java class
 * initialization keeps this lazy setup to one run even when threads race. GlobalSetting.mContext
 * must already be set, because the constructor reads the device id and app version from it.
 */
package com.brilafen.teacher.net;

import com.brilafen.mvp.http.PublicParamsInterceptor;
import com.brilafen.mvp.http.RetrofitHelper;
import com.brilafen.mvp.utils.LogConfig;
import com.brilafen.mvp.utils.SystemUtil;
import com.brilafen.teacher.Configuration;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.net.api.TeacherApi;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 所有接口的调用入口
 */

public class HttpApi {
    private static OkHttpClient mOkHttpClient;

    private HttpApi() {
        //添加公共参数拦截器
        PublicParamsInterceptor publicParamsInterceptor = new PublicParamsInterceptor.Builder()
                .addParam("device_id", SystemUtil.getDeviceId(GlobalSetting.mContext))
                .addQueryParam("device_id", SystemUtil.getDeviceId(GlobalSetting.mContext))
                .addParam("version", SystemUtil.getAppVersion(GlobalSetting.mContext))
                .addQueryParam("version", SystemUtil.getAppVersion(GlobalSetting.mContext))
                .addParam("os", "android")
                .addQueryParam("os", "android")
                .build();

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs request and response lines, headers and bodies, sending each line to
        // LogConfig.net through HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The logger is a network interceptor, which OkHttp runs after application interceptors.
        // The logged requests therefore already carry the parameters added by
        // publicParamsInterceptor.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(publicParamsInterceptor)
                .addNetworkInterceptor(loggingInterceptor) //打印请求参数
                .build();

        //Retrofit 接口
        teacherApi = RetrofitHelper.createService(TeacherApi.class, Configuration.getHttpUrl(), mOkHttpClient);
    }

    public class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            LogConfig.net(message);
        }
    }

    public static HttpApi getInstance() {
        return HttpApiHolder.HTTP_API_INSTANCE;
    }

    private static TeacherApi teacherApi;

    public static TeacherApi getTeacherApi() {
        // Reading the static field through getInstance forces the holder to initialize first.
        // Reading teacherApi directly could give null if nothing had called getInstance yet.
        return getInstance().teacherApi;
    }


    private static class HttpApiHolder {
        private static final HttpApi HTTP_API_INSTANCE = new HttpApi();
    }


    /**
     * Returns the first X509TrustManager from a factory initialized with a null KeyStore, which
     * selects the platform's default trusted certificates. Returns null if no such manager is
     * found or the factory throws.
     */
    private static X509TrustManager getTrustManager() {
        try {
            // 使用默认信任证书
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
