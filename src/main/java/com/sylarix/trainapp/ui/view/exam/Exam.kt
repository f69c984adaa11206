/*
 * Draws the exam center title as one line of 18 sp text in the primary-container foreground color,
 * cut off with an ellipsis when it is too long.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**考试中心标题栏 */
@Composable
internal fun ExamTitle() {
    Text(
        text = stringResource(id = R.string.exam_center),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
