// Stand-in for the live SDK's link-mic constants (not served by any registry): the network quality levels.
package com.pelrinex.linkmic;

public class PLVLinkMicConstant {
    public enum NetworkQuality {
        EXCELLENT, GOOD, POOR, BAD, VERY_BAD, DISCONNECT, UNKNOWN
    }
}
