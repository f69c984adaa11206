package com.sylarix.trainapp.ui.view.train

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Draws the indicator under the selected tab, sized to that tab's position.
 */
internal class TabIndicatorContent(private val selectTab: MutableIntState) :
    @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // The selected index must be within tabPositions, or indexing throws.
        TrainIndicator(
            Modifier.tabIndicatorOffsetWithWidth(
                tabPositions[selectedTabOf(selectTab)]
            )
        )
    }
}
