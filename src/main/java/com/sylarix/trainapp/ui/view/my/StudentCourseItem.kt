package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.service.CourseInfo

class StudentCourseItem(private val courseInfos: List<CourseInfo>){
    @Composable
    operator fun LazyItemScope.invoke() {
        // Always shows the first course, so an empty list throws; the trailing 13 dp spacer
        // separates it from the next item.
        MyCourseCard(courseInfos[0], onClick = {})
        Spacer(Modifier.width(13.dp))
    }
}
