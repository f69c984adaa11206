package com.sylarix.trainapp.ui.view

import androidx.compose.runtime.Composable
import com.sylarix.trainapp.ui.view.course.CourseDetail

/**
 * The three course-detail routes, told apart by the arguments present.
 * With only the course code the evaluation values are passed as their own key names, which
 * CourseDetail takes as "not given".
 * With all seven values, courseCode, sourceFrom and sourceCode are required and throw if
 * missing; teacherCode and the evaluation fields may be null.
 * With four values, the evaluation fields are fixed to their key names as above.
 */
@Composable
fun CourseDetailPage() {
    val arguments = routeArguments()
    val courseCode = arguments.getString("courseCode")
    if (!arguments.containsKey("sourceFrom")) {
        CourseDetail(
            courseCode!!,
            teacherCode = null,
            satisfactionEvaluate = "satisfactionEvaluate",
            evaluateTimeStart = "evaluateTimeStart",
            evaluateTimeEnd = "evaluateTimeEnd"
        )
        return
    }
    val sourceFrom = arguments.getString("sourceFrom")
    val sourceCode = arguments.getString("sourceCode")
    val teacherCode = arguments.getString("teacherCode")
    if (arguments.containsKey("satisfactionEvaluate")) {
        val satisfactionEvaluate = arguments.getString("satisfactionEvaluate")
        val evaluateTimeStart = arguments.getString("evaluateTimeStart")
        val evaluateTimeEnd = arguments.getString("evaluateTimeEnd")
        CourseDetail(
            courseCode!!,
            sourceFrom!!,
            sourceCode!!,
            teacherCode,
            satisfactionEvaluate,
            evaluateTimeStart,
            evaluateTimeEnd
        )
    } else {
        CourseDetail(
            courseCode!!,
            sourceFrom!!,
            sourceCode!!,
            teacherCode,
            "satisfactionEvaluate",
            "evaluateTimeStart",
            "evaluateTimeEnd"
        )
    }
}
