/*
 * Handles the start-practice tap. It follows the exam handler's rules but navigates to the
 * practice route.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.ExamItem

internal class PracticeLogStartPracticeClick(
    private val examInfo: ExamItem?,
    private val showDialog: MutableState<Boolean>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // With no exam loaded the tap is ignored and the dialog stays open.
        val exam = examInfo ?: return
        if (exam.surplusExamCount > 0L) {
            showDialog.value = false
            // Codes A and P with examCount 3 give exam-center-practice/A/P/3.
            navController.navigate("exam-center-practice/${exam.examCode}/${exam.testPaperCode}/${exam.examCount}")
        } else {
            val notEnoughCount = App.context.getString(R.string.exam_examCountIsZero)
            notEnoughCount.showToast()
            navController.navigateUp()
        }
    }
}
