/*
 * Handles a click on a practice item with the same state branching as ExamItemClickExam, but it
 * targets the practice-approve-detail and practice-dialog routes.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.isExpired
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.ExamItem

internal class PracticeItemClick(
    private val exam: ExamItem,
    private val navController: NavHostController
) : (() -> Unit) {
    override fun invoke() {
        // For example, examState "02" with examCode A and testPaperCode B navigates to
        // practice-approve-detail/A/B, while an unlisted state does nothing.
        when (exam.examState) {
            "05", "02", "03" -> {
                navController.navigate(
                    "practice-approve-detail/${exam.examCode}/${exam.testPaperCode}"
                )
            }

            "09", "01" -> {
                // A true result from isExpired shows the not-open toast instead of opening the
                // practice dialog.
                if (isExpired(exam.examBeginTime, exam.examEndTime)) {
                    "${App.context.getString(R.string.exam_thisExamHasNotOpen)}".showToast()
                } else {
                    navController.navigate("practice-dialog/${exam.examCode}/${exam.testPaperCode}")
                }
            }

            "10" -> {
                "${App.context.getString(R.string.exam_thisExamHasExpired)}".showToast()
            }
        }
    }
}
