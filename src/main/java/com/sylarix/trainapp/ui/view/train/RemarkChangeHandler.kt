/*
 * Text-change callback for a remark field that sends new text to the view model, keyed by the
 * remark item's feedbackMethod and itemId.
 */
package com.sylarix.trainapp.ui.view.train

import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal class RemarkChangeHandler(private val maxCharacters: Int, private val courseDetailViewModel: CourseDetailViewModel, private val remarkEvaluateInfoItem: EvaluateInfo) : (String) -> Unit {
    override fun invoke(value: String) {
        // Overlong input is dropped, not truncated. With a limit of 200, a 201-character paste
        // sends no update at all.
        if (value.length <= maxCharacters) {
            courseDetailViewModel.updateTrainEvaluation(
                remarkEvaluateInfoItem.feedbackMethod,
                remarkEvaluateInfoItem.itemId,
                value
            )
        }
    }
}
