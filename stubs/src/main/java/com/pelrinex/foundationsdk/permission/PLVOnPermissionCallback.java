// Stand-in for the live-streaming SDK's permission callback (not served by any registry).
package com.pelrinex.foundationsdk.permission;

import java.util.ArrayList;

public interface PLVOnPermissionCallback {
    void onAllGranted();

    void onPartialGranted(ArrayList<String> grantedPermissions, ArrayList<String> deniedPermissions,
                          ArrayList<String> deniedForeverPermissions);
}
