/*
 * Builds the tab row body: one fixed-width Tab per entry in tabs, in list order. All tabs share
 * selectTab, which decides the highlighted tab and label colour, and a click updates it through
 * TabSelectAction.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.sylarix.trainapp.ui.model.TrainListViewModel

@Composable
internal fun TabRowContent(
    tabs: List<TabClassData>,
    tabWidth: Dp,
    selectTab: MutableIntState,
    currentTrainState: MutableState<String>,
    trainListViewModel: TrainListViewModel
) {
    // The list index serves as the tab id, so reordering tabs changes which tab a stored selectTab
    // value points at.
    tabs.forEachIndexed { index, tabClassData ->
        Tab(
            selected = selectTab.intValue == index,
            onClick = TabSelectAction(
                index,
                tabClassData,
                selectTab,
                currentTrainState,
                trainListViewModel
            ),
            modifier = Modifier.width(tabWidth),
            content = { TabLabelContent(tabClassData, index, selectTab) }
        )
    }
}
