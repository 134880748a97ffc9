/*
 * Holds one lazily built Retrofit proxy for HomeService, shared by all callers.
 */
package com.calsalix.music.home.api;

import com.calsalix.music.net.XApi;

public class HomeApi {

    private static HomeService homeService;

    public static HomeService getHomeService() {
        // The outer check skips the lock once built, and the inner check stops two threads that
        // both saw null from building it twice. The base URL is read from the music.api.url system
        // property.
        if (homeService == null) {
            synchronized (HomeApi.class) {
                if (homeService == null) {
                    homeService = XApi.getInstance().getRetrofit(System.getProperty("music.api.url", "http://203.0.113.10:8080"), true).create(HomeService.class);
                }
            }
        }
        return homeService;
    }
}
