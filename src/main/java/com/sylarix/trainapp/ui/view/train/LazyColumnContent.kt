package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

/**
 * Content of the evaluation list, used where a LazyListScope builder is expected.
 */
internal class LazyColumnContent(
    private val trainEvaluateInfo: List<EvaluateInfo>,
    private val courseDetailViewModel: CourseDetailViewModel,
    private val classHasEvaluated: Boolean,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // The whole evaluation form is one list item, so the focus requester and keyboard
        // controller are shared by all of its fields.
        lazyColumnScope.item(
            content = ClassEvaluationItemContent(
                trainEvaluateInfo,
                courseDetailViewModel,
                classHasEvaluated,
                focusRequester,
                keyboardController
            )
        )
    }
}
