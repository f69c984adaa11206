/*
 * Handles a manual submit request. If any questions are unanswered, it shows a toast and stops.
 * Otherwise it opens the shared submit dialog, whose confirm action calls submitExam with false.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.DialogState

class ExamConfirmSubmit(
    private val unanswered: List<QuestionItems>,
    private val submitDialogState: MutableState<DialogState<Any>>,
    private val examViewModel: ExamViewModel
) : () -> Unit {
    override fun invoke() {
        // Checks the list captured when this instance was built. Only an empty list lets the
        // dialog open.
        if (unanswered.isNotEmpty()) {
            App.context.getString(R.string.have_unfinished).showToast()
        } else {
            // The dismiss callback reads the dialog state again when it runs, so it hides whatever
            // state is current at that moment.
            submitDialogState.value = submitDialogState.value.copy(
                visible = true,
                onConfirm = {
                    examViewModel.submitExam(false)
                },
                onDismiss = {
                    submitDialogState.value = submitDialogState.value.copy(visible = false)
                })
        }
    }
}
