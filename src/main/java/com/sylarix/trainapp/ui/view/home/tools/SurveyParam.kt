/*
 * Names the route arguments for an exam: its code, name, test paper code and duration.
 */
package com.sylarix.trainapp.ui.view.home.tools

object SurveyParam {
    /**
     * 路由中传递的考试代码
     */
    const val examCode = "examCode"

    /**
     * 路由中传递的考试名称
     */
    const val examName = "examName"

    const val testPaperCode = "testPaperCode"

    /**
     * 考试时间
     */
    const val examDuration = "examDuration"
}
