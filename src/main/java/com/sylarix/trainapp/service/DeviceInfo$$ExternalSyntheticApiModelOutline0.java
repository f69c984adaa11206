/*
 * Static helpers that wrap single platform or widget calls. They create a NotificationChannel or
 * LocaleList, read or set the minimum of a PLVBeautySeekBar, and look up a system service by class
 * through PLVForegroundService. m() has an empty body.
 */
package com.sylarix.trainapp.service;

import android.app.NotificationChannel;
import android.os.LocaleList;

import com.easefun.polyv.livecommon.module.modules.beauty.view.ui.widget.PLVBeautySeekBar;
import com.easefun.polyv.livecommon.module.utils.PLVForegroundService;

import java.util.Locale;

public final class DeviceInfo$$ExternalSyntheticApiModelOutline0 {
    public static void m() {
    }

    public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static int getMin(PLVBeautySeekBar seekBar) {
        return seekBar.getMin();
    }

    /**
     * Per Android's Context.getSystemService(Class), this yields null when no service matches the
     * class.
     */
    public static Object getSystemService(PLVForegroundService foregroundService, Class serviceClass) {
        return foregroundService.getSystemService(serviceClass);
    }

    public static LocaleList newLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static void setMin(PLVBeautySeekBar seekBar, int min) {
        seekBar.setMin(min);
    }
}
