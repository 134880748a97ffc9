// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the store of unit settings.
package com.mintegral.msdk.videocommon.d;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public c a(String appId, String unitId, boolean refresh) {
        return new c();
    }
}
