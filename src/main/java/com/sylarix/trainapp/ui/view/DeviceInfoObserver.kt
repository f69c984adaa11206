package com.sylarix.trainapp.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.ui.model.UserInfoViewModel

class DeviceInfoObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val userInfoViewModel: UserInfoViewModel
) {

    /**
     * Suspends for as long as the caller's coroutine runs, since collect on the bus flow returns
     * only when that flow ends.
     */
    suspend fun observe(){
        FlowEventBus.getFlow("DeviceInfoEvent").collect {
                // Each event waits until the lifecycle reaches minState, so collection pauses and
                // later events queue behind it.
                lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                    DeviceInfoHandler(it, userInfoViewModel).update()
                }

        }
    }

}
