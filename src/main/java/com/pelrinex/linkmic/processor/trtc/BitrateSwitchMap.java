/*
 * Builds lookup tables from enum ordinals to fixed case numbers. Push downgrade maps to 1 for
 * preferring fluency and 2 for preferring quality, and the bitrate presets listed map to 1 to 16.
 * A zero slot means no entry, so a switch over the table takes its default branch.
 */
package com.pelrinex.linkmic.processor.trtc;

import com.pelrinex.linkmic.model.PLVPushDowngradePreference;
import com.pelrinex.linkmic.processor.PLVVideoDimensionBitrate;

// Maps enum ordinals to the case numbers used when switching over these enums.
class BitrateSwitchMap {
    /**
     * Sized by values() so any ordinal indexes the table, including constants that get no case
     * number.
     */
    static final int[] PUSH_DOWNGRADE_PREFERENCE = new int[PLVPushDowngradePreference.values().length];
    static final int[] VIDEO_DIMENSION_BITRATE;

    static {
        // Separate try blocks let a constant absent at run time throw NoSuchFieldError. Only its
        // own slot stays at zero, and the remaining entries are still filled.
        try {
            PUSH_DOWNGRADE_PREFERENCE[PLVPushDowngradePreference.PREFER_BETTER_FLUENCY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PUSH_DOWNGRADE_PREFERENCE[PLVPushDowngradePreference.PREFER_BETTER_QUALITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Set inside the static block because the field is final; e.g. BITRATE_SUPER_4_3_30FPS
        // maps to 12 regardless of its ordinal.
        VIDEO_DIMENSION_BITRATE = new int[PLVVideoDimensionBitrate.values().length];
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_15FPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_30FPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_15FPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_30FPS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_15FPS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_30FPS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_15FPS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_30FPS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_15FPS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_30FPS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_15FPS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_30FPS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // Here the 1080 presets number 4:3 first, so 4:3 at 15fps is 13 and 16:9 at 30fps is
            // 16. MediaTypeSwitchMap orders them the other way, so values from the two tables must
            // not be mixed.
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_15FPS_1080.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_30FPS_1080.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_15FPS_1080.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_30FPS_1080.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
