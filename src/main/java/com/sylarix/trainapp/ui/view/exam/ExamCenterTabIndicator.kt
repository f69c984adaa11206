/*
 * Draws the tab indicator under whichever tab selectTab points at, passing that tab's position to
 * the offset modifier.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

@Composable
fun ExamCenterTabIndicator(
    selectTab: MutableIntState,
    tabPositions: List<TabPosition>
) {
    TrainIndicator(
        Modifier.tabIndicatorOffsetWithWidth(
            tabPositions[selectTab.intValue]
        )
    )
}
