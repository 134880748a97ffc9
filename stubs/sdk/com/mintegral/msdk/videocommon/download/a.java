// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: a campaign video download, only passed
// through.
package com.mintegral.msdk.videocommon.download;

public class a {
}
