/*
 * Click handler for a course task when the detail does not enforce order. It navigates to
 * course-detail/<objectCode> unless the detail's isFinish is "0", in which case it only shows the
 * special_joinSpecialTips toast.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask

class CourseDetailClick(
    private val specialDetail: SpecialDetail?,
    private val navController: NavHostController,
    private val taskItem: SpecialDetailTask
) : () -> Unit {
    override fun invoke() {
        // A null specialDetail passes this check, so navigation still proceeds.
        if (specialDetail?.isFinish != "0") {
            navController.navigate("course-detail/${taskItem.objectCode}")
        } else {
            val message = App.context.getString(R.string.special_joinSpecialTips)
            message.showToast();
        }
    }
}
