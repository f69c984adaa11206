/*
 * Tab click handler that marks its own index as selected, stores its tab's trainState in the
 * shared UI state and passes that same state to the view model.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.sylarix.trainapp.ui.model.TrainListViewModel

internal class TabSelectAction(
    private val index: Int,
    private val tabClassData: TabClassData,
    private val selectTab: MutableIntState,
    private val currentTrainState: MutableState<String>,
    private val trainListViewModel: TrainListViewModel
) : () -> Unit {
    override fun invoke() {
        selectTab.intValue = index
        currentTrainState.value = tabClassData.trainState
        trainListViewModel.updateTrainState(tabClassData.trainState)
    }
}
