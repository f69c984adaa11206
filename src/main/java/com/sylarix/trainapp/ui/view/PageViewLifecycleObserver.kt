/*
 * Ties a page's lifecycle to the native bridge. ON_START and ON_STOP switch the platform
 * screenshot and screen-recording callbacks on and off, and ON_CREATE starts collecting bridge
 * events in the owner's lifecycleScope. ON_START, ON_RESUME, ON_PAUSE and ON_STOP are reported by
 * name while app-state monitoring is enabled. The screen callbacks are registered regardless of
 * the pageViewState flags, but each reports only if its flag is set at the moment it fires.
 */
package com.sylarix.trainapp.ui.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sylarix.trainapp.common.AndroidBridge
import com.sylarix.trainapp.common.NativeMethod
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PageViewLifecycleObserver(
    private val pageViewState:MutableState<PageViewState>,
    private val androidBridge: AndroidBridge,
    private val torlevoViewModel: TorlevoViewModel,
    private val context: Context
) : LifecycleEventObserver {
    /** 截屏回调（API 34 起），开启截屏监听时告知页面 */
    private val screenCaptureCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        Activity.ScreenCaptureCallback {
            if (pageViewState.value.isMonitorShots) androidBridge.callback(NativeMethod.useMonitorShots, "true")
        }
    } else null

    /** 录屏回调（API 35 起），开启录屏监听时告知页面是否正被录制 */
    private val screenRecordingCallback = Consumer<Int> { state ->
        if (pageViewState.value.isMonitorCaptrue) {
            // Sends "true" only for SCREEN_RECORDING_STATE_VISIBLE; any other state sends "false".
            androidBridge.callback(NativeMethod.useMonitorCaptrue, (state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE).toString())
        }
    }

    /**
     * Records whether the callbacks are registered, so a repeated ON_START, or a dispose after
     * ON_STOP, neither registers twice nor unregisters an absent callback.
     */
    private var watching = false

    /**
     * Page visible (ON_START) to hidden (ON_STOP, or leaving): the platform's screenshot and screen
     * recording callbacks are registered, where the API level has them.
     */
    fun watchScreen(on: Boolean) {
        // Without an Activity behind the context, nothing is registered and watching keeps its old
        // value.
        val activity = context.findActivity() ?: return
        if (on == watching) return
        watching = on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (on) activity.registerScreenCaptureCallback(activity.mainExecutor, screenCaptureCallback!!)
            else activity.unregisterScreenCaptureCallback(screenCaptureCallback!!)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (on) activity.windowManager.addScreenRecordingCallback(activity.mainExecutor, screenRecordingCallback)
            else activity.windowManager.removeScreenRecordingCallback(screenRecordingCallback)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) watchScreen(event == Lifecycle.Event.ON_START)
        when(event) {
            Lifecycle.Event.ON_CREATE -> run {
                // 注册桥接事件
                source.lifecycleScope.launch(Dispatchers.Main) {
                    // Collection lasts until lifecycleScope is cancelled on destroy, and the
                    // CREATED threshold lets events through from creation onward.
                    observeBridgeEvents(source, Lifecycle.State.CREATED, torlevoViewModel, context)
                }
            }
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_ANY -> run {
                // Sends the enum name, for example "ON_PAUSE"; ON_CREATE and ON_DESTROY are never
                // reported.
                if(pageViewState.value.isMonitorAppState) {
                    androidBridge.callback(NativeMethod.useMonitorAppState, event.name)
                }
            }
            else -> {}
        }
    }
}
