// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the event reports. Nothing is sent
// anywhere: each report is only logged.
package com.mintegral.msdk.video.module.b;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;

import java.util.Map;

public class a {
    private static final String TAG = "VideoReport";

    /** Play report. */
    public static void c(Context context, CampaignEx campaign) {
        g.d(TAG, "play");
    }

    /** Pause report. */
    public static void b(Context context, CampaignEx campaign) {
        g.d(TAG, "pause");
    }

    /** End report. */
    public static void e(Context context, CampaignEx campaign) {
        g.d(TAG, "end");
    }

    /** Progress report. */
    public static void a(Context context, CampaignEx campaign, int position, int duration, int orientation) {
        g.d(TAG, "progress " + position + "/" + duration);
    }

    /** Impression URLs due at this position. */
    public static void a(CampaignEx campaign, Map<Integer, String> impList, String unitId, int position) {
        g.d(TAG, "impressions at " + position + ": " + (impList == null ? null : impList.get(position)));
    }

    /** First progress report. */
    public static void a(CampaignEx campaign, String unitId) {
        g.d(TAG, "first progress, unit " + unitId);
    }
}
