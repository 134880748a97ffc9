// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the video view, of which only the
// progress event data (nested class a) is used.
package com.mintegral.msdk.video.module;

public class MintegralVideoView {

    /** Data of a progress event. */
    public static class a {
        /** The play position. */
        public int a;
        /** The duration. */
        public int b;
    }
}
