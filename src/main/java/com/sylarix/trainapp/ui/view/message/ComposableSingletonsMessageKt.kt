package com.sylarix.trainapp.ui.view.message

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * Same lambdas as the detail screen's title. Lambda-2 draws nothing, so it can fill a required
 * slot while leaving it visually empty.
 */
internal object ComposableSingletonsMessageKt {
    // Single-line title shown in the message list top bar
    internal var `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.message_message),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Empty slot content
    internal var `lambda-2`: @Composable () -> Unit = {}
}
