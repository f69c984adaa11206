/*
 * Implements () -> Unit so that an instance can be passed straight to Tab as its onClick, carrying
 * everything one tab's click needs.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.ExamViewModel

/**
 * Click handler for one tab; it records the selected index and that tab's dataCate.
 */
internal class ExamCenterTabClick(
    private val index: Int,
    private val tabData: ExamCenterTab,
    private val selectTab: MutableIntState,
    private val currentDataCate: MutableState<String>,
    private val examViewModel: ExamViewModel
) : (() -> Unit) {
    override fun invoke() {
        selectTab.intValue = index
        // The category is written before the view model is updated, so updateDataCate reads the
        // value that was just chosen.
        currentDataCate.value = tabData.dataCate
        // Tab index 2 only updates the local selection and category; it never calls
        // updateDataCate on the view model.
        if (index != 2) {
            examViewModel.updateDataCate(currentDataCate.value)
        }
    }
}
