/*
 * Draws a live-type tab's text at 10 sp on one line with a marquee. It is coloured primary when
 * the selected-tab index equals this label's index, and onTertiaryContainer otherwise.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Composable
private fun ColumnScope.LiveTypeLabel(
    liveState: LiveState,
    index: Int,
    selectTabDelegate: MutableIntState
) {
    Text(
        text = liveState.text,
        modifier = Modifier.basicMarquee(),
        color = if (selectTabDelegate.intValue == index) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onTertiaryContainer,
        fontSize = 10.sp,
        maxLines = 1
    )
}
