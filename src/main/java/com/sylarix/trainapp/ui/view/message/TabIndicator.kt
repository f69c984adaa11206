package com.sylarix.trainapp.ui.view.message

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Tab indicator (line under the selected tab).
 *
 * selectTab.value must be a valid index into tabPositions, or the list access throws; it is
 * read during composition, so changing it moves the line.
 */
@Composable
fun TabIndicator(selectTab: MutableState<Int>, tabPositions: List<TabPosition>) {
    TrainIndicator(
        modifier = Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectTab.value])
    )
}
