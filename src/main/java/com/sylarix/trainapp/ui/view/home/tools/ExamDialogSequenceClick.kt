/*
 * Click handler for an exam task when learnOrder is "Y". After the isFinish "0" join check, the
 * first task opens directly, and any later task opens only if the one before it in
 * specialDetailTasks has isFinish "4"; otherwise the course_seq_tips toast is shown.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask

class ExamDialogSequenceClick(
    private val specialDetail: SpecialDetail?,
    private val index: Int,
    private val navController: NavHostController,
    private val taskItem: SpecialDetailTask,
    private val testPaperCode: String,
    private val specialDetailTasks: List<SpecialDetailTask>
) : () -> Unit {
    override fun invoke() {
        // A null specialDetail passes the join check, as in the other click classes.
        if ((specialDetail?.isFinish != "0")) {
            if (index == 0) {
                navController.navigate("exam-dialog/${taskItem.objectCode}/${testPaperCode}")
            } else {
                // Only the immediate predecessor is checked, not every earlier task. For example,
                // at index 3 only tasks[2] matters.
                if (specialDetailTasks[index - 1].isFinish == "4") {
                    navController.navigate("exam-dialog/${taskItem.objectCode}/${testPaperCode}")
                } else {
                    val message = App.context.getString(R.string.course_seq_tips)
                    message.showToast();
                }
            }
        } else {
            val message = App.context.getString(R.string.special_joinSpecialTips)
            message.showToast();
        }
    }
}
