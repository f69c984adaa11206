/*
 * Receives calls from web page script and turns each one into native work. Depending on the
 * method, callNative posts navigation or bridge events on FlowEventBus, replaces the shared
 * pageViewState with a changed copy, or changes the window's system UI. The page reads that state,
 * which also holds the WebView used to send results back. Native-to-page traffic goes through
 * callback, eval and scormParamsCallback, which load javascript: URLs into that WebView.
 */
package com.sylarix.trainapp.common

import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.compose.runtime.MutableState
import com.google.gson.JsonParser
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.common.event.BridgeEvent
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.ui.view.PageViewState
import com.sylarix.trainapp.ui.view.Tabs
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

const val TAG = "AndroidBridge"

class AndroidBridge(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val pageViewState: MutableState<PageViewState>,
    private val onBack: () -> Unit
) {

    companion object {
        /**
         * The page sees this object under BRIDGE_NAME, and replies are delivered to the global
         * object named by BRIDGE_CALLBACK_NAME.
         */
        const val BRIDGE_NAME = "AndroidBridge"
        const val BRIDGE_CALLBACK_NAME = "AndroidBridgeCallback"
    }

    /**
     * A one-argument overload lets script call methods that carry no data. It forwards a null
     * payload.
     */
    @JavascriptInterface
    fun callNative(methodName: String) {
        callNative(methodName, null)
    }

    @JavascriptInterface
    fun callNative(methodName: String, jsonData: String?) {
        // Bridge methods run on the WebView's own background thread. An unknown name makes valueOf
        // throw, and the call fails before anything is dispatched.
        val method = NativeMethod.valueOf(methodName)
        LogUtils.i(TAG, "js call native method: $methodName -> $method , jsonData: $jsonData")
        when (method) {
            NativeMethod.goBack -> {
                coroutineScope.launch {
                    onBack()
                }
            }

            NativeMethod.goTabbarMain -> goTabbar(Tabs.HOME)

            NativeMethod.goTabbarCourse -> goTabbar(Tabs.COURSE)

            NativeMethod.goTabbarDisCover -> goTabbar(Tabs.FIND)

            NativeMethod.goTabbarMe -> goTabbar(Tabs.MY)

            NativeMethod.goCourse -> goCourse(jsonData)
            NativeMethod.goClass -> goClass(jsonData)
            NativeMethod.goExam -> goExam(jsonData)
            NativeMethod.goExamResult -> goExamResult(jsonData)
            NativeMethod.goLive -> goLive(jsonData)
            NativeMethod.goLivePlayback -> goLivePlayback(jsonData)
            NativeMethod.goLiveReplay -> goLiveReplay(jsonData)
            NativeMethod.goLogin -> {
                logout()
            }

            NativeMethod.showTitle -> {
                // String?.toBoolean() yields true only for "true", ignoring case. Null or any
                // other text hides the top bar.
                showTitle(jsonData.toBoolean())
            }

            NativeMethod.webTitle -> {
                webTitle(jsonData)
            }

            NativeMethod.useMonitorCaptrue -> {
                // The monitor flags are only ever switched on here; nothing in this class switches
                // them back off.
                pageViewState.value = pageViewState.value.copy(isMonitorCaptrue = true)
            }

            NativeMethod.useMonitorShots -> {
                pageViewState.value = pageViewState.value.copy(isMonitorShots = true)
            }

            NativeMethod.useMonitorAppState -> {
                useMonitorAppState(jsonData.toBoolean())
            }

            NativeMethod.hideSystemUi -> {
                hideSystemUi()
            }

            NativeMethod.showSystemUi -> {
                showSystemUi()
            }

            NativeMethod.loadScormParams -> {
                scormParamsCallback()
            }

            NativeMethod.handleFinished -> {
                // 课程详情为当前课件章节记完成
                FlowEventBus.post(BridgeEvent(BridgeEvent.Action.HandleFinished, ""))
            }
            else -> {}
        }
    }

    private fun hideSystemUi() {
        // Window changes are handed to the coroutine scope instead of running on the bridge
        // thread.
        coroutineScope.launch {
            context.hideSystemUi()
        }
    }

    private fun showSystemUi() {
        coroutineScope.launch {
            context.showSystemUi()
        }
    }

    private fun webTitle(title: String?) {
        pageViewState.value = pageViewState.value.copy(
            title = title ?: pageViewState.value.title
        )
    }

    /**
     * 回到首页并选中 tab：首页的 IndexViewModel 收到事件后切换 tab
     */
    private fun goTabbar(tab: Tabs) {
        // Posts the tab choice first, then pops back to the "index" route. For example,
        // goTabbarCourse posts GoTabbar with "COURSE".
        FlowEventBus.post(BridgeEvent(BridgeEvent.Action.GoTabbar, tab.name))
        FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack, "index"))
    }

    private fun goCourse(courseCode: String?) {
        // A null code is interpolated as text, giving the route "course-detail/null".
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "course-detail/$courseCode"))
    }

    private fun goClass(programCode: String?) {
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "train-detail/$programCode"))
    }

    private fun goExam(examCodeAndTestPaperCode: String?) {
        // Expects "examCode,testPaperCode", so "E1,P2" becomes "exam-dialog/E1/P2". Text without a
        // comma throws on get(1), and null gives "null/null".
        val codes = examCodeAndTestPaperCode?.split(",")
        val examCode = codes?.get(0)
        val testPaperCode = codes?.get(1)
        FlowEventBus.post(
            NavEvent(
                NavEvent.Action.Navigate,
                "exam-dialog/$examCode/$testPaperCode"
            )
        )
    }

    private fun goExamResult(examCodeAndTestPaperCode: String?) {
        val codes = examCodeAndTestPaperCode?.split(",")
        val examCode = codes?.get(0)
        val testPaperCode = codes?.get(1)
        FlowEventBus.post(
            NavEvent(
                NavEvent.Action.Navigate,
                "exam-approve-detail/$examCode/$testPaperCode"
            )
        )
    }

    private fun goLive(channelId: String?) {
        // A live channel opens through a BridgeEvent rather than a route, and empty IDs are
        // ignored.
        if (!channelId.isNullOrEmpty()) {
            FlowEventBus.post(
                BridgeEvent(
                    BridgeEvent.Action.GoLive,
                    channelId,
                )
            )
        }
    }

    private fun goLivePlayback(playbackUrl: String?) {
        if (!playbackUrl.isNullOrEmpty()) {
            FlowEventBus.post(
                NavEvent(
                    NavEvent.Action.Navigate,
                    "h5-view/" + ("file:///android_asset/playback.html?src=" + URLEncoder.encode(
                        playbackUrl,
                        "UTF-8"
                    )).encodeToBase64(Base64.URL_SAFE)
                )
            )
        }
    }

    private fun goLiveReplay(jsonData: String?) {
        if (!jsonData.isNullOrEmpty()) {
            // The payload must be a JSON object with a string "channelId". Malformed JSON or a
            // missing key throws.
            val jsonObject = JsonParser().parse(jsonData).asJsonObject
            val channelId = jsonObject.get("channelId").asString
            if (!channelId.isNullOrEmpty()) {
                FlowEventBus.post(
                    NavEvent(
                        NavEvent.Action.Navigate,
                        "live-replay/$channelId"
                    )
                )
            }
        }
    }

    private fun showTitle(isShow: Boolean?) {
        pageViewState.value = pageViewState.value.copy(
            showTopBar = isShow ?: pageViewState.value.showTopBar
        )
    }

    private fun useMonitorAppState(isMonitor: Boolean?) {
        pageViewState.value = pageViewState.value.copy(
            isMonitorAppState = isMonitor ?: pageViewState.value.isMonitorAppState
        )
    }

    fun callback(nativeMethod: NativeMethod, data: String) {
        // The method's enum name and the data are inserted as is. For example, callback(goBack,
        // "ok") runs AndroidBridgeCallback['goBack']('ok'). A single quote in data breaks the
        // script, and a null webView drops the call.
        val script = """javascript:$BRIDGE_CALLBACK_NAME['$nativeMethod']('$data')"""
        LogUtils.d(TAG, "callback js: $script")
        pageViewState.value.webView?.loadUrl(script)
    }

    fun eval(script: String) {
        // The script is placed inside double quotes unescaped, so it must not contain a double
        // quote.
        val s = """javascript:eval("$script")"""
        LogUtils.d(TAG, "eval script: $script")
        pageViewState.value.webView?.loadUrl(s)
    }

    private fun scormParamsCallback() {
        coroutineScope.launch {
            // Escaping the double quotes keeps the params inside one JS string literal. {"a":1}
            // becomes setScormParams("{\"a\":1}"), and the page receives the original text.
            val escape = pageViewState.value.pageParams.replace("\"", "\\\"")
            val s = "javascript:setScormParams(\"$escape\")"
            LogUtils.d(TAG, "setScormParams param: $escape")
            pageViewState.value.webView?.loadUrl(s)
        }
    }

}
