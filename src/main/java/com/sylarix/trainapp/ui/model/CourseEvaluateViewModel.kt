/*
 * Pages through the public evaluations of one course: setObjectCode stores the course code, and
 * fetchData passes it with fixed filters to CourseDetailService.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.CourseDetailService
import com.sylarix.trainapp.service.CourseEvaluate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CourseEvaluateViewModel @Inject constructor(
    private val courseDetailService: CourseDetailService
) : PagedViewModel<CourseEvaluate>() {

    /**
     * Stays null until setObjectCode is called, and fetchData then queries with an empty code.
     */
    private var objectCode: String? = null

    fun setObjectCode(code: String) {
        objectCode = code
    }

    /**
     * Fixed evaluateFrom, parentId and evaluationObject scope the query to public evaluations of a
     * course.
     */
    override suspend fun fetchData(page: Long, size: Long): Page<CourseEvaluate> {
        return courseDetailService.getCourseDetailEvaluate(
            page = page,
            size = size,
            objectCode = objectCode ?: "",
            evaluateFrom = "course",
            parentId = "0",
            evaluationObject = "online-course-content"
        )
    }
}
