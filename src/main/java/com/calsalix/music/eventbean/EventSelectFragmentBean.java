package com.calsalix.music.eventbean;

/**
 * Asks MainActivity to switch to the tab at index.
 */
public class EventSelectFragmentBean {
    private final int index;

    public EventSelectFragmentBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
