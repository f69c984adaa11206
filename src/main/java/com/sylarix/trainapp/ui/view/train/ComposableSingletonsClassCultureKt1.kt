/*
 * Holds a title composable that shows the train_class_title_culture string on one line at 18sp in
 * the on-primary-container color, and ends it with an ellipsis when it does not fit.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

internal val ComposableSingletonsClassCultureKt1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.train_class_title_culture),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
