/*
 * Listens on the bus key "ErrorReportEvent" and, once the owner's lifecycle is at least minState,
 * passes each event's error log and callback to the view model's errorReport. observe does not
 * return until collection ends.
 */
package com.sylarix.trainapp.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.sylarix.trainapp.common.event.ErrorReportEvent
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.ui.model.UserInfoViewModel

class ErrorReportObserver(private val lifecycleOwner: LifecycleOwner,
                          private val minState: Lifecycle.State,
                          private val userInfoViewModel: UserInfoViewModel
) {

    suspend fun observe(){
        FlowEventBus.getFlow("ErrorReportEvent").collect {
            lifecycleOwner.lifecycle.whenStateAtLeast(minState){
                // Events of any other type are skipped.
                if(it is ErrorReportEvent){
                    userInfoViewModel.errorReport(it.errorLog, it.callback)
                }
            }
        }
    }

}
