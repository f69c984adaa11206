/*
 * A function object that switches the view model's exam filter to ExamStateFilter.NotExam when
 * invoked.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.ui.model.ExamViewModel

internal class UpdateExamTypeNotExam(
    private val examViewModel: ExamViewModel
) : (() -> Unit) {
    override fun invoke() {
        examViewModel.updateExamType(ExamStateFilter.NotExam)
    }
}
