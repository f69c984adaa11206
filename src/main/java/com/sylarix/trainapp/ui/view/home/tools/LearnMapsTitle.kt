/*
 * Draws a one-line title whose text comes from a localized string resource, in onPrimaryContainer
 * color to contrast with a primary-container background.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

@Composable
fun LearnMapsTitle() {
    // stringResource picks the string for the current locale, and text longer than one line ends
    // in an ellipsis.
    Text(
        text = stringResource(R.string.home_more_tools_learned_growth_path_title),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
