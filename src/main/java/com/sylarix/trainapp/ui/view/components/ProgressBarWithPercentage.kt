/*
 * Draws a 15dp-high row with a whole-number percentage label followed by a rounded linear progress
 * bar that takes the remaining width, both driven by the same progress value.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProgressBarWithPercentage(progress: Float, modifier: Modifier = Modifier) {
    // The label treats progress as a fraction from 0 to 1, multiplying by 100 and truncating, so
    // 0.256 shows 25% and 0.999 shows 99%.
    Row(
        modifier = modifier.height(15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 百分比文本
        Text(
            text = "${(progress * 100).toInt()}%",
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontSize = 11.sp,
        )

        // weight(1f) lets the bar fill whatever width the label leaves, so the bar narrows
        // slightly as the label grows from 0% to 100%.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clip(RoundedCornerShape(4.dp)) // 圆角设置
        )
    }

}
