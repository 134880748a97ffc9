/*
 * Callback with two actions, sure and look, that the implementer supplies.
 */
package com.calsalix.music.listener;

public interface SureListener {

    void sure();

    void look();
}
