/*
 * Opens the logout dialog by assigning a visible copy of its state. The copy confirms by logging
 * out and dismisses through a hide handler bound to this same state.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.view.components.DialogState

internal class AppSettingsShowLogoutDialog(private val logoutDialogState: MutableState<DialogState<Any>>) :
    () -> Unit {
    override fun invoke() {
        logoutDialogState.value = logoutDialogState.value.copy(
            visible = true,
            onConfirm = AppSettingsLogoutConfirm,
            onDismiss = AppSettingsHideLogoutDialog(logoutDialogState),
        )
    }
}
