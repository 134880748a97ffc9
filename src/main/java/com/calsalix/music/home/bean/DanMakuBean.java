/*
 * Holds the icon path and message of one danmaku, with getters only.
 */
package com.calsalix.music.home.bean;

public class DanMakuBean {
    private String iconPath;
    private String message;

    public String getIconPath() {
        return iconPath;
    }

    public String getMessage() {
        return message;
    }
}
