// Stand-in for the AnyThink ad SDK's error (com.anythink.core.api.AdError), written from this
// app's calls.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    /** The error every stand-in load answers with: no ad service here, so nothing ever fills. */
    public static AdError noFill() {
        return new AdError("4001", "no fill: ad stand-in");
    }
}
