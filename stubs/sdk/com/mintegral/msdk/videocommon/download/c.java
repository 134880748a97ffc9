// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: the download manager, told by b(boolean)
// whether a video is playing.
package com.mintegral.msdk.videocommon.download;

public class c {
    private static final c INSTANCE = new c();
    private boolean playing;

    public static c getInstance() {
        return INSTANCE;
    }

    public void b(boolean playing) {
        this.playing = playing;
    }
}
