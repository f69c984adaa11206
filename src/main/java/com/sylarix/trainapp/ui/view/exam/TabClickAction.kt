package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.ExamViewModel

/**
 * Click handler for one tab; it records the selected index and that tab's dataCate.
 */
private class TabClickAction(
    private val index: Int,
    private val tabData: ExamCenter,
    private val selectTab: MutableIntState,
    private val currentDataCate: MutableState<String>,
    private val examViewModel: ExamViewModel
) : (() -> Unit) {
    override fun invoke() {
        examCenterLambda3(selectTab, index)
        examCenterLambda6(currentDataCate, tabData.dataCate)
        // Tab index 2 only updates the local selection and category; it never calls
        // examCenterLambda5 or updateDataCate on the view model.
        if (index != 2) {
            examCenterLambda5(currentDataCate)
            examViewModel.updateDataCate(tabData.dataCate)
        }
    }
}
