package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.CourseInfo

class CourseItemsContent(private val items: List<CourseInfo>,
                         private val courseInfos: List<CourseInfo>,
                         private val navController: NavHostController) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val row = items[index]
        // The route embeds courseCode, so code 42 navigates to "course-detail/42".
        MyCourseCard(row, onClick = { navController.navigate("course-detail/${row.courseCode}") })
        // The spacer goes only between cards, never after index courseInfos.lastIndex; this
        // compares against courseInfos, not items, so keep both lists the same size.
        if(index < courseInfos.lastIndex) Spacer(Modifier.width(13.dp))
    }
}
