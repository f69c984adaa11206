/*
 * Holds five composable lambdas as values in one object, so each one is a single shared instance
 * instead of a new lambda built on every call. Four of them draw nothing.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * lambda1 to lambda3 take no receiver, but lambda4 and lambda5 can only run with a RowScope
 * receiver. lambda5 shows the exam_submitPaper string at 14 sp.
 */
object ComposableSingletonsTrainClassDetailMaterial {
    /** @suppress */
    internal val lambda1: @Composable () -> Unit = { }
    /** @suppress */
    internal val lambda2: @Composable () -> Unit = { }
    /** @suppress */
    internal val lambda3: @Composable () -> Unit = { }
    /** @suppress */
    internal val lambda4: @Composable RowScope.() -> Unit = { }
    /** @suppress */
    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.exam_submitPaper),
            fontSize = 14.sp,
        )
    }
}
