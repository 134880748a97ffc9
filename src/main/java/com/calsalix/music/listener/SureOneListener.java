/*
 * Callback with one action; MineFragment implements sure to start WeChat login.
 */
package com.calsalix.music.listener;

public interface SureOneListener {

    void sure();

}
