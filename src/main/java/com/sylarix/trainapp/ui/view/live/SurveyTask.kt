/*
 * Draws the card for one survey option inside a task group. The card is a tinted column holding
 * the optional survey name, a divider, and a bottom row that pairs the optional begin date with an
 * ongoing label and an arrow. Only examName and examBeginTime are read from Options, and either
 * may be null. The date pattern is fetched from App.context rather than through stringResource, so
 * that lookup happens outside Compose's resource reading. The ongoing label and arrow use the
 * primary colour, and the date uses onSecondaryContainer.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.service.Options

// Draws one survey item card with its name, begin time and an "ongoing" row with an arrow.
@Composable
fun SurveyTask(item: Options) {
    // Padding comes before background, so the gray fill is drawn inside the 12/13 dp outer margins
    // rather than under them.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 13.dp, bottom = 0.dp)
            .background(Color.Gray.copy(alpha = 0.1f))
            .clip(RoundedCornerShape(2.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The name line is left out entirely when examName is null. One line with ellipsis keeps
        // long names from growing the card.
        item.examName?.let {
            // The name has a 13 dp start inset and 13 dp of space below it, which is the gap
            // between the single line and the divider.
            Text(
                text = it,
                Modifier
                    .padding(start = 13.dp, top = 10.dp, bottom = 13.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Divider(
            Modifier
                .height(1.dp)
                .padding(start = 12.dp, end = 12.dp)
        )
        // SpaceBetween puts the date group at the start and the "ongoing" group at the far end of
        // the row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // This group's 6 dp padding plus the date's own 8 dp gives a 14 dp start inset, close
            // to the name's 13 dp.
            Row(
                Modifier.padding(start = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The date is left out when examBeginTime is null. The row stays, so the "ongoing"
                // label still sits at the end.
                item.examBeginTime?.let {
                    // The pattern string is fetched again each time this card recomposes, then
                    // passed with the raw begin time to convertDateFormat.
                    val dateFormat = App.context.getString(R.string.date_format)
                    Text(
                        text = convertDateFormat(it, dateFormat),
                        Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 10.sp
                    )
                }
            }

            // This group has no padding of its own. Its distance from the date comes from
            // SpaceBetween, and the label's 13 dp start padding only matters when the row is
            // crowded.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // This label is shown for every item. Nothing in Options is checked here.
                Text(
                    text = stringResource(R.string.tasks_ongoing),
                    Modifier.padding(start = 13.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp
                )
                // The 6 dp start padding sits inside the 24 dp size, so the arrow is drawn smaller
                // than 24 dp. The -4 dp offset lifts it, because the row aligns tops and a 24 dp
                // box sits lower than 10 sp text.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "Left Arrow",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 6.dp)
                        .offset(x = 0.dp, y = -4.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
