/*
 * Handles the start-exam tap. With attempts left it closes the dialog and opens the exam route;
 * otherwise it shows a toast and navigates up.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.ExamItem

internal class ExamLogStartExamClick(
    private val examInfo: ExamItem?,
    private val showDialog: MutableState<Boolean>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // With no exam loaded the tap is ignored and the dialog stays open.
        val exam = examInfo ?: return
        // Only a positive remaining count proceeds: surplusExamCount 1 navigates, while 0 shows
        // the toast.
        if (exam.surplusExamCount > 0L) {
            showDialog.value = false
            // The route carries the total examCount, not the remaining count; codes A and P with
            // count 3 give exam-center-exam/A/P/3.
            val examRoute = "exam-center-exam/${exam.examCode}/${exam.testPaperCode}/${exam.examCount}"
            navController.navigate(examRoute)
        } else {
            val notEnoughCount = App.context.getString(R.string.exam_examCountIsZero)
            notEnoughCount.showToast()
            navController.navigateUp()
        }
    }
}
