/*
 * Mutable withdrawal option: an amount kept as a string and a selected flag, both settable.
 */
package com.calsalix.music.mine.bean;

public class WithDrawBean {
    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
