// Stand-in for the UCloud RTC SDK's stream description (not served by any registry).
package com.pelrinex.rtc.urtc.model;

import com.pelrinex.rtc.urtc.enummeration.URTCSdkMediaType;

public class URTCSdkStreamInfo {
    private String uId;
    private URTCSdkMediaType mediaType;

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public URTCSdkMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(URTCSdkMediaType mediaType) {
        this.mediaType = mediaType;
    }
}
