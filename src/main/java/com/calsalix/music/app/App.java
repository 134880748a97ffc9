package com.calsalix.music.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.calsalix.music.net.AppNetProvider;
import com.calsalix.music.net.XApi;

/**
 * The application: registers the network settings and readies the ad SDK before any screen opens.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        XApi.registerProvider(new AppNetProvider());
        TTAdManagerHolder.get();
    }
}
