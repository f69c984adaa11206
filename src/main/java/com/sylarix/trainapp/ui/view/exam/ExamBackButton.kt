/*
 * Draws a back-arrow icon. Tapping it does not navigate right away: it writes into a shared dialog
 * state and opens a quit-confirmation dialog. That dialog's confirm action calls navigateUp twice,
 * going back two levels. Its dismiss action only hides the dialog again.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.view.components.DialogState

class ExamBackButton(
    private val quitDialogState: MutableState<DialogState<Any>>,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier.clickable {
                // copy keeps every other dialog field and replaces only the visibility and the two
                // callbacks.
                quitDialogState.value = quitDialogState.value.copy(
                    visible = true,
                    onConfirm = {
                        navController.navigateUp()
                        navController.navigateUp()
                    },
                    onDismiss = {
                        quitDialogState.value = quitDialogState.value.copy(visible = false)
                    })
            }
        )
    }
}
