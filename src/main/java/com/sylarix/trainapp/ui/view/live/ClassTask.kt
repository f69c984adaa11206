/*
 * Renders one Options entry as a tappable card: a single-line program name, a divider, then a row
 * pairing a capped completion bar with an "ongoing" label and arrow. The card reads programName,
 * finishedSchedules and allSchedules for display and programCode for the navigation route. It
 * holds no state of its own, so it redraws from whatever item it is given.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.Options
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

// Clickable card for one class item with its name, a progress bar and an
// "ongoing" row with an arrow; tapping it opens the training detail.
@Composable
fun ClassTask(
    navController: NavHostController,
    item: Options
) {
    // The padding comes before background and clickable, so the 12dp side and top margins stay
    // outside both the gray fill and the tap area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 13.dp, top = 12.dp)
            .background(Color.Gray.copy(alpha = 0.1f))
            .clip(RoundedCornerShape(2.dp))
            .clickable {
                // The route is the fixed prefix followed by the item's programCode, so a code of
                // 42 gives "train-detail/42".
                navController.navigate("train-detail/" + item.programCode)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no programName the text is skipped and the card opens directly with the divider.
        item.programName?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 13.dp, top = 10.dp, bottom = 13.dp),
                softWrap = false,  // 防止自动换行
                maxLines = 1,  // 限制为单行
                overflow = TextOverflow.Ellipsis  // 超出部分以省略号显示
            )
        }

        Divider(
            modifier = Modifier.height(1.dp).padding(start = 12.dp, end = 12.dp)
        )
        Row(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Zero finished schedules goes straight to 0 without reading allSchedules; otherwise
            // the ratio is finished over all, so 3 of 4 gives 0.75.
            val progress = if (item.finishedSchedules == 0L) {
                0.0f
            } else {
                item.finishedSchedules!!.toFloat() / item.allSchedules!!.toFloat()
            }

            // Ratios above 1 are capped at 1f before drawing, such as 5 of 4 giving 1.25, or a
            // positive count over a zero total giving Infinity.
            ProgressBarWithPercentage(
                progress = if (progress > 1) 1f else progress,
                modifier = Modifier.width(240.dp).padding(start = 12.dp)
            )
            // Label and arrow sit in their own row so they stay side by side as one child of the
            // outer row, after the 240dp bar.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.tasks_ongoing),
                    modifier = Modifier
                        .padding(start = 13.dp), color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp
                )
                // The negative y offset lifts the 24dp arrow to line up with the 10sp label beside
                // it.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "Left Arrow",
                    modifier = Modifier.size(24.dp).padding(start = 6.dp).offset(y = -4.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }

    }
}
