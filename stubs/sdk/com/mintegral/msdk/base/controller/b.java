// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the holder of the campaign controller.
package com.mintegral.msdk.base.controller;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();
    private final com.mintegral.msdk.f.f controller = new com.mintegral.msdk.f.f();

    public static b a() {
        return INSTANCE;
    }

    public com.mintegral.msdk.f.f a(Context context) {
        return controller;
    }
}
