/*
 * Opens the submit dialog with a confirm action that calls submitExam with true instead of false.
 * The same unanswered-question check runs first: a non-empty list shows a toast and no dialog
 * appears.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.DialogState

class ExamForcedSubmit(
    private val unanswered: List<QuestionItems>,
    private val submitDialogState: MutableState<DialogState<Any>>,
    private val examViewModel: ExamViewModel
) : () -> Unit {
    override fun invoke() {
        // This check also applies here, so a non-empty list prevents the true submission from this
        // path.
        if (unanswered.isNotEmpty()) {
            App.context.getString(R.string.have_unfinished).showToast()
        } else {
            // Dismiss only sets visible back to false and keeps the callbacks that were just
            // stored.
            submitDialogState.value = submitDialogState.value.copy(
                visible = true, onConfirm = {
                    examViewModel.submitExam(true)
                },
                onDismiss = {
                    submitDialogState.value = submitDialogState.value.copy(visible = false)
                })
        }
    }
}
