/*
 * Dismiss handler for the logout dialog that assigns a copy of the current dialog state with
 * visible set to false.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.view.components.DialogState

internal class AppSettingsHideLogoutDialog(private val logoutDialogState: MutableState<DialogState<Any>>) :
    () -> Unit {
    override fun invoke() {
        logoutDialogState.value = logoutDialogState.value.copy(visible = false)
    }
}
