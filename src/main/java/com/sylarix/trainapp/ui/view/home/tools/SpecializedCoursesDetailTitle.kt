/*
 * Draws a one-line, 18sp title from a hard-coded literal, so unlike the resource-based titles it
 * is not localized.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun SpecializedCoursesDetailTitle() {
    // Long text ends in an ellipsis rather than wrapping.
    Text(
        "专题详情",
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
