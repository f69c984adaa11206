/*
 * Stores two composable lambdas with no receiver as values in one object, so each is built once
 * and shared.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * lambda1 shows the train_list_title_train_class string in onPrimaryContainer color at 18 sp, on
 * one line that ends in an ellipsis when too long. lambda2 draws nothing.
 */
object ComposableSingletonsTrainList {
    /** @suppress */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.train_list_title_train_class),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /** @suppress */
    internal val lambda2: @Composable () -> Unit = { }
}
