// Stand-in for the Pangle ad SDK's ad loader; this app only creates and keeps one.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    TTAdNative() {
    }
}
