/*
 * Holds an amount response, with every amount kept as a string. As the inline comments mark,
 * musicMoney is in yuan and musicGold in gold coins. It also holds a flag, and all fields are read
 * and set only through plain getters and setters.
 */
package com.calsalix.music.home.bean;

public class MoneyBean {
    /**
     * Starts false unless it is set.
     */
    private boolean seeVoid = false;
    private String musicMoney;//元
    private String trueAdd;
    private String musicGold;//金币

    public boolean isSeeVoid() {
        return seeVoid;
    }

    public void setSeeVoid(boolean seeVoid) {
        this.seeVoid = seeVoid;
    }

    public String getMusicMoney() {
        return musicMoney;
    }

    public void setMusicMoney(String musicMoney) {
        this.musicMoney = musicMoney;
    }

    public String getTrueAdd() {
        return trueAdd;
    }

    public void setTrueAdd(String trueAdd) {
        this.trueAdd = trueAdd;
    }

    public String getMusicGold() {
        return musicGold;
    }

    public void setMusicGold(String musicGold) {
        this.musicGold = musicGold;
    }
}
