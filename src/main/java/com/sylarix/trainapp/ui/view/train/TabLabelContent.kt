/*
 * Renders one tab's label: its name scrolling as a marquee, tinted primary when its index matches
 * the selected tab and onSurfaceVariant otherwise.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.TabLabelContent(
    tabClassData: TabClassData,
    index: Int,
    selectTab: MutableIntState
) {
    // Reading selectTab here makes the colour follow the shared selection state as it changes.
    Text(
        text = tabClassData.name,
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .basicMarquee(),
        color = if (selectTab.intValue != index) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.primary
        }
    )
    // Adds 5 dp of empty space below the text inside the tab's column.
    Spacer(Modifier.height(5.dp))
}
