// Stand-in for the live SDK's TRTC definitions (not served by any registry): the value types the
// TRTC event listener passes on.
package com.pelrinex.rtc.trtc;

public class PLVTRTCDef {
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCStatistics {
        public int rtt;
        public int upLoss;
        public int downLoss;
    }
}
