/*
 * Click handler that marks one sort option chosen in shared state, then sends the matching
 * createdDate sort string to CaseViewModel.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.CaseViewModel

internal class CaseSortToggle(
    private val index: Int,
    private val caseViewModel: CaseViewModel,
    private val sortOptions: MutableState<List<SortOption>>,
) : () -> Unit {
    override fun invoke() {
        // Only the option at the tapped index stays selected
        sortOptions.value = sortOptions.value.mapIndexed { i, o ->
            o.copy(i == index)
        }
        // Index 0 sorts ascending, 1 descending; any other index only updates the option list.
        when (index) {
            0 -> caseViewModel.updateCaseSortType("createdDate,ASC")
            1 -> caseViewModel.updateCaseSortType("createdDate,DESC")
        }
    }
}
