// Stand-in for the Pangle ad SDK's rewarded video ad; this app only declares a field of this type.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
