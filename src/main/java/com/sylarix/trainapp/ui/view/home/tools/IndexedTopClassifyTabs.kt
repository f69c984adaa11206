/*
 * Draws one rounded Tab for each entry in the view model's top classify list and marks the entry
 * whose position in that list equals selectedIndex. A click passes the item to selectTopClassify.
 * The highlight moves only when the caller passes a new index.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel

/**
 * Pill-style tabs whose selection follows the position selectedIndex, not the view model's
 * selected item.
 */
@Composable
internal fun TopClassifyTabs(
	viewModel: VehicleVideoViewModel,
	selectedIndex: Int,
) {
	viewModel.topClassifyList.value.forEachIndexed { index, item ->
		val isSelected = index == selectedIndex
		Tab(
			selected = isSelected,
			onClick = { viewModel.selectTopClassify(item) },
			modifier = Modifier
				.padding(end = 6.dp)
				.background(
					if (isSelected) {
						// The selected background is a fixed colour literal rather than a theme
						// colour, so it stays the same under any colour scheme.
						Color(0xFFFFC0CB)
					} else {
						MaterialTheme.colorScheme.onPrimary
					},
					shape = RoundedCornerShape(5.dp),
				),
			interactionSource = remember { MutableInteractionSource() },
		) {
			Text(
				text = item.title,
				fontSize = 10.sp,
				modifier = Modifier.padding(vertical = 3.dp),
				color = if (isSelected) {
					// The text colour reads the same isSelected flag as the background, so the
					// label and the pill always switch together.
					MaterialTheme.colorScheme.primary
				} else {
					MaterialTheme.colorScheme.onTertiaryContainer
				},
			)
		}
	}
}
