/*
 * Describes one music item: the id that determineAnswer takes back, a music URL, and three key
 * strings. Every field is a plain string with a getter and a setter.
 */
package com.calsalix.music.home.bean;

public class MusicInfoBean {
    private String id;
    private String musicUrl;
    private String musicKeya;
    private String musicKeyb;
    private String musicKeyc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusicKeya() {
        return musicKeya;
    }

    public void setMusicKeya(String musicKeya) {
        this.musicKeya = musicKeya;
    }

    public String getMusicKeyb() {
        return musicKeyb;
    }

    public void setMusicKeyb(String musicKeyb) {
        this.musicKeyb = musicKeyb;
    }

    public String getMusicKeyc() {
        return musicKeyc;
    }

    public void setMusicKeyc(String musicKeyc) {
        this.musicKeyc = musicKeyc;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

}
