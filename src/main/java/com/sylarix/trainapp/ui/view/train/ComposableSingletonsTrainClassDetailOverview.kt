/*
 * Keeps two composable RowScope lambdas as values in one object, so each is created once and then
 * reused. Both draw the same thing: the train_detail_check string in the theme's primary color at
 * 10 sp.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * basicMarquee scrolls the text sideways when it is wider than the space it gets, and maxLines = 1
 * stops it from wrapping. A long translation therefore scrolls instead of making the row taller.
 */
object ComposableSingletonsTrainClassDetailOverview {
    /** @suppress */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.train_detail_check),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 10.sp,
            modifier = Modifier
                .basicMarquee(),
            maxLines = 1,
        )
    }

    /** @suppress */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.train_detail_check),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 10.sp,
            modifier = Modifier
                .basicMarquee(),
            maxLines = 1,
        )
    }
}
