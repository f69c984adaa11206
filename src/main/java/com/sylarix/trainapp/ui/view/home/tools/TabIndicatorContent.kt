package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth
import kotlin.jvm.internal.Ref

/**
 * Reads the selected index through a shared Ref so the indicator follows updates without a new
 * instance.
 */
internal class TabIndicatorContent(private val selectedIndex: Ref.IntRef) {
    @Composable
    operator fun invoke(tabPositions: List<androidx.compose.material3.TabPosition>) {
        // The index must lie within tabPositions, otherwise the lookup throws.
        TrainIndicator(
            modifier = Modifier.tabIndicatorOffsetWithWidth(
                tabPositions[selectedIndex.element]
            )
        )
    }
}
