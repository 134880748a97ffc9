// Stand-in for a class of the Mintegral ad SDK, written from the calls in
// com.mintegral.msdk.video.module.a.a.NotifyListener: a player event listener; NotifyListener passes
// each event on to the next one.
package com.mintegral.msdk.video.module.a;

public interface a_2 {
    void a(int action, Object data);
}
