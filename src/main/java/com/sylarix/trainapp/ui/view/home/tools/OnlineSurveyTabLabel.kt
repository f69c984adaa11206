/*
 * Draws one tab's label as text followed by a fixed gap. As a ColumnScope extension it has to be
 * called inside a column, such as a Tab's content. The label compares the shared selectTab value
 * with its own index, so every label recolours when any tab is selected.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Tab label. The selected tab is drawn in the primary colour and the others in onSurfaceVariant.
 */
@Composable
internal fun ColumnScope.OnlineSurveyTabLabel(
    tabData: OnlineSurvey,
    index: Int,
    selectTab: MutableState<Int>
) {
    Text(
        text = tabData.name,
        color = if (selectTab.value != index) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
    )
    // This spacer leaves room below the text for the tab indicator.
    Spacer(modifier = Modifier.height(13.dp))
}
