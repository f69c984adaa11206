/*
 * Supplies a paged list of training classes filtered by train state and a search string, and
 * handles sign-in QR codes. fetchData, called by the PagedViewModel base, reads the current filter
 * values on each call, so updateTrainState stores the new state before calling refresh. qrCodeScan
 * sends the scanned text to the service, stores the response and posts a navigation event to the
 * sign result route.
 */
package com.sylarix.trainapp.ui.model

import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.QrCodeData
import com.sylarix.trainapp.service.TrainClass
import com.sylarix.trainapp.service.TrainListService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrainListViewModel @Inject constructor(
    private val trainListService: TrainListService
) : PagedViewModel<TrainClass>() {
    val findCurrentTrainState = mutableStateOf("")
    val qrCodeScanResult = mutableStateOf<PubRespInfoModel<String>?>(null)
    var searchStr by mutableStateOf("")

    override suspend fun fetchData(page: Long, size: Long): Page<TrainClass> {
        return trainListService.fetchClass(
            trainState = findCurrentTrainState.value.ifEmpty {
                null
            },
            programName = searchStr,
            page = page,
            size = size
        )
    }

    fun updateTrainState(newTrainState: String) {
        findCurrentTrainState.value = newTrainState
        refresh()
    }


    fun qrCodeScan(qrCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the request or the navigation step ends in a toast, and
            // qrCodeScanResult keeps its earlier value if the request itself failed.
            try {
                val qrCodeData = QrCodeData(qrCode)
                val res = trainListService.qrCodeScan(qrCodeData)
                qrCodeScanResult.value = res
                // msg and data are encoded before going into the route path, so reserved characters
                // stay inside their segments.
                FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "sign_result/${Uri.encode(res.msg)}/${Uri.encode(res.data)}"))
            } catch (ex: Exception) {
                "Error QR Code".showToast()
            }

        }
    }
}
