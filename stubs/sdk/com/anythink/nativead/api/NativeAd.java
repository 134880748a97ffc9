// Stand-in for the AnyThink ad SDK's loaded native ad, written from this app's calls. The
// stand-in ATNative never fills, so the app never receives one; its calls do nothing.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class NativeAd {

    public void setNativeEventListener(ATNativeEventExListener listener) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<?> renderer) {
    }

    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
    }

    public void destory() {
    }
}
