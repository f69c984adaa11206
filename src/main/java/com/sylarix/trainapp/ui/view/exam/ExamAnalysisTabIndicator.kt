/*
 * Draws the tab underline beneath the selected tab by offsetting a TrainIndicator to that tab's
 * position.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

// 自定义下划线
@Composable
fun ExamAnalysisTabIndicator(
    tabPositions: List<TabPosition>,
    selectTab: MutableState<Int>
) {
    // selectTab.value must be a valid index into tabPositions, or this throws.
    TrainIndicator(
        Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectTab.value])
    )
}
