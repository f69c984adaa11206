package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Content of the dialog's confirm button.
internal fun ConfirmButtonText(confirmText: String): @Composable RowScope.() -> Unit = {
    Text(confirmText)
}
