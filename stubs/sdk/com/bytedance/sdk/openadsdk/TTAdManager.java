// Stand-in for the Pangle ad SDK's ad manager, written from this app's calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The stand-in serves no ads, so it needs no permissions and asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
