/*
 * Names the single route argument that carries a teacher code.
 */
package com.sylarix.trainapp.ui.view.home.tools

object LecturerParam {
    /**
     * 老师代码
     */
    const val teacherCode = "teacherCode"
}
