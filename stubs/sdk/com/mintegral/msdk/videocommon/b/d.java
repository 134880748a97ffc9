// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the ad unit settings, only passed through.
package com.mintegral.msdk.videocommon.b;

public class d {
}
