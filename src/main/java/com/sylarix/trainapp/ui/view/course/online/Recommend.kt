/*
 * Shows the recommended courses for the current course as a two-column grid of cards under a bold
 * header. Recommend gets its view model from Hilt and asks it once to load recommendations for the
 * current course code. It then reads the loaded list, splits it into pairs, and turns each pair
 * into one row of CourseItem cards. Tapping a card posts a navigation event carrying that course's
 * code.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

@Composable
fun Recommend() {

    // The course code sent with the request comes from courseDetailInfo as it stands on this model
    // when the effect runs.
    val model: CourseDetailViewModel = hiltViewModel()
    val courseDetailInfo = model.courseDetailInfo
    // This value is read during composition. While it is null, the list holds only the header
    // item.
    val recommendCoursesList = model.recommendCoursesData.value

    // The Unit key runs the load once while Recommend stays in composition. A later change to
    // courseDetailInfo does not trigger a second request.
    LaunchedEffect(Unit) {
        model.getRecommendCourses(courseDetailInfo.courseCode)
    }

    LazyColumn {

        item {
            Text(
                text = stringResource(R.string.recommended_courses),
                modifier = Modifier.padding(start = 15.dp, top = 14.dp, bottom = 8.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // A null list adds no rows, and an empty list also adds none, because chunked yields
        // nothing for it.
        recommendCoursesList?.let {

            // For example, five courses a to e chunk into [a, b], [c, d] and [e], so the last row
            // holds a single card.
            it.chunked(2).forEach { rowPair ->
                item {
                    // The row content is built as a RowScope lambda so it can be handed to Row
                    // below as its content argument.
                    val content: @Composable RowScope.() -> Unit = {

                        rowPair.forEach { item ->
                            if (item == rowPair.last() && item == rowPair.first()) {
                                CourseItem(course = item)
                                // a lone item keeps the space of the missing second column
                                Spacer(modifier = Modifier.width(167.dp))
                            } else {
                                CourseItem(course = item)
                            }
                        }

                    }

                    // The row spans the full width with 15 dp side insets. The 12 dp top padding
                    // is the gap between rows.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, start = 15.dp, end = 15.dp)
                            .wrapContentHeight(),
                        content = content,
                    )
                }
            }


        }
    }
}

/**
 * Draws one fixed-size card for a course: a cropped image, a one-line name, and the chapter and
 * participant counts.
 */
@Composable
fun CourseItem(course: CourseDetail) {

    // The card is fixed at 166 by 178 dp. Of that height, 120 dp goes to the image, whose top
    // corners are clipped to match the card's 5 dp rounding. Clickable comes after background, so
    // the whole rounded card is the tap target. The name is limited to one line with an ellipsis,
    // so a long title cannot push the counts out of the fixed height.
    Column(modifier = Modifier
        .size(166.dp, 178.dp)
        .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp))
        .clickable {
            // Navigation goes through the event bus rather than a controller held here. The
            // one-segment route opens the course with source "course" and the course code as
            // source code.
            FlowEventBus.post(
                NavEvent(
                    NavEvent.Action.Navigate,
                    "course-detail/${course.courseCode}"
                )
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {

            AsyncImage(
                model = course.courseIcon,
                contentDescription = "",
                modifier = Modifier
                    .size(166.dp, 120.dp)
                    .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)),
                contentScale = ContentScale.Crop,
            )

            Text(
                text = course.courseName,
                modifier = Modifier.padding(start = 8.dp, top = 9.dp, bottom = 6.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Row(
                modifier = Modifier.padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    Text(
                        text = "${course.chapterCount}节",
                        fontSize = 10.sp,
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    Text(
                        text = "${course.learnCount}人参加",
                        fontSize = 10.sp,
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                    )
                }
            )

        })
}
