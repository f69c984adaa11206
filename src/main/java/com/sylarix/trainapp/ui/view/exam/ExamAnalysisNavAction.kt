package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.ExamItem

/**
 * Navigates to the analysis route with the exam count and wrong-only flag from the loaded exam.
 */
class ExamAnalysisNavAction(val navController: NavHostController, val examCode: String, val testPaperCode: String, val testInfo: MutableState<ExamItem?>) : Function0<Unit> {
    override fun invoke() {
        // testInfo must hold an exam before this is called, or the assertions throw. The last
        // segment is a BoolType; the server's flag is "true"/"false".
        navController.navigate("exam-analysis/${examCode}/${testPaperCode}/${testInfo.value!!.examCount}/${testInfo.value!!.isOnlyWrong == "true"}")
    }
}
