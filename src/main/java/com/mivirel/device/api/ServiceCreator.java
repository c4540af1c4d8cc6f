package com.mivirel.device.api;

/**
 * Builds the Retrofit services for the three base URLs.
 */
public class ServiceCreator {

    /**
     * Each call builds a fresh Retrofit and service. Nothing is cached here.
     */
    public static ApiService createMainService() {
        return new RetrofitFactory().createMainRetrofit().create(ApiService.class);
    }

    public static ApiService createAltService() {
        return new RetrofitFactory().createAltRetrofit().create(ApiService.class);
    }

    public static ApiService createThirdService() {
        return new RetrofitFactory().createThirdRetrofit().create(ApiService.class);
    }
}
