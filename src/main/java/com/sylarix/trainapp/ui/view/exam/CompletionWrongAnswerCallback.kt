/*
 * Copies every text change for this question into the exam view model by its code. Unlike the
 * answer callback, it applies no 200-character limit.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel

class CompletionWrongAnswerCallback(
    private val examViewModel: ExamViewModel,
    private val completeQues: QuestionItems
) : (String) -> Unit {
    override fun invoke(it: String) {
        examViewModel.updateQuestion(completeQues.questionCode, userAnswer = it)
    }
}
