// Stand-in for the UCloud RTC SDK's event listener type (not served by any registry); the app's
// link-mic relay implements it.
package com.pelrinex.rtc.urtc.listener;

public interface URtcSdkEventListener {
}
