/*
 * Hosts the Compose UI and applies the saved language before composition, during it and again on
 * configuration changes. It also turns scanner results for request code 1 into ScanEvent posts on
 * FlowEventBus.
 */
package com.sylarix.trainapp

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.LocalContext
import com.huawei.hms.ml.scan.HmsScan
import com.sylarix.trainapp.common.AppExceptionHandler
import com.sylarix.trainapp.common.getCurrLang
import com.sylarix.trainapp.common.setLocale
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.ScanEvent
import com.sylarix.trainapp.ui.TrainApp
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Runs on the application context before setContent; the composition below repeats it for
        // its own context.
        setLocale(applicationContext, getCurrLang(applicationContext))
        setContent {
            //设置语言
            val context = LocalContext.current
            setLocale(context, getCurrLang(context))
            TrainAppTheme {
                TrainApp()
            }
            //设置异步异常捕获
            AppExceptionHandler(this)
        }
    }

    /**
     * 活动启动后返回结果，扫码回调等处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled; any other result goes to super alone.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                // !! throws if a successful result carries no SCAN_RESULT extra, and the cast
                // assumes an HmsScan.
                val obj = data.getParcelableExtra<Parcelable>("SCAN_RESULT")!!
                FlowEventBus.post(ScanEvent((obj as HmsScan).originalValue))
            } else {
                //发送个失败的空事件
                FlowEventBus.post(ScanEvent())
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the saved language when a change reaches this activity without recreating it.
        setLocale(this, getCurrLang(this))
    }

}
