package com.sylarix.trainapp.ui.view.train

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R

/**
 * Shows the same hour rank string, size and line limit as ComposableSingletonsClassCultureKt6, as
 * a separate lambda.
 */
internal val ComposableSingletonsClassCultureKt8: @Composable () -> Unit = {
    val text = App.context.getString(R.string.group_detail_hour_rank)
    Text(
        text = text,
        fontSize = 12.sp,
        maxLines = 1
    )
}
