/*
 * Click handler typed as () -> Unit, so it can be passed straight in as an onClick callback. It
 * opens the evaluation dialog and asks the view model for the offline evaluation template.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.animation.core.MutableTransitionState
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal class EvaluateClick(
    private val hasEvaluated: Boolean,
    private val evaluatedTime: Boolean,
    private val showEvaluateDialog: MutableTransitionState<Boolean>,
    private val courseDetailViewModel: CourseDetailViewModel,
    private val sourceCode: String,
    private val satisfactionEvaluate: String?,
    private val courseCode: String
) : () -> Unit {
    override fun invoke() {
        // Nothing happens unless hasEvaluated is false and evaluatedTime is true. Both flags are
        // fixed at construction, so changed flags need a new instance.
        if (!hasEvaluated) {
            // 还未评价时才可以评价
            if (evaluatedTime) {
                // 更改显示状态
                showEvaluateDialog.targetState = true
                // The three constructor strings are passed on unchanged; satisfactionEvaluate may
                // be null.
                courseDetailViewModel.getOfflineEvaluationTemplate(
                    sourceCode,
                    satisfactionEvaluate,
                    courseCode
                )
            }
        }
    }
}
