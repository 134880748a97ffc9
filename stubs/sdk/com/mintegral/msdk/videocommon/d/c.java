// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: one unit's settings. Nothing loads
// settings here, so both values stay 0.
package com.mintegral.msdk.videocommon.d;

public class c {
    private int readyRate;
    private int cacheCount;

    public int q() {
        return readyRate;
    }

    public int p() {
        return cacheCount;
    }
}
