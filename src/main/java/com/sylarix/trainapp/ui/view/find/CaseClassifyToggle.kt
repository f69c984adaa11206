/*
 * Click handler: marks one classify option chosen in shared Compose state, then passes the
 * matching choice to CaseViewModel.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.CaseViewModel

internal class CaseClassifyToggle(
    private val index: Int,
    private val caseViewModel: CaseViewModel,
    private val classifyOptions: MutableState<List<ClassifyOption>>,
) : () -> Unit {
    override fun invoke() {
        // Only the option at the tapped index stays selected
        classifyOptions.value = classifyOptions.value.mapIndexed { i, o ->
            o.copy(i == index)
        }
        // Index 0 uses the call's default, 1 passes true, 2 passes false; any other index changes
        // only the option list.
        when (index) {
            0 -> caseViewModel.updateCaseClassify()
            1 -> caseViewModel.updateCaseClassify(true)
            2 -> caseViewModel.updateCaseClassify(false)
        }
    }
}
