/*
 * Shows 14sp text that picks between the make-evaluation and already-evaluated strings from one
 * flag.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

@Composable
internal fun RowScope.EvaluateLabel(hasEvaluated: Boolean) {
    // Unlike CourseActionLabel, the choice rests only on hasEvaluated and not on any permission
    // state.
    val title = if (!hasEvaluated) {
        stringResource(R.string.course_make_evaluation)
    } else {
        stringResource(R.string.course_already_evaluated)
    }

    Text(
        text = title,
        fontSize = 14.sp
    )
}
