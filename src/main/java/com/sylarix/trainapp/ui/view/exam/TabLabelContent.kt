package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Label for one tab: its name, then a 3dp spacer under the text.
 */
private class TabLabelContent(
    private val tabData: ExamCenter,
    private val index: Int,
    private val selectTab: MutableIntState
) : @Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text = tabData.name,
            color = if (examCenterLambda2(selectTab) != index) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.primary
            }
        )
        Spacer(Modifier.height(3.dp))
    }
}
