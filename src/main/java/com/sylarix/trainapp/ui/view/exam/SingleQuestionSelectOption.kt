/*
 * Each instance is bound to one option of a single-choice question. Invoking it sends that
 * option's id to the exam view model under the question's code.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.QuestionOptions
import com.sylarix.trainapp.ui.model.ExamViewModel

class SingleQuestionSelectOption(
    private val examViewModel: ExamViewModel,
    private val singQues: QuestionItems,
    private val option: QuestionOptions,
) : () -> Unit {
    override fun invoke() {
        examViewModel.updateQuestion(singQues.questionCode, option.id)
    }
}
