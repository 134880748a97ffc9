// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), written from
// TTAdManagerHolder's calls: init(Context) once, then getAdManager().
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static synchronized void init(Context context) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    /** Null until init(Context) has run. */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
