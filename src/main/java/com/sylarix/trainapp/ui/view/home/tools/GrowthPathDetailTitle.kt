/*
 * Draws a one-line title from a hard-coded literal, in the theme's onPrimaryContainer color so it
 * contrasts with a primary-container background.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun GrowthPathDetailTitle() {
    // The text matches GrowthPathTitle exactly.
    Text(
        "成长路径",
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
