/*
 * Shows the logout button's label from the given state. Because it extends RowScope, it can only
 * be called inside a row's content.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun RowScope.AppSettingsLogoutButtonText(logoutBtn: MutableState<String>) {
    Text(text = logoutBtn.value)
}
