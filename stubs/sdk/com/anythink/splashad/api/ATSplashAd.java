// Stand-in for the AnyThink ad SDK's splash ad, written from LaunchActivity's calls. No ad ever
// fills: loadAd() answers onNoAdError at once.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    /** defaultAdSource and fetchAdTimeout are taken and unused: there is no ad network here. */
    public ATSplashAd(Context context, String placementId, Object defaultAdSource,
            ATSplashAdListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return false;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onNoAdError(AdError.noFill());
        }
    }

    /** Never reached with nothing loaded; shows nothing. */
    public void show(Activity activity, ViewGroup container) {
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object defaultAdSource) {
    }
}
