/*
 * Moves the shared question index back by one, with no check against zero.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableIntState

class ExamPreviousQuestionAlt(
    private val questionIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        questionIndex.intValue -= 1
    }
}
