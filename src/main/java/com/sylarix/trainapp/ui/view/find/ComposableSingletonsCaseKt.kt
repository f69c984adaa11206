package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * Holds shared button-label content so each call site reuses one lambda instance instead of
 * allocating a new one.
 */
object `ComposableSingletons$CaseKt` {
    /**
     * Cancel button label at 14sp; the string resolves from resources at composition.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
    }
}
