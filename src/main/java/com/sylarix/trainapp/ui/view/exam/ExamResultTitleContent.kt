/*
 * Shows the exam result page title on one line, cutting long text with an ellipsis. The text
 * depends on the exam subtype held in testInfo.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.ExamItem

@Composable
fun ExamResultTitleContent(
    testInfo: MutableState<ExamItem?>
) {
    Text(
        text = when {
            // A subtype of "offline" gives the offline-exam string and "all" gives the synthesize
            // string. Anything else, including a null testInfo or a null subtype, falls through to
            // the exam-center string.
            testInfo.value?.examSubType == "offline" -> stringResource(R.string.exam_offline)
            testInfo.value?.examSubType == "all" -> stringResource(R.string.exam_synthesize)
            else -> stringResource(R.string.exam_center)
        },
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
