package com.sylarix.trainapp.ui.view.message

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.MessageViewModel

/**
 * Action for selecting "All" read state.
 *
 */
class ReadStateAllAction(
    private val selectedOption: MutableState<ReadState>,
    private val messageViewModel: MessageViewModel
) : () -> Unit {
    /**
     * Updates the shown selection first, then asks the view model to filter by the All option's
     * readState value.
     */
    override fun invoke() {
        selectedOption.value = ReadState.All
        messageViewModel.updateMessageReadState(ReadState.All.readState)
    }
}
