/*
 * Draws a full-width bottom-bar button whose colours and label both switch on classHasEvaluated.
 * Before evaluation it uses the primary fill and the "evaluate" string. After evaluation it uses
 * the background fill and the "evaluated" string. The same three inputs are passed on to
 * ClassEvaluationSubmitAction, so the click handler always matches the state shown.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

@Composable
internal fun RowScope.BottomAppBarContent(
    classHasEvaluated: Boolean,
    trainEvaluateInfo: List<EvaluateInfo>,
    courseDetailViewModel: CourseDetailViewModel
) {
    // Padding is applied before fillMaxWidth, so the 15dp horizontal margin sits outside the
    // button. The height is fixed at 35dp.
    val buttonModifier = Modifier
        .padding(horizontal = 15.dp, vertical = 7.dp)
        .height(35.dp)
        .fillMaxWidth(1f)

    // Once evaluated, the container takes the background colour while the content stays onPrimary.
    // This makes the button look inactive without disabling it.
    val buttonColors = if (!classHasEvaluated)
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ) else ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onPrimary
    )

    // The click is handled by ClassEvaluationSubmitAction with the same evaluated flag and items, so its
    // behaviour follows the same state as the button's look.
    Button(
        onClick = ClassEvaluationSubmitAction(
                classHasEvaluated,
                trainEvaluateInfo,
                courseDetailViewModel
            ),
        modifier = buttonModifier,
        colors = buttonColors
    ) {
        // The label is chosen by the same flag as the colours above.
        val buttonText = if (!classHasEvaluated) {
            stringResource(id = R.string.train_class_evaluation_evaluate)
        } else {
            stringResource(id = R.string.train_class_evaluation_evaluated)
        }
        Text(
            text = buttonText,
            fontSize = 14.sp
        )
    }
}
