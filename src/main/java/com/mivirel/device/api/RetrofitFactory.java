package com.mivirel.device.api;

import android.text.TextUtils;

import b.ab;
import b.ad;
import b.v;
import b.y;

import com.mivirel.device.App;
import com.mivirel.device.UrlConfig;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rxbus.RxBus;
import com.mivirel.device.utils.NetworkUtils;
import com.mivirel.zhihuijia.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    private y mainClient=null;
    private y altClient=null;

    private y thirdClient=null;

    /**
     * Adds the token header to every request when App.token is non-empty; an empty or null token
     * sends the request without it.
     */
    v sharedClient = RetrofitFactory::attachToken;


    static ad attachToken(v.a_2 chain) throws IOException {
        ab.a_2 a_2 =chain.a().f();
        if (!TextUtils.isEmpty(App.token)){
            a_2.b("token",App.token);
        }
        // Proceeds with the rebuilt request so the header change actually reaches the server.
        return chain.a(a_2.d());
    }

    /**
     * Each call builds a new client and overwrites mainClient; the cache object is created but
     * never attached to the client.
     */
    public Retrofit createMainRetrofit() {
        b.b.a_2 loggingInterceptor = new b.b.a_2();
        loggingInterceptor.a(b.b.a_2.a_3.BASIC);
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104857600 bytes.
        b.c cache = new b.c(cacheFile, 1024 * 1024 * 100); //100Mb
        mainClient = new y.a_2()
                .b(20000, TimeUnit.MILLISECONDS)
                .a(20000, TimeUnit.MILLISECONDS)
                .a(sharedClient)
                .a(loggingInterceptor)
                .b(new NetworkCheckInterceptor())//网络检测拦截器
                .c();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.baseUrl + UrlConfig.reservedUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mainClient)
                .build();
        return retrofit;
    }

    /**
     * Identical to createMainRetrofit except for the base URL taken from UrlConfig.updateUrl.
     */
    public Retrofit createAltRetrofit() {
        b.b.a_2 loggingInterceptor = new b.b.a_2();
        loggingInterceptor.a(b.b.a_2.a_3.BASIC);
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        b.c cache = new b.c(cacheFile, 1024 * 1024 * 100); //100Mb
        altClient = new y.a_2()
                .b(20000, TimeUnit.MILLISECONDS)
                .a(20000, TimeUnit.MILLISECONDS)
                .a(sharedClient)
                .a(loggingInterceptor)
                .b(new NetworkCheckInterceptor())//网络检测拦截器
                .c();


        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(UrlConfig.updateUrl + UrlConfig.reservedUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(altClient)
                .build();

        return retrofit;
    }
    /**
     * Identical setup again, pointed at UrlConfig.apiUrl.
     */
    public Retrofit createThirdRetrofit() {
        b.b.a_2 loggingInterceptor = new b.b.a_2();
        loggingInterceptor.a(b.b.a_2.a_3.BASIC);
        File cacheFile = new File(App.getInstance().getCacheDir(), "cache");
        b.c cache = new b.c(cacheFile, 1024 * 1024 * 100); //100Mb
        thirdClient = new y.a_2()
                .b(20000, TimeUnit.MILLISECONDS)
                .a(20000, TimeUnit.MILLISECONDS)
                .a(sharedClient)
                .a(loggingInterceptor)
                .b(new NetworkCheckInterceptor())//网络检测拦截器
                .c();

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(UrlConfig.apiUrl + UrlConfig.reservedUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(thirdClient)
                .build();

        return retrofit;
    }

    /**
     * 网络拦截器
     */
    class NetworkCheckInterceptor implements v {

        @Override
        public ad a(v.a_2 chain) throws IOException {
            ab request = chain.a();
            //网络判断
            if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
                // With no network the request is rebuilt with a cache-control setting before
                // proceeding; the user is also notified and a NoNetworkEvent is posted.
                request = request.f().a(b.d.b_4).d();
                ToastUtils.showToast(App.getInstance().getResources().getString(R.string.network_illegal), new Object[0]);
                RxBus.getDefault().post(new com.mivirel.device.message.NoNetworkEvent());
            }

            // The request still proceeds even when offline.
            ad response = chain.a(request);
            //网络判断
            if (NetworkUtils.isNetworkAvailable(App.getInstance())) {

            }
            ad build = response.i()
                    .a();
            return build;
        }
    }
}
