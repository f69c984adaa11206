package com.sylarix.trainapp.ui.view.message

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * Holds composable lambdas as fields, so each one is created once and reused instead of being
 * rebuilt on every recomposition; the title is capped at one line with an ellipsis.
 */
internal object ComposableSingletonsMessageDetailKt {
    // Single-line title shown in the message detail top bar
    internal var `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.message_message),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
