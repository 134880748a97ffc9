/*
 * Base callback with empty hooks; popup users override the action they handle.
 */
package com.calsalix.music.listener;

public class PopViewClickListener {
    public PopViewClickListener() {
    }

    public void goldConvertMoney(){

    }

    public void withdrawGetMoney(){

    }

}
