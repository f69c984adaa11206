package com.sylarix.trainapp.ui.view

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sylarix.trainapp.common.AndroidBridge
import com.sylarix.trainapp.common.NativeMethod
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PageViewLifecycleObserver(
    private val pageViewState:MutableState<PageViewState>,
    private val androidBridge: AndroidBridge,
    private val torlevoViewModel: TorlevoViewModel,
    private val context: Context
) : LifecycleEventObserver {
    /**
     * ON_DESTROY reaches the else branch, so it is never reported through the bridge.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> run {
                // 注册桥接事件
                source.lifecycleScope.launch(Dispatchers.Main) {
                    // Runs in lifecycleScope, so collection stops when the owner is destroyed.
                    // CREATED lets events be handled even while the page is stopped.
                    observeBridgeEvents(source, Lifecycle.State.CREATED, torlevoViewModel, context)
                }
            }
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_ANY -> run {
                // Checked on every event so the flag can be switched on or off while the page is
                // shown.
                if(pageViewState.value.isMonitorAppState) {
                    // Passes the event name, such as "ON_RESUME", as the callback argument.
                    androidBridge.callback(NativeMethod.useMonitorAppState, event.name)
                }
            }
            else -> {}
        }
    }
}
