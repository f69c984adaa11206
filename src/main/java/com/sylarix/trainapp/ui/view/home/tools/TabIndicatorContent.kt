/*
 * Draws the tab-row indicator with its size and offset matched to one tab's position.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Draws the indicator under the tab at selectedIndex.
 */
@Composable
internal fun TabIndicatorContent(selectedIndex: Int, tabPositions: List<androidx.compose.material3.TabPosition>) {
    // selectedIndex must lie within tabPositions, or the lookup throws, so an empty tab list
    // cannot use this indicator.
    TrainIndicator(
        modifier = Modifier.tabIndicatorOffsetWithWidth(
            tabPositions[selectedIndex]
        )
    )
}
