/*
 * Emits a 125 dp wide Tab per entry; clicking tab i stores i in selectTab and that tab's type in
 * currentType.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ExamAnalysisTabs(
    tabs: List<ExamAnalysisTab>,
    selectTab: MutableState<Int>,
    currentType: MutableState<String>,
) {
    tabs.forEachIndexed { index, exam ->
        Tab(
            selected = selectTab.value == index,
            onClick = remember(selectTab, index, currentType, exam) {
                // Remembered per key set, so the click action is rebuilt only when the state,
                // index or tab changes.
                ExamAnalysisTabClickAction(index, exam, selectTab, currentType)
            },
            content = { ExamAnalysisTabLabel(exam, index, selectTab) },
            modifier = Modifier
                .width(125.dp)
        )
    }
}
