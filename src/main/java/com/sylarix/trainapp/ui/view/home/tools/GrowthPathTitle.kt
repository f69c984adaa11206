/*
 * Draws a one-line title from a hard-coded literal rather than a string resource, so it does not
 * follow the device locale.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun GrowthPathTitle() {
    // Text that overflows is cut with an ellipsis instead of wrapping.
    Text(
        "成长路径",
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
