/*
 * Click handler that hides the filter by setting showFilter to false, then calls refresh on
 * CaseViewModel.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.CaseViewModel

internal class CaseFilterApply(
    private val caseViewModel: CaseViewModel,
    private val showFilter: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showFilter.value = false
        caseViewModel.refresh()
    }
}
