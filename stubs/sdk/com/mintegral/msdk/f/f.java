// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the campaign controller, told of the video's
// play progress; it only logs.
package com.mintegral.msdk.f;

import com.mintegral.msdk.base.utils.g;

public class f {
    private static final String TAG = "CampaignController";

    public void a(String videoUrl, int position, int duration, int readyRate, int cacheCount) {
        g.d(TAG, "progress " + position + "/" + duration + " of " + videoUrl);
    }

    /** Told when the position did not move between two progress events. */
    public void a(String videoUrl, boolean stalled) {
        g.d(TAG, "stalled " + stalled + " on " + videoUrl);
    }
}
