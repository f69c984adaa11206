package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState

/**
 * Click handler for one tab: records its index and copies the tab's type into shared state.
 */
internal class ExamAnalysisTabClickAction(
    private val index: Int,
    private val tabData: ExamAnalysisTab,
    private val selectTab: MutableState<Int>,
    private val currentType: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Index is written before type so both states describe the same tab.
        selectTab.value = index
        currentType.value = tabData.type
        // the state is read back; the value is not used
        currentType.value
    }
}
