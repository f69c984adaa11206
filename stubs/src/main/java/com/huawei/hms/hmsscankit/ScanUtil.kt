// Stand-in for Huawei's scan kit entry point (not served by any registry): startScan opens the kit's scan
// screen for a result, as the kit does; the screen hands back an HmsScan in the "SCAN_RESULT" extra.
package com.huawei.hms.hmsscankit

import android.app.Activity
import android.content.Intent
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

object ScanUtil {

    /**
     * Starts the scan screen with startActivityForResult; the result comes back to the activity's
     * onActivityResult under requestCode. Returns 0 once started, 1 without an activity.
     */
    @JvmStatic
    fun startScan(activity: Activity?, requestCode: Int, options: HmsScanAnalyzerOptions?): Int {
        activity ?: return 1
        // The options (QR codes only, full-screen view) matter to the camera screen alone.
        activity.startActivityForResult(Intent(activity, ScanKitActivity::class.java), requestCode)
        return 0
    }
}
