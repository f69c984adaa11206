/*
 * Shows courses as a single-column paged list of fixed-height cards. Each card has a cropped
 * cover, a two-line title, an optional star rating, and chapter and learner counts. Paging, first
 * load, empty state and end text all come from PagedList, which is given the view model. A tap
 * passes the whole CourseInfo to onClick.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.ui.model.CourseViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.StarRatingScreen

/**
 * 课程列表：按当前分类与搜索词分页加载，点击条目交给 onClick
 */
@Composable
fun CourseList(viewModel: CourseViewModel, onClick: (CourseInfo) -> Unit) {
    // No placeholder is passed, so the first load shows an empty list rather than skeleton rows,
    // and the row index and loading flag are ignored.
    PagedList(
        modifier = Modifier.padding(horizontal = 16.dp),
        viewModel = viewModel
    ) { _, course, _ ->
        CourseListItem(course = course, onClick = onClick)
    }
}

/**
 * One card is 96dp tall with 8dp inner padding, which leaves 80dp for the 80dp-high cover and the
 * text column beside it.
 */
@Composable
private fun CourseListItem(course: CourseInfo, onClick: (CourseInfo) -> Unit) {
    // clickable comes before padding, so the padded edge of the card also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
            .clickable { onClick(course) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = course.courseIcon,
            contentDescription = course.courseName,
            modifier = Modifier
                .size(width = 128.dp, height = 80.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(10.dp))
        // SpaceBetween puts the title at the top and the counts at the bottom. When a rating
        // exists it sits between them; otherwise the two texts split the height.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = course.courseName,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 14.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            course.evaluationScore?.let { StarRatingScreen(value = it) }
            Text(
                text = stringResource(
                    R.string.course_statistics,
                    course.chapterCount,
                    course.learnCount.toInt()
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }
}
