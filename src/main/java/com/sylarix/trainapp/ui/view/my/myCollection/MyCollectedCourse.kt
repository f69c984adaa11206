/*
 * Lists the user's collected courses page by page through MyCollectedCourseViewModel, each drawn
 * as a MyCollectedItem. The course name is passed as it is, while the intro and the teacher name
 * fall back to empty strings. A tap builds a handler from MyCollectedCourseClick for that course
 * and invokes it at once.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * 收藏的课程，点课程进入课程详情。
 */
@Composable
fun MyCollectedCourse(
    navController: NavHostController,
) {
    val viewModel: MyCollectedCourseViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The teacher goes in the source slot, and the learn count is shown as plain digits in the
        // right-hand info slot.
        PagedList(viewModel = viewModel, hPadding = 16.dp, content = { _, course, _ ->
            MyCollectedItem(
                cover = course.courseIcon,
                title = course.courseName,
                brief = course.courseIntroduce.orEmpty(),
                source = course.teacherName.orEmpty(),
                info = course.learnCount.toString(),
            ) { MyCollectedCourseClick(navController, course)() }
        })
    }
}
