// Stand-in for the UCloud RTC SDK's frame listener (not served by any registry).
package com.pelrinex.rtc.urtc.listener;

import java.nio.ByteBuffer;

public interface URTCOnFrameListener {
    void onFrame(ByteBuffer outBuffer, int width, int height);
}
