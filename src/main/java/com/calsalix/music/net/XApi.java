/*
 * Lazily created singleton that caches one Retrofit per base URL. Each is built on an OkHttp
 * client configured from the NetProvider that App registers at start. registerProvider must run
 * before the first getRetrofit, or building throws. Call sites combine getApiTransformer, which
 * maps model flags to NetError, with getScheduler, which moves work to the io thread and results
 * to the main thread.
 */
package com.calsalix.music.net;

import com.calsalix.music.log.XLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per base URL from the registered NetProvider, and holds the transformers
 * every request is composed with.
 */
public class XApi {
    private static XApi instance;
    /**
     * Static and shared by every Retrofit built afterwards; replacing it leaves already cached
     * instances unchanged.
     */
    private static NetProvider commonProvider;
    /**
     * Keyed by base URL only; access goes through the synchronized getRetrofit.
     */
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    /**
     * The key ignores useRx, so the first call for a URL decides whether its Retrofit has the
     * RxJava2 adapter.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            if (commonProvider == null) {
                // Thrown only when a URL is not cached yet and no provider was registered.
                throw new IllegalStateException("No NetProvider registered");
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createClient(commonProvider))
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient createClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS)
                .readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        provider.configHttps(builder);
        // Provider interceptors run first and XInterceptor next; the logger, added last, sees each
        // request as earlier interceptors changed it.
        for (Interceptor interceptor : provider.configInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new XInterceptor(provider.configHandler()));
        builder.cookieJar(provider.configCookie());
        if (provider.configLogEnable()) {
            // Sends each log line to XLog.d; BODY level includes headers and full bodies.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> XLog.d(message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * A null model, or one reporting no data, an auth error or a business error, becomes a
     * NetError; everything else passes on unchanged.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            // Checks run in order, so a model flagging both an auth and a business error becomes
            // AuthError, and a null model yields "No data".
            if (model == null || model.isNull()) {
                return Flowable.<T>error(new NetError(model == null ? "No data" : model.getErrorMsg(), NetError.NoDataError));
            }
            if (model.isAuthError()) {
                return Flowable.<T>error(new NetError(model.getErrorMsg(), NetError.AuthError));
            }
            if (model.isBizError()) {
                return Flowable.<T>error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            return Flowable.just(model);
        });
    }

    /**
     * Subscribing happens on the io scheduler, so the request runs off the main thread, and
     * results are delivered on the main thread.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
