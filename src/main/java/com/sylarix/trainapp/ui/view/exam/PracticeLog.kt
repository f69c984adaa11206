/*
 * Shows the practice start screen by reusing ExamInfoPage with the exam title and a back icon, and
 * places a start-practice button that receives the exam info and dialog state that ExamInfoPage
 * hands to its content lambda.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * 练习开始页：练习信息，底部开始练习
 */
@Composable
fun PracticeLog(navController: NavHostController, examCode: String, testPaperCode: String) {
    ExamInfoPage(
        examCode = examCode,
        testPaperCode = testPaperCode,
        title = examLogTitle,
        navigationIcon = { PracticeLogBackIcon(navController) }
    ) { examInfo, showDialog ->
        PracticeLogStartPracticeButton(examInfo, showDialog, navController)
    }
}
