package com.sylarix.trainapp.ui.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.sylarix.trainapp.ui.view.course.CourseDetail

/**
 * Route arguments of the destination being composed: NavHost provides each destination's
 * NavBackStackEntry as the LocalViewModelStoreOwner, so the page wrapper below reads its
 * arguments from it.
 */
@Composable
private fun routeArguments(): Bundle =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments ?: Bundle.EMPTY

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
