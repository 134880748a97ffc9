// Stand-in for the AnyThink ad SDK's native ad loader, written from this app's calls. No ad ever
// fills: makeAdRequest() answers onNativeAdLoadFail and getNativeAd() gives null.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        if (listener != null) {
            listener.onNativeAdLoadFail(AdError.noFill());
        }
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
