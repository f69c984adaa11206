/*
 * Shows one course as a tappable card that opens the course-detail route for that course's code.
 * The card stacks the course name on a single truncated line, a divider, and a row with a chapter
 * progress bar on the left and an "ongoing" label with an arrow on the right. The bar's value is
 * finished chapters divided by all chapters, capped at 1.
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

@Composable
fun CourseTask(navController: NavHostController, item: Options) {
    // Padding comes before the background, so it acts as an outer margin around the gray area. The
    // whole column, including the name, divider and progress row, is the click target.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 13.dp, bottom = 0.dp)
            .background(Color.Gray.copy(alpha = 0.1f))
            .clip(RoundedCornerShape(2.dp))
            .clickable {  navController.navigate("course-detail/${item.courseCode}") }
    ) {
        // The name line is left out entirely when the name is null, so the card then starts at the
        // divider.
        if (item.courseName != null) {
            Text(text = item.courseName, modifier = Modifier
                .padding(start = 13.dp, top = 10.dp, end = 0.dp, bottom = 13.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                )
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
        )
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ){

            // Share of finished chapters; zero finished chapters gives no progress
            val p = if (item.finishedChapters != 0L) {
                // Both counts must be non-null here. For example, 3 finished out of 12 gives 0.25.
                item.finishedChapters!!.toFloat() / item.allChapters!!
            } else {
                0f
            }

            ProgressBarWithPercentage(
                progress = if (p > 1) 1f else p,
                modifier = Modifier
                    .width(240.dp)
                    .padding(start = 12.dp)
            )

            // The label and arrow are grouped in their own row, so SpaceBetween places them at the
            // end opposite the bar.
            Row {
                Text(
                    text = stringResource(id = R.string.tasks_ongoing),
                    modifier = Modifier.
                    padding(start = 13.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp)
                // The offset draws the arrow 4dp above its laid-out position without changing the
                // space it takes.
                Icon(
                    Icons.Filled.KeyboardArrowRight,
                    "Left Arrow",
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
