// Stand-in for the UCloud RTC SDK's network quality levels (not served by any registry).
package com.pelrinex.rtc.urtc.enummeration;

public enum URTCSdkNetWorkQuality {
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_UNKNOWN,
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_EXCELLENT,
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_GOOD,
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_NORMAL,
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_BAD,
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_TERRIBLE,
    U_CLOUD_RTC_SDK_NET_WORK_QUALITY_DOWN
}
