/*
 * Each instance is bound to one option of a multiple-choice question. Invoking it passes that
 * option's id to the exam view model under the question's code.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.QuestionOptions
import com.sylarix.trainapp.ui.model.ExamViewModel

class MultipleQuestionSelectOption(
    private val examViewModel: ExamViewModel,
    private val multiQues: QuestionItems,
    private val option: QuestionOptions,
) : () -> Unit {
    override fun invoke() {
        examViewModel.updateQuestion(multiQues.questionCode, option.id)
    }
}
