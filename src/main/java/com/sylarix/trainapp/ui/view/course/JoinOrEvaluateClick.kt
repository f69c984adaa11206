/*
 * Handles the main course action. While isFinish is "0" it joins the course, sometimes behind a
 * confirmation dialog; otherwise it tries to start an online evaluation. The join dialog is driven
 * through the shared joinDialog state, and the callbacks stored in that state close the dialog
 * again. The evaluation path opens the dialog through the showEvaluateDialog transition state.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.MutableTransitionState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.service.OwnEvaluate
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.view.components.DialogState

internal class JoinOrEvaluateClick(
    private val courseDetail: CourseDetail,
    private val sourceFrom: String,
    private val courseDetailViewModel: CourseDetailViewModel,
    private val sourceCode: String,
    private val courseCode: String,
    private val ownEvaluateInfo: MutableState<PubRespInfoModel<List<OwnEvaluate>>?>,
    private val showEvaluateDialog: MutableTransitionState<Boolean>,
    private val joinDialog: MutableState<DialogState<CourseDetail>>
) : () -> Unit {
    override fun invoke() {
        // isFinish is compared as a string. "0" picks the join path, and every other value,
        // including "4", picks the evaluation path.
        if (courseDetail.isFinish == "0") {
            // 价格小于 0 且 非培训通课程 才弹框
            if (courseDetail.price < 0 && sourceFrom != "train") {
                // For example, price -1 with sourceFrom "web" shows the dialog, while price 0 or
                // sourceFrom "train" joins at once. The first lambda after true joins and hides
                // the dialog; the second only hides it.
                joinDialog.value = DialogState(
                    true,
                    {
                        // Joins first, then hides the dialog by writing copy(false) of the current
                        // value. This changes only the first field and keeps both callbacks.
                        courseDetailViewModel.joinCourse(sourceFrom, sourceCode, courseCode)
                        // 控制 Dialog 消失
                        joinDialog.value = joinDialog.value.copy(false)
                    },
                    {
                        // 控制 Dialog 消失
                        joinDialog.value = joinDialog.value.copy(false)
                    },
                )
            } else {
                // A zero or positive price, or a "train" source, skips the confirmation.
                courseDetailViewModel.joinCourse(sourceFrom, sourceCode, courseCode)
            }
        } else {
            // 发起评价
            // 有评价提交权限才可以评价
            if (ownEvaluateInfo.value?.flg == "success") {
                // 已完成学习才可以评价
                if (courseDetail.isFinish == "4") {
                    // 更改显示状态
                    showEvaluateDialog.targetState = true
                    // Only "4" counts as completed. The template request always passes the fixed
                    // string "online-course".
                    courseDetailViewModel.getOnlineEvaluationTemplate("online-course")
                } else {
                    // Any other isFinish value shows the uncompleted-course string through
                    // showToast. When flg is not "success" or the state is null, the click does
                    // nothing.
                    App.context.getString(R.string.course_evaluate_tips_course_uncompleted).showToast()
                }
            }
        }
    }
}
