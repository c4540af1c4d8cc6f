/*
 * Builds Retrofit instances for three base URLs, each backed by its own OkHttp client with
 * 20-second read and connect timeouts. Every client runs the same interceptors in order:
 * tokenInterceptor adds the login token header, then a BASIC-level HttpLoggingInterceptor logs
 * request and response lines, and a NetworkCheckInterceptor runs at the network level. Each
 * Retrofit parses JSON with Gson and wraps calls as RxJava Observables. Every create call builds a
 * fresh client and overwrites the matching field. Calling one twice therefore leaves two working
 * clients, and only the newer one is stored.
 */
package com.mivirel.device.api;

import android.text.TextUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.mivirel.device.App;
import com.mivirel.device.UrlConfig;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.utils.NetworkUtils;
import com.mivirel.zhihuijia.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    private OkHttpClient mainClient=null;
    private OkHttpClient altClient=null;

    private OkHttpClient thirdClient=null;

    /**
     * Shared by all three clients, and as a method reference it reads App.token afresh on every
     * request rather than once at build time.
     */
    Interceptor tokenInterceptor = RetrofitFactory::attachToken;


    /**
     * Copies the outgoing request and adds a token header only when App.token is neither null nor
     * empty. Before a token exists, requests go out without the header, and chain.proceed hands
     * the rebuilt request on.
     */
    static Response attachToken(Interceptor.Chain chain) throws IOException {
        Request.Builder builder =chain.request().newBuilder();
        if (!TextUtils.isEmpty(App.token)){
            builder.addHeader("token",App.token);
        }
        return chain.proceed(builder.build());
    }

    /**
     * Targets UrlConfig.baseUrl plus UrlConfig.reservedUrl, and 20000 ms is 20 s for both
     * timeouts. Retrofit rejects a base URL that does not end in '/', and relative paths such as
     * SmartAppService/appService are appended to it.
     */
    public Retrofit createMainRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        mainClient = new OkHttpClient.Builder()
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new NetworkCheckInterceptor())//网络检测拦截器
                .build();
        return new Retrofit.Builder()
                .baseUrl(UrlConfig.baseUrl + UrlConfig.reservedUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mainClient)
                .build();
    }

    /**
     * Identical to createMainRetrofit except that it stores altClient and targets
     * UrlConfig.updateUrl.
     */
    public Retrofit createAltRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        altClient = new OkHttpClient.Builder()
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new NetworkCheckInterceptor())//网络检测拦截器
                .build();


        return new Retrofit.Builder()
                .baseUrl(UrlConfig.updateUrl + UrlConfig.reservedUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(altClient)
                .build();
    }
    /**
     * Identical again, storing thirdClient and targeting UrlConfig.apiUrl.
     */
    public Retrofit createThirdRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        thirdClient = new OkHttpClient.Builder()
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new NetworkCheckInterceptor())//网络检测拦截器
                .build();

        return new Retrofit.Builder()
                .baseUrl(UrlConfig.apiUrl + UrlConfig.reservedUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(thirdClient)
                .build();
    }

    /**
     * 网络拦截器
     */
    class NetworkCheckInterceptor implements Interceptor {

        /**
         * Checks connectivity before proceeding. With no network it shows the network_illegal
         * toast, posts a NoNetworkEvent through RxBus and marks the request FORCE_CACHE, but it
         * still calls proceed. As a network interceptor it runs only for calls that reach the
         * network stage.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            //网络判断
            if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                ToastUtils.showToast(App.getInstance().getResources().getString(R.string.network_illegal), new Object[0]);
                RxBus.getDefault().post(new com.mivirel.device.message.NoNetworkEvent());
            }

            Response response = chain.proceed(request);
            //网络判断
            if (NetworkUtils.isNetworkAvailable(App.getInstance())) {

            }
            // Returns a rebuilt copy of the response with nothing changed.
            return response.newBuilder()
                    .build();
        }
    }
}
