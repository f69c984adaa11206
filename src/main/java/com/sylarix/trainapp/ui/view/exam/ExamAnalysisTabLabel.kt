/*
 * Renders a tab's name in primary colour when its index is the selected one and onSurfaceVariant
 * otherwise, followed by a 13 dp gap.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ExamAnalysisTabLabel(
    tabData: ExamAnalysisTab,
    index: Int,
    selectTab: MutableState<Int>
) {
    // Reading selectTab.value here recolours the label whenever the selection changes.
    Text(
        tabData.name, color = if (selectTab.value != index) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.primary
        }
    )
    Spacer(modifier = Modifier.height(13.dp))
}
