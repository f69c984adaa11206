/*
 * Collects the "BridgeEvent" flow from FlowEventBus and passes the data of each GoLive event to
 * torlevoViewModel.launchLive. Other actions and other values are ignored. The call suspends for
 * as long as collection runs.
 */
package com.sylarix.trainapp.ui.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.sylarix.trainapp.common.event.BridgeEvent
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.ui.model.TorlevoViewModel

internal suspend fun observeBridgeEvents(owner: LifecycleOwner, minState: Lifecycle.State, torlevoViewModel: TorlevoViewModel, context: Context) {
    FlowEventBus.getFlow("BridgeEvent").collect { event ->
        owner.lifecycle.whenStateAtLeast(minState) {
            if(event is BridgeEvent) {
                when(event.action) {
                    BridgeEvent.Action.GoLive -> torlevoViewModel.launchLive(context, event.data)
                    else -> {}
                }
            }
        }
    }
}
