// Stand-in for the live SDK's foreground service (not served by any registry): a plain unbound Service.
package com.easefun.polyv.livecommon.module.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PLVForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
