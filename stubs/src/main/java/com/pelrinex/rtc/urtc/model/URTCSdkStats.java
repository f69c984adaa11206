// Stand-in for the UCloud RTC SDK's stream statistics (not served by any registry).
package com.pelrinex.rtc.urtc.model;

public class URTCSdkStats {
    private String uId;
    private int lostPercent;
    private int rttMs;
    private int delayMs;

    public String getUId() {
        return uId;
    }

    public int getLostPercent() {
        return lostPercent;
    }

    public int getRttMs() {
        return rttMs;
    }

    public int getDelayMs() {
        return delayMs;
    }
}
