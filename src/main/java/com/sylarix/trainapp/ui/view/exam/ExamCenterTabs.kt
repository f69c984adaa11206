/*
 * Draws one Material tab per entry of tabs. A tab shows as selected when its index equals
 * selectTab, and ExamCenterTabClick builds its click handler from that index, the tab data, the
 * shared selectTab and currentDataCate states, and the view model.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.ExamViewModel

@Composable
fun ExamCenterTabs(
    tabs: List<ExamCenterTab>,
    selectTab: MutableIntState,
    currentDataCate: MutableState<String>,
    examViewModel: ExamViewModel
) {
    // Indices follow list order, so a selectTab value outside the tabs' range leaves every tab
    // unselected.
    tabs.forEachIndexed { index, tabData ->
        Tab(
            selected = selectTab.intValue == index,
            onClick = ExamCenterTabClick(
                index,
                tabData,
                selectTab,
                currentDataCate,
                examViewModel
            ),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 2.dp)
                .width(125.dp),
            content = { TabLabelContent(tabData, index, selectTab) }
        )
    }
}
