package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * Indicators and dividers are empty on purpose, which hides both under the tabs.
 */
object `ComposableSingletons$FAQKt` {
    // Empty tab indicator
    internal val lambda_1: @Composable (List<TabPosition>) -> Unit = {
    }

    // Empty tab divider
    internal val lambda_2: @Composable () -> Unit = {
    }

    // Empty tab indicator
    internal val lambda_3: @Composable (List<TabPosition>) -> Unit = {
    }

    // Empty tab divider
    internal val lambda_4: @Composable () -> Unit = {
    }

    /**
     * Cancel and confirm labels use the same 14sp size so the paired buttons match.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
    }
}
