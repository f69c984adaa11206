/*
 * Stores each typed completion answer in the exam view model under this question's code, with a
 * length cap.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel

class CompletionQuestionAnswerCallback(
    private val examViewModel: ExamViewModel,
    private val completeQues: QuestionItems,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // An edit of 201 characters or more skips updateQuestion, so the stored answer is left as
        // it was.
        if (it.length <= 200) {
            examViewModel.updateQuestion(completeQues.questionCode, userAnswer = it)
        }
    }
}
