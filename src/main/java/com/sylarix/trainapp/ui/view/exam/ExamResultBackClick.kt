package com.sylarix.trainapp.ui.view.exam

import androidx.navigation.NavHostController

/**
 * 考试结果页返回按钮点击
 */
class ExamResultBackClick(private val navController: NavHostController) : () -> Unit {
    /**
     * All back navigation from the result page goes through examResultNavBack.
     */
    override fun invoke() {
        examResultNavBack(navController)
    }

}
