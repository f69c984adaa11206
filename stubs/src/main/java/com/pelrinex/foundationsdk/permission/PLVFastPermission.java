// Stand-in for the live-streaming SDK's permission helper (not served by any registry): it checks
// permissions with the platform, asks for the missing ones and reports through the callback what is
// granted at the time of the call (the platform's answer to the request reaches the Activity).
package com.pelrinex.foundationsdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PLVFastPermission {
    private static final int REQUEST_CODE = 0x504c;
    private static final PLVFastPermission INSTANCE = new PLVFastPermission();

    public static PLVFastPermission getInstance() {
        return INSTANCE;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    public void start(Activity activity, List<String> permissions, PLVOnPermissionCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> deniedForever = new ArrayList<>();
        for (String permission : permissions) {
            if (hasPermission(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onAllGranted();
            return;
        }
        activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        callback.onPartialGranted(granted, denied, deniedForever);
    }
}
