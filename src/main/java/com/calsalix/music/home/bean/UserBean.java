/*
 * Read-only user record holding counts, gold, money, id and photo, with getters and no setters.
 */
package com.calsalix.music.home.bean;

public class UserBean {
    private boolean showAss;
    private int trueAdd;
    private int mCount;
    private String userTrueCount;
    private String userAllCount;
    private String userGold;
    private String userMoney;
    private String userId;
    private String userPhoto;

    public boolean isShowAss() {
        return showAss;
    }

    public int getTrueAdd() {
        return trueAdd;
    }

    /**
     * The getter keeps the field name mCount as it stands, lowercase m included.
     */
    public int getmCount() {
        return mCount;
    }

    /**
     * These counts and balances are strings, unlike trueAdd and mCount, so callers parse them when
     * they need numbers.
     */
    public String getUserTrueCount() {
        return userTrueCount;
    }

    public String getUserAllCount() {
        return userAllCount;
    }

    public String getUserGold() {
        return userGold;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}
