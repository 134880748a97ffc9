// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the ad campaign, with the values it
// reads from one.
package com.mintegral.msdk.base.entity;

import java.util.Map;

public class CampaignEx {
    private Map<Integer, String> advImpList;
    private int videoLength;
    private String videoUrlEncode;

    /** Impression report URLs keyed by the play second they are due at. */
    public Map<Integer, String> getAdvImpList() {
        return advImpList;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }
}
