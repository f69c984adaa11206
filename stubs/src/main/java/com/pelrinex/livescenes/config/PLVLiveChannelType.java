// Stand-in for the live-streaming SDK's channel types (not served by any registry): PPT is a class
// with slides, ALONE a single-host stream.
package com.pelrinex.livescenes.config;

public enum PLVLiveChannelType {
    PPT,
    ALONE
}
