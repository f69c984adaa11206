package com.sylarix.trainapp.ui.view.live

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth
import kotlin.jvm.internal.Ref

/**
 * Draws the indicator under the selected tab; the index is read on each call.
 */
private class TabIndicator(private val selectedIndex: Ref.IntRef) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // selectedIndex.element must lie within tabPositions, or the lookup throws when the index
        // goes out of range.
        TrainIndicator(
            modifier = Modifier.tabIndicatorOffsetWithWidth(
                currentTabPosition = tabPositions[selectedIndex.element]
            )
        )
    }
}
