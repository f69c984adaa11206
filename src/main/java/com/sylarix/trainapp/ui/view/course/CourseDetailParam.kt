/*
 * String key names for course detail and evaluation parameters; three of them match the field
 * names in CourseDetailConstant.
 */
package com.sylarix.trainapp.ui.view.course

/**
 * 课程详情参数键
 */
object CourseDetailParam {
    const val courseCode = "courseCode"
    const val sourceFrom = "sourceFrom"
    const val sourceCode = "sourceCode"
    const val satisfactionEvaluate = "satisfactionEvaluate"
    const val teacherCode = "teacherCode"
    const val evaluateTimeEnd = "evaluateTimeEnd"
    const val evaluateTimeStart = "evaluateTimeStart"
}
