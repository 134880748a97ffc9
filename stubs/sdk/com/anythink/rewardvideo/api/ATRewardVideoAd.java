// Stand-in for the AnyThink ad SDK's rewarded video ad, written from this app's calls. No ad ever
// fills: load() answers onRewardedVideoAdFailed and show() answers onRewardedVideoAdPlayFailed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(AdError.noFill());
        }
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onRewardedVideoAdPlayFailed(AdError.noFill(), new ATAdInfo());
        }
    }
}
