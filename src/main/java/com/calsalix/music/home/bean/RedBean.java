/*
 * Wraps the envelopeMoney value that openRedEnvelope returns, kept as a string.
 */
package com.calsalix.music.home.bean;

public class RedBean {
    private String envelopeMoney;

    public String getEnvelopeMoney() {
        return envelopeMoney;
    }

    public void setEnvelopeMoney(String envelopeMoney) {
        this.envelopeMoney = envelopeMoney;
    }
}
