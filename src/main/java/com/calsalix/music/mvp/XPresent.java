/*
 * Base presenter keeping the view given by attachV until detachV clears it.
 */
package com.calsalix.music.mvp;

/**
 * Base presenter holding the attached view.
 */
public class XPresent<V> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    @Override
    public boolean hasV() {
        return v != null;
    }

    /**
     * Returns null once detachV has run; hasV tells whether a view is attached.
     */
    protected V getV() {
        return v;
    }
}
