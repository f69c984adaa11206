/*
 * Menu-item handler that applies the chosen finish type to the view model, then closes the menu by
 * clearing the shared open flag.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel

internal class SelectFinishTypeAction(
    private val learnMapsViewModel: LearnMapsViewModel,
    private val type: FinishType,
    private val isOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        learnMapsViewModel.updateType(type.type)
        isOpen.value = false
    }
}
