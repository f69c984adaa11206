/*
 * Moves the shared question index forward by one, without checking the question count.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableIntState

class ExamNextQuestionAlt(
    private val questionIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        questionIndex.intValue += 1
    }
}
