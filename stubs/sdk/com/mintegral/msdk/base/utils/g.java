// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the SDK's logger.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class g {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
