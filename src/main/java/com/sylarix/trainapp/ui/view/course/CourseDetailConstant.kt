/*
 * Mutable global course code and source values, read when joining a course from its directory.
 */
package com.sylarix.trainapp.ui.view.course

object CourseDetailConstant {
    var courseCode = ""
    var sourceFrom = ""
    var sourceCode = ""
}
