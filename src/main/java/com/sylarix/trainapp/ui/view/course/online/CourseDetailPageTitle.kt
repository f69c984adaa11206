package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.ui.view.course.CourseDetailPage

internal class CourseDetailPageTitle(
    private val page: CourseDetailPage,
    private val selected: Boolean
) {

    @Composable
    fun Content() {
        // maxLines = 1 keeps long titles on one line, with Text's default overflow.
        Text(
            text = page.title,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            maxLines = 1
        )
    }
}
