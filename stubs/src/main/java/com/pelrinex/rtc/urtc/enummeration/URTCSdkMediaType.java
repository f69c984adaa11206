// Stand-in for the UCloud RTC SDK's media types (not served by any registry).
package com.pelrinex.rtc.urtc.enummeration;

public enum URTCSdkMediaType {
    UCLOUD_RTC_SDK_MEDIA_TYPE_NULL,
    UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO,
    UCLOUD_RTC_SDK_MEDIA_TYPE_SCREEN
}
