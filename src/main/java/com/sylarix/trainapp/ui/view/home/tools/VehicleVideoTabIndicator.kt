package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth
import kotlin.jvm.internal.Ref

/**
 * Draws the tab indicator under the tab at selectedIndex. The index is read from a shared Ref at
 * composition time, so it must stay within tabPositions or the lookup throws.
 */
internal class VehicleVideoTabIndicator(
	private val selectedIndex: Ref.IntRef,
) : @Composable (List<TabPosition>) -> Unit {
	@Composable
	override fun invoke(
		tabPositions: List<TabPosition>,
	) {
		TrainIndicator(
			modifier = Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectedIndex.element])
		)
	}
}
