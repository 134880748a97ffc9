// Stand-in for the AnyThink ad SDK's ad info (com.anythink.core.api.ATAdInfo), written from this
// app's calls: the app only logs it.
package com.anythink.core.api;

public class ATAdInfo {
    @Override
    public String toString() {
        return "ATAdInfo{stand-in}";
    }
}
