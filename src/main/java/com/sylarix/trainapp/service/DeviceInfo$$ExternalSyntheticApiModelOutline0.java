package com.sylarix.trainapp.service;

import android.app.NotificationChannel;
import android.os.LocaleList;

import com.easefun.polyv.livecommon.module.modules.beauty.view.ui.widget.PLVBeautySeekBar;
import com.easefun.polyv.livecommon.module.utils.PLVForegroundService;

import java.util.Locale;

/**
 * Each overload calls a platform API newer than some supported devices.
 */
public final class DeviceInfo$$ExternalSyntheticApiModelOutline0 {
    public static void m() {
    }

    /**
     * NotificationChannel exists only from API 26, so callers must check the SDK level first.
     */
    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    /**
     * SeekBar getMin and setMin need API 26.
     */
    public static int m(PLVBeautySeekBar seekBar) {
        return seekBar.getMin();
    }

    /**
     * Class-based getSystemService needs API 23.
     */
    public static Object m(PLVForegroundService foregroundService, Class cls) {
        return foregroundService.getSystemService(cls);
    }

    /**
     * LocaleList needs API 24.
     */
    public static LocaleList m(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    public static void m(PLVBeautySeekBar seekBar, int i) {
        seekBar.setMin(i);
    }
}
