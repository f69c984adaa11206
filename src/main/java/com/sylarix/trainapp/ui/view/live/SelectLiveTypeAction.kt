/*
 * Handles a tap on a live-type tab by updating two Compose states and then the view model.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.LiveViewModel

private class SelectLiveTypeAction(
    private val index: Int,
    private val liveState: LiveState,
    private val selectTabDelegate: MutableIntState,
    private val currentLiveTypeDelegate: MutableState<String>,
    private val liveViewModel: LiveViewModel
) : () -> Unit {
    override fun invoke() {
        // Steps run in this order: store the tab index, store the type code, then send that same
        // code to updateLiveType, so both states and the view model end on matching values.
        selectTabDelegate.intValue = index
        currentLiveTypeDelegate.value = liveState.code
        // Reads the current live type back; the value is not used
        currentLiveTypeDelegate.value
        liveViewModel.updateLiveType(liveState.code)
    }
}
