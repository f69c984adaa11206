package com.sylarix.trainapp.ui.view.live

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Draws the indicator under the selected tab; the index is read on each call.
 */
@Composable
private fun TabIndicator(selectedIndex: Int, tabPositions: List<TabPosition>) {
    // selectedIndex must lie within tabPositions, or the lookup throws when the index goes out of
    // range.
    TrainIndicator(
        modifier = Modifier.tabIndicatorOffsetWithWidth(
            currentTabPosition = tabPositions[selectedIndex]
        )
    )
}
