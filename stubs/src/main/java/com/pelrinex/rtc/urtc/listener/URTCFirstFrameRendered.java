// Stand-in for the UCloud RTC SDK's first-frame callback (not served by any registry).
package com.pelrinex.rtc.urtc.listener;

import android.view.View;

import com.pelrinex.rtc.urtc.model.URTCSdkStreamInfo;

public interface URTCFirstFrameRendered {
    void onFirstFrameRender(URTCSdkStreamInfo streamInfo, View view);
}
