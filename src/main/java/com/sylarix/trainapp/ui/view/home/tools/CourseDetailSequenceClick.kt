/*
 * Click handler for a course task when learnOrder is "Y". It first applies the same isFinish "0"
 * join check as CourseDetailClick, then opens the task only if the preceding task's isFinish is
 * "4"; otherwise it shows the course_seq_tips toast.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask

class CourseDetailSequenceClick(
    private val specialDetail: SpecialDetail?,
    private val index: Int,
    private val navController: NavHostController,
    private val taskItem: SpecialDetailTask,
    private val specialDetailTasks: List<SpecialDetailTask>
) : () -> Unit {
    override fun invoke() {
        if (specialDetail?.isFinish != "0") {
            // The first task has no predecessor, so it opens whenever the join check passes.
            if (index == 0) {
               navController.navigate("course-detail/${taskItem.objectCode}")
            } else {
                // index comes from forEachIndexed over this same list, so index - 1 is in range.
                // For example, index 2 opens only when tasks[1].isFinish is "4".
                if (specialDetailTasks[index - 1].isFinish == "4") {
                    navController.navigate("course-detail/${taskItem.objectCode}")
                } else {
                    val message = App.context.getString(R.string.course_seq_tips)
                    message.showToast();
                }
            }
        }  else {
            val message = App.context.getString(R.string.special_joinSpecialTips)
            message.showToast();
        }
    }
}
