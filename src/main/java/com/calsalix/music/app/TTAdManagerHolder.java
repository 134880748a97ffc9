package com.calsalix.music.app;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {
    private static boolean initialised;

    public static synchronized TTAdManager get() {
        if (!initialised) {
            TTAdSdk.init(App.getInstance());
            initialised = true;
        }
        return TTAdSdk.getAdManager();
    }
}
