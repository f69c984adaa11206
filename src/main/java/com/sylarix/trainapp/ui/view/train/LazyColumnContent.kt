/*
 * Adds the class evaluation section to a lazy list. All evaluation items, the view model, the
 * evaluated flag, the focus requester and the keyboard controller are handed to
 * ClassEvaluationItemContent.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal fun LazyListScope.LazyColumnContent(
    trainEvaluateInfo: List<EvaluateInfo>,
    courseDetailViewModel: CourseDetailViewModel,
    classHasEvaluated: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    // This registers exactly one lazy item, so every evaluation entry is composed inside it rather
    // than as separate list items.
    item(
        content = ClassEvaluationItemContent(
            trainEvaluateInfo,
            courseDetailViewModel,
            classHasEvaluated,
            focusRequester,
            keyboardController
        )
    )
}
