/*
 * Shows the train_class_culture_election string at 10sp, and its RowScope receiver means it can
 * only be passed to slots that supply a RowScope.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

internal val ComposableSingletonsClassCultureKt2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.train_class_culture_election),
        fontSize = 10.sp
    )
}
