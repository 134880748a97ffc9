// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the SDK's global state. Nothing starts
// the SDK here, so there is no context and no app id.
package com.mintegral.msdk.base.controller;

import android.content.Context;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String appId;

    public static a c() {
        return INSTANCE;
    }

    public Context g() {
        return context;
    }

    public String i() {
        return appId;
    }
}
