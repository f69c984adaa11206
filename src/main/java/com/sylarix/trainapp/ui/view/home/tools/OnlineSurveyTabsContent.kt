/*
 * Lays out one tab per survey in the caller's column. The tab at selectTab's index shows as
 * selected, and TabSelectAction builds each click handler from the index, the survey, the shared
 * selectTab and currentExamType states, and the view model.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel

@Composable
internal fun ColumnScope.OnlineSurveyTabsContent(
    tabs: List<OnlineSurvey>,
    selectTab: MutableState<Int>,
    currentExamType: MutableState<String>,
    onlineSurveyViewModel: OnlineSurveyViewModel
) {
    // In a column, weight(1f) gives each tab an equal share of the free height, while its width
    // stays 125 dp.
    tabs.forEachIndexed { index, it ->
        Tab(
            selected = selectTab.value == index, onClick = TabSelectAction(index, it, selectTab, currentExamType, onlineSurveyViewModel),
            modifier = Modifier
                .width(125.dp)
                .weight(1f),
            content = { OnlineSurveyTabLabel(it, index, selectTab) }
        )
    }
}
