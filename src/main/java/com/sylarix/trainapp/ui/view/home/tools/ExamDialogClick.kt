/*
 * Click handler for an exam task when the detail does not enforce order. It navigates to the exam
 * dialog route unless the detail's isFinish is "0", which shows the special_joinSpecialTips toast
 * instead.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask

class ExamDialogClick(
    private val specialDetail: SpecialDetail?,
    private val navController: NavHostController,
    private val taskItem: SpecialDetailTask,
    private val testPaperCode: String
) : () -> Unit {
    override fun invoke() {
        if (specialDetail?.isFinish != "0") {
            // With objectCode "E1" and the " " paper code from specialTaskClick, the route becomes
            // "exam-dialog/E1/ ".
            navController.navigate("exam-dialog/${taskItem.objectCode}/${testPaperCode}")
        } else {
            val message = App.context.getString(R.string.special_joinSpecialTips)
            message.showToast();
        }
    }
}
