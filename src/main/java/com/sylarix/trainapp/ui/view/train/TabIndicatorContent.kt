/*
 * Draws the tab row's indicator, offset and sized to match the currently selected tab.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

@Composable
internal fun TabIndicatorContent(selectTab: MutableIntState, tabPositions: List<TabPosition>) {
    // tabPositions needs an entry at the selected index, or the list lookup throws
    // IndexOutOfBoundsException.
    TrainIndicator(
        Modifier.tabIndicatorOffsetWithWidth(
            tabPositions[selectTab.intValue]
        )
    )
}
