// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the base player event listener that
// NotifyListener extends. It keeps what it is given; its report steps only log.
package com.mintegral.msdk.video.module.a.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.video.module.a.a_2;

public class j implements a_2 {
    private static final String TAG = "DefaultNotifyListener";

    /** True when there is a campaign. */
    protected boolean a;
    /** The campaign. */
    protected CampaignEx b;
    /** The unit id. */
    protected String f;
    /** The next listener. */
    protected a_2 h;
    /** The screen orientation. */
    protected int i;

    public j(CampaignEx campaign, com.mintegral.msdk.videocommon.download.a downloader,
            com.mintegral.msdk.videocommon.b.d unit, String unitId, String placementId, a_2 next,
            int orientation, boolean rewardPlus) {
        this.b = campaign;
        this.a = campaign != null;
        this.f = unitId;
        this.h = next;
        this.i = orientation;
    }

    @Override
    public void a(int action, Object data) {
        if (h != null) {
            h.a(action, data);
        }
    }

    /** Player error with its message. */
    protected void a(String message) {
        g.d(TAG, "error: " + message);
    }

    protected void b() {
        g.d(TAG, "report: close");
    }

    protected void c() {
        g.d(TAG, "report: dismiss");
    }

    protected void d() {
        g.d(TAG, "report: video finished");
    }

    protected void e() {
        g.d(TAG, "report: progress");
    }

    protected void f() {
        g.d(TAG, "report: playing");
    }

    protected void g() {
        g.d(TAG, "report: impression");
    }

    protected void h() {
        g.d(TAG, "report: play error");
    }
}
