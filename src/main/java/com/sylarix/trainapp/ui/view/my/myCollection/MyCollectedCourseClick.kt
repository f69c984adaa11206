/*
 * Calling this object opens the course detail route for the course it was built with, keyed by its
 * course code.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.CourseInfo

class MyCollectedCourseClick(
    private val navController: NavHostController,
    private val courseInfo: CourseInfo
) {
    operator fun invoke() {
        navController.navigate("course-detail/${courseInfo.courseCode}")
    }
}
