/*
 * Centred 10 sp text showing the subscribed string resource when collected is true and the
 * subscribe string otherwise. As a RowScope extension, it can only be called inside a Row.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

@Composable
private fun RowScope.SubscribeLabel(collected: Boolean) {
    Text(
        text = stringResource(
            if (collected) R.string.live_subscribed else R.string.live_subscribe
        ),
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )
}
