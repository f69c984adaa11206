/*
 * Click callback for one star in a rating row that toggles between a whole and a half star and
 * reports the score. The score is kept in a DoubleRef, so it survives across clicks and is shared
 * with whoever created the ref.
 */
package com.sylarix.trainapp.ui.view.train

import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import kotlin.jvm.internal.Ref

internal class StarClickAction(
    private val selectedContentStars: Ref.DoubleRef,
    private val starCount: Int,
    private val courseDetailViewModel: CourseDetailViewModel,
    private val starEvaluateInfoItem: EvaluateInfo,
) : () -> Unit {
    override fun invoke() {
        // With starCount 3, a score of 3.0 becomes 2.5, and any other score, 2.5 included, becomes
        // 3.0, so repeated clicks alternate.
        if (selectedContentStars.element == starCount.toDouble()) {
            // 再次点击已选中的星，变为半颗星
            selectedContentStars.element = starCount - 0.5
        } else {
            // 否则设置为整颗星
            selectedContentStars.element = starCount.toDouble()
        }

        courseDetailViewModel.updateTrainEvaluation(
            starEvaluateInfoItem.feedbackMethod,
            starEvaluateInfoItem.itemId,
            score = selectedContentStars.element
        )
    }
}
