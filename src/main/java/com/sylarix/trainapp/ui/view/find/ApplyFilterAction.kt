/*
 * Closes the filter panel by clearing its flag, then asks the find view model to refresh.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState

import com.sylarix.trainapp.ui.model.FindViewModel

/**
 * Passed wherever a plain () -> Unit handler is expected.
 */
internal class ApplyFilterAction(
    private val findViewModel: FindViewModel,
    private val showFilter: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFilter.value = false
        findViewModel.refresh()
    }
}
