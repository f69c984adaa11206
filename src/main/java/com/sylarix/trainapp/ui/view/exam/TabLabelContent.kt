/*
 * Renders one tab's label, coloring it primary when index equals the selected tab and
 * onSurfaceVariant otherwise, followed by a 3dp gap.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun TabLabelContent(
    tabData: ExamCenterTab,
    index: Int,
    selectTab: MutableIntState
) {
    Text(
        text = tabData.name,
        color = if (selectTab.intValue != index) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.primary
        }
    )
    Spacer(Modifier.height(3.dp))
}
