/*
 * Handles a submit request the same way. While questions remain unanswered, it shows a toast. Once
 * none remain, it opens the submit dialog, whose confirm action passes false to submitExam.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.DialogState

class ExamConfirmSubmitAlt(
    private val unanswered: List<QuestionItems>,
    private val submitDialogState: MutableState<DialogState<Any>>,
    private val examViewModel: ExamViewModel
) : () -> Unit {
    override fun invoke() {
        // The unanswered list is the one given to the constructor. A non-empty list blocks the
        // dialog entirely.
        if (unanswered.isNotEmpty()) {
            App.context.getString(R.string.have_unfinished).showToast()
        } else {
            // Copying the current state keeps the dialog's other fields. Only visibility and the
            // two callbacks are replaced.
            submitDialogState.value = submitDialogState.value.copy(
                visible = true, onConfirm = {
                    examViewModel.submitExam(false)
                },
                onDismiss = {
                    submitDialogState.value = submitDialogState.value.copy(visible = false)
                })
        }
    }
}
