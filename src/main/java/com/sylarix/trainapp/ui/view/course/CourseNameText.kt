/*
 * Shows the course name at 18sp in the theme's onPrimaryContainer colour.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.service.CourseDetail

@Composable
internal fun CourseNameText(courseDetail: CourseDetail) {
    // With softWrap off and maxLines 1, a long name stays on one line and is cut with an ellipsis.
    Text(
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        text = courseDetail.courseName,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
