package com.sylarix.trainapp.ui.view.find

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * Holds the FAQ detail title slot as a shared lambda.
 */
object `ComposableSingletons$FAQDetailKt` {
    /**
     * Title is limited to one line and ends in an ellipsis when too long, so the bar height stays
     * fixed.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.find_faq_detail), color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 18.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
