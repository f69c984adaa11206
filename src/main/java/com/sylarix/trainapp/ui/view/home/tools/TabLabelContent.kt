/*
 * Renders one tab's label: its title text, colored by whether it is the selected top classify,
 * followed by a small gap.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel

@Composable
internal fun ColumnScope.TabLabelContent(
    item: Classify,
    learnMapsViewModel: LearnMapsViewModel
) {
    Text(
        modifier = Modifier.padding(horizontal = 5.dp),
        text = item.title,
        color = if (item.value != learnMapsViewModel.selectedTopClassify.value) MaterialTheme.colorScheme.onSurfaceVariant
        else MaterialTheme.colorScheme.primary
    )
    // Adds a 5 dp gap below the text, inside the tab's column.
    Spacer(modifier = Modifier.height(5.dp))
}
