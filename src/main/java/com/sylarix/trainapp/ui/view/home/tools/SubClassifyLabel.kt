/*
 * Renders a sub classify item's title as small text, coloured by whether the caller marks it as
 * selected.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.service.Classify

/**
 * Label content for one sub classify chip inside a column.
 */
@Composable
internal fun ColumnScope.SubClassifyTabLabel(
	item: Classify,
	isSelected: Boolean,
) {
	// Selection changes only the colour. Font size and padding stay fixed, so the chip keeps the
	// same size whether it is selected or not.
	val color = if (isSelected) {
		MaterialTheme.colorScheme.primary
	} else {
		MaterialTheme.colorScheme.onTertiaryContainer
	}
	Text(
		text = item.title,
		fontSize = 10.sp,
		modifier = Modifier.padding(vertical = 3.dp),
		color = color,
	)
}
