/*
 * Renders one Options item as a lightly tinted card: an optional one-line title, a divider, then a
 * row holding the formatted date range beside a fixed status label and arrow icon. Data flows one
 * way from the item's fields into Text composables; the composable keeps no state and takes no
 * click handler, so the arrow is only visual.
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

// Homework card with its title, its date range and an ongoing-task row.
@Composable
fun HomeworkTask(item: Options) {

    // Padding comes before background in the modifier chain, so the outer 12/13 dp margins stay
    // untinted and only the inner area gets the 10% gray.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 13.dp, bottom = 0.dp)
            .background(Color.Gray.copy(alpha = 0.1f))
            .clip(RoundedCornerShape(2.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title skips the title Text entirely; long titles are cut to one line with an
        // ellipsis.
        item.homeWorkTitle?.let {
            Text(
                modifier = Modifier.padding(start = 13.dp, top = 10.dp, bottom = 13.dp),
                text = it,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .padding(start = 12.dp, end = 12.dp)
        )
        // This row does not fill the width, so SpaceBetween has no spare room and the two inner
        // rows sit next to each other.
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.padding(start = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only beginTime decides whether the date text appears; a null beginTime leaves
                // this inner row empty.
                item.beginTime?.let { begin ->
                    val start = convertDateFormat(
                        begin,
                        App.context.getString(R.string.date_format)
                    )
                    // endTime is not null-checked here and is handed to convertDateFormat as it
                    // is.
                    val endTime = item.endTime
                    // Both dates use the same pattern, read through App.context rather than
                    // stringResource.
                    val end = convertDateFormat(
                        endTime,
                        App.context.getString(R.string.date_format)
                    )
                    // The two formatted dates are joined by a bare hyphen, so formatted values A
                    // and B show as "A-B".
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = "${start}-${end}",
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 10.sp
                    )
                }
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The status text is always the ongoing string; nothing on the item changes it.
                val state = stringResource(R.string.tasks_ongoing)
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    text = state,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp
                )
                // The 6 dp start padding sits inside the 24 dp size, narrowing the glyph area, and
                // the -4 dp offset lifts the icon so it lines up with the top-aligned 10 sp text.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "Left Arrow",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 6.dp)
                        .offset(
                            x = 0.dp,
                            y = -4.dp
                        ),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }

}
