// Stand-in for the live SDK's network status value object (not served by any registry), with the
// fluent setters the link-mic dispatchers use.
package com.pelrinex.linkmic.model;

public class PLVNetworkStatusVO {
    private String uid;
    private float upPackageLost;
    private int upDelayMs;
    private int downDelayMs;

    public PLVNetworkStatusVO setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public PLVNetworkStatusVO setUpPackageLost(float upPackageLost) {
        this.upPackageLost = upPackageLost;
        return this;
    }

    public PLVNetworkStatusVO setUpDelayMs(int upDelayMs) {
        this.upDelayMs = upDelayMs;
        return this;
    }

    public PLVNetworkStatusVO setDownDelayMs(int downDelayMs) {
        this.downDelayMs = downDelayMs;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public float getUpPackageLost() {
        return upPackageLost;
    }

    public int getUpDelayMs() {
        return upDelayMs;
    }

    public int getDownDelayMs() {
        return downDelayMs;
    }
}
