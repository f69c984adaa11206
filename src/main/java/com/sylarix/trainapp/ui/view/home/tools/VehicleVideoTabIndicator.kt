package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Draws the tab indicator under the tab at selectedIndex. The index must stay within tabPositions
 * or the lookup throws.
 */
@Composable
internal fun VehicleVideoTabIndicator(
	selectedIndex: Int,
	tabPositions: List<TabPosition>,
) {
	TrainIndicator(
		modifier = Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectedIndex])
	)
}
