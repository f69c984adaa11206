/*
 * Keeps the collected/interaction state of one detail item and refreshes it from TrainListService
 * on an IO coroutine in viewModelScope. judge only reads the current state. interact first sends
 * the change and then reads the state again with the same interactType, sourceFrom and sourceCode,
 * so detailCollectedData shows the state after the change. Composables observe
 * detailCollectedData, which is null until the first fetch returns.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.service.DetailCollected
import com.sylarix.trainapp.service.TrainListService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailCollectedViewModel @Inject constructor(
    private val trainListService: TrainListService
) : ViewModel() {
    var detailCollectedData: MutableState<DetailCollected?> = mutableStateOf(null)

    fun judge(interactType: String, sourceCode: String, sourceFrom: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // judge takes sourceCode before sourceFrom, while updateJudge takes sourceFrom first,
            // so the arguments are reordered here.
            updateJudge(interactType, sourceFrom, sourceCode)
        }
    }

    private suspend fun updateJudge(interactType: String, sourceFrom: String, sourceCode: String) {
        val m = trainListService.fetchCollected(interactType, sourceFrom, sourceCode)
        detailCollectedData.value = m
    }

    fun interact(changeDetailCollected: ChangeDetailCollected) {
        viewModelScope.launch(Dispatchers.IO) {
            // The change call must finish before the fetch below, so that the fetch reads the
            // updated state.
            trainListService.changeDetailCollected(changeDetailCollected)
            val m = trainListService.fetchCollected(
                changeDetailCollected.interactType,
                changeDetailCollected.sourceFrom,
                changeDetailCollected.sourceCode
            )
            detailCollectedData.value = m

            // The state is updated for every status, but the success toast appears only when
            // status is exactly "1".
            if (m.status == "1") {
                App.context.getString(R.string.interact_success_tip).showToast()
            }
        }
    }
}
