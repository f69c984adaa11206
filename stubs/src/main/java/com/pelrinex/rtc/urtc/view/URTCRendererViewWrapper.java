// Stand-in for the UCloud RTC SDK's renderer view wrapper (not served by any registry).
package com.pelrinex.rtc.urtc.view;

public class URTCRendererViewWrapper {
}
