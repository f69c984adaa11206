/*
 * Holds ready-made composable lambdas as vals on singleton objects, so each lambda is created once
 * and the same instance is passed wherever it is used. They supply text for top bars and tabs.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

internal object ComposableSingletons {
    /**
     * Because of the RowScope receiver, this can only be invoked inside a Row-style content slot.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.live_playback),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )

    }

}

object ListHostSingletons {
    /**
     * The label is capped at one line and ellipsized when the bar is narrow.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = "开播测试",
            fontSize = 18.sp,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

object RankCenterSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.home_rankList),
            fontSize = 18.sp,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Emits nothing, so any slot it fills stays empty.
     */
    val lambda2: @Composable () -> Unit = {
    }
}
