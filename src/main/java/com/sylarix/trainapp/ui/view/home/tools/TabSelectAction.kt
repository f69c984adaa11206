/*
 * Builds the callback run when a survey tab is picked: it stores the tab index and that tab's exam
 * type in Compose state, then passes the same type to the view model.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel

internal class TabSelectAction(
    private val index: Int,
    private val tabData: OnlineSurvey,
    private val selectTab: MutableState<Int>,
    private val currentExamType: MutableState<String>,
    private val onlineSurveyViewModel: OnlineSurveyViewModel
) : () -> Unit {
    override fun invoke() {
        selectTab.value = index
        currentExamType.value = tabData.examType // 更新当前请求类型
        currentExamType.value
        onlineSurveyViewModel.updateExamType(tabData.examType)
    }
}
