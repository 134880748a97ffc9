/*
 * Presenter contract for attaching a view of type V, detaching it, and checking whether one is
 * attached.
 */
package com.calsalix.music.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();

    boolean hasV();
}
