/*
 * Collects events published on the bus under the "DeviceInfoEvent" key and hands each one to a
 * DeviceInfoHandler once the owner's lifecycle is at least minState. observe does not return until
 * collection of that flow ends.
 */
package com.sylarix.trainapp.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.sylarix.trainapp.common.event.DeviceInfoEvent
import com.sylarix.trainapp.common.event.Event
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.ui.model.UserInfoViewModel

class DeviceInfoObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val userInfoViewModel: UserInfoViewModel
) {

    suspend fun observe(){
        FlowEventBus.getFlow("DeviceInfoEvent").collect {
                // The collector suspends here while the lifecycle is below minState, so an event
                // waits instead of being dropped, and later events wait behind it.
                lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                    DeviceInfoHandler(it, userInfoViewModel).update()
                }

        }
    }

}

/**
 * 把设备状态和推送 token 经 UserInfoViewModel.updateDeviceInfo 上报；上报结束（成功或失败）后执行事件的
 * onError，退出登录靠它清理并重启
 */
class DeviceInfoHandler(
    private val event: Event,
    private val userInfoViewModel: UserInfoViewModel
) {
    fun update() {
        // Events of any other type arriving on this key are ignored.
        if (event is DeviceInfoEvent) {
            userInfoViewModel.updateDeviceInfo(event.deviceState, event.deviceToken, event.onError)
        }
    }
}
