/*
 * Displays a screen title from the given state on a single line at 18sp in the onPrimaryContainer
 * color, cutting off overlong text with an ellipsis.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
private fun AppSettingsTitle(title: MutableState<String>) {
    Text(
        title.value,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
