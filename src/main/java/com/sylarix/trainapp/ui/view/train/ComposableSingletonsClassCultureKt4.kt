/*
 * Shows the train_class_culture_student string at 12sp, and its RowScope receiver limits it to
 * slots that supply a RowScope, such as Row content.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

internal val ComposableSingletonsClassCultureKt4: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.train_class_culture_student),
        fontSize = 12.sp,
    )
}
