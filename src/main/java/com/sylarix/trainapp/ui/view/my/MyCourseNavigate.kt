/*
 * Calling this object with a course opens the course detail route keyed by that course's code.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.CourseInfo

class MyCourseNavigate(private val navController: NavHostController) {
    operator fun invoke(it: CourseInfo) {
        navController.navigate("course-detail/${it.courseCode}")
    }
}
