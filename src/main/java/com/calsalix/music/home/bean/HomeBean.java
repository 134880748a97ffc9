/*
 * Holds a music URL; the nested MusicBean has no members.
 */
package com.calsalix.music.home.bean;

public class HomeBean {
    private String musicUrl;

    public String getMusicUrl() {
        return musicUrl;
    }

    public static class MusicBean {
    }
}
