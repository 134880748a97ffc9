package com.calsalix.music.eventbean;

/**
 * Carries the WeChat auth code back to the screens that asked for it.
 */
public class EventLoginBean {
    private final String code;

    public EventLoginBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
