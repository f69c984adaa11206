/*
 * Builds lookup tables that turn an enum constant's ordinal into a fixed case number: 1 for video
 * and 2 for screen media, and 1 to 16 for the bitrate presets listed. A slot left at zero means
 * the constant has no entry, so a switch that reads the table falls to its default branch.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.processor.PLVVideoDimensionBitrate;
import com.pelrinex.rtc.urtc.enummeration.URTCSdkMediaType;

// Maps enum ordinals to the case numbers used when switching over these enums.
class MediaTypeSwitchMap {
    /**
     * Sized from values() so every ordinal of the enum has a slot, including constants that get no
     * case number.
     */
    static final int[] MEDIA_TYPE = new int[URTCSdkMediaType.values().length];
    static final int[] VIDEO_DIMENSION_BITRATE;

    static {
        // Each assignment has its own try so that a constant missing from the enum at run time
        // throws NoSuchFieldError. Only that constant's slot stays at zero, and the rest of the
        // table still fills.
        try {
            MEDIA_TYPE[URTCSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MEDIA_TYPE[URTCSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Assigned here, not at the declaration, because the field is final and is set in the
        // static block; e.g. BITRATE_HIGH_16_9_30FPS maps to 6 whatever its ordinal.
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
            // Here the 1080 presets number 16:9 before 4:3, so 16:9 at 15fps is 13.
            // BitrateSwitchMap numbers 4:3 first, so case numbers from the two tables are not
            // interchangeable.
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_15FPS_1080.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_30FPS_1080.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_15FPS_1080.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            VIDEO_DIMENSION_BITRATE[PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_30FPS_1080.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
