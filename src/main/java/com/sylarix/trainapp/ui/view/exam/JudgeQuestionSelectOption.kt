/*
 * Each instance is bound to one judge option. Invoking it passes that option's id to the exam view
 * model for this question's code.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.QuestionOptions
import com.sylarix.trainapp.ui.model.ExamViewModel

class JudgeQuestionSelectOption(
    private val examViewModel: ExamViewModel,
    private val judgeQues: QuestionItems,
    private val option: QuestionOptions,
) : () -> Unit {
    override fun invoke() {
        examViewModel.updateQuestion(judgeQues.questionCode, option.id)
    }
}
