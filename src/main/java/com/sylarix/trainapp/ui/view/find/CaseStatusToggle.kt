/*
 * Click handler that marks one status option chosen in shared state, then passes the matching
 * status choice to CaseViewModel.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.CaseViewModel

internal class CaseStatusToggle(
    private val index: Int,
    private val caseViewModel: CaseViewModel,
    private val statusOptions: MutableState<List<ClassifyOption>>,
) : () -> Unit {
    override fun invoke() {
        // Only the option at the tapped index stays selected
        statusOptions.value = statusOptions.value.mapIndexed { i, o ->
            o.copy(i == index)
        }
        // Index 0 uses the call's default, 1 passes true, 2 passes false; other indices change
        // only the list.
        when (index) {
            0 -> caseViewModel.updateCaseStatus()
            1 -> caseViewModel.updateCaseStatus(true)
            2 -> caseViewModel.updateCaseStatus(false)
        }
    }
}
