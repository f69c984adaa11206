// Stand-in for the scan screen of Huawei's scan kit (not served by any registry). The camera and the
// decoder are a device's and are not rebuilt: this screen closes at once without a result, which the
// caller takes as a cancelled scan. A test hands a result back as the device would: RESULT_OK with an
// HmsScan in the "SCAN_RESULT" extra.
package com.huawei.hms.hmsscankit

import android.app.Activity
import android.os.Bundle

class ScanKitActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
