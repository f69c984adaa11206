// Stand-in for the UCloud RTC SDK's track types (not served by any registry).
package com.pelrinex.rtc.urtc.enummeration;

public enum URTCSdkTrackType {
    UCLOUD_RTC_SDK_TRACK_TYPE_AUDIO,
    UCLOUD_RTC_SDK_TRACK_TYPE_VIDEO
}
