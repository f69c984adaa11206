/*
 * Draws a single-line, 18sp title from a string resource in the theme's onPrimaryContainer color,
 * styled like the other tool title composables.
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
fun LecturerCloudLibraryTitle() {
    // maxLines 1 with TextOverflow.Ellipsis cuts off a long translation instead of wrapping it to
    // a second line.
    Text(
        text = stringResource(R.string.home_more_tools_lecturer_cloud_library_title),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
