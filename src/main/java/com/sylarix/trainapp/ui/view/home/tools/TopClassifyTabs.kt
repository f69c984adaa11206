/*
 * Renders a Tab for each top classify entry and decides selection by comparing the entry with the
 * view model's selectedTopClassify, not by position. Clicking a tab selects its item through the
 * view model.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel

@Composable
internal fun TopClassifyTabs(
	viewModel: VehicleVideoViewModel,
) {
	viewModel.topClassifyList.value.forEach { item ->
		Tab(
			selected = item == viewModel.selectedTopClassify.value,
			onClick = { viewModel.selectTopClassify(item) },
		) {
			// The comparison uses equality, so every entry equal to the selected item is
			// highlighted, duplicates included.
			val color = if (item != viewModel.selectedTopClassify.value) {
				MaterialTheme.colorScheme.onSurfaceVariant
			} else {
				MaterialTheme.colorScheme.primary
			}
			Text(
				text = item.title,
				modifier = Modifier.padding(horizontal = 5.dp),
				color = color,
			)
			Spacer(modifier = Modifier.height(5.dp))
		}
	}
}
