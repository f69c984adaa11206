/*
 * Acts as a no-argument callback that checks the answers before asking the view model to submit.
 * It does nothing when the class is already evaluated. Items with feedbackMethod "input" need a
 * non-empty remark, "score5" items need a score that is neither null nor zero, and items with any
 * other method are not checked.
 */
package com.sylarix.trainapp.ui.view.train

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal class ClassEvaluationSubmitAction(
    private val classHasEvaluated: Boolean,
    private val trainEvaluateInfo: List<EvaluateInfo>,
    private val courseDetailViewModel: CourseDetailViewModel
) : () -> Unit {

    override fun invoke() {
        if (!classHasEvaluated) {
            val remark = trainEvaluateInfo.filter { it.feedbackMethod == "input" }
            val star = trainEvaluateInfo.filter { it.feedbackMethod == "score5" }
            // True if any "input" item has a null or empty remark. With no input items it is
            // false.
            val isRemarkNull = remark.any { it.remark.isNullOrEmpty() }
            // 所有星级评分均须已填写（非空且不为0）
            val isStarScore = star.all { it.score != null && it.score != 0.0 }
            // For example, one score5 item at 0.0 makes isStarScore false, so a toast is shown
            // instead of submitting.
            if (isRemarkNull || !isStarScore) {
                App.context.getString(R.string.course_evaluated_nothing).showToast()
            } else {
                courseDetailViewModel.submitClassEvaluation()
            }
        }
    }
}
