// Stand-in for the live SDK's log helper (not served by any registry), handed on to android.util.Log.
package com.pelrinex.foundationsdk.log;

import android.util.Log;

public class PLVCommonLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
