/*
 * Shows a finish type's name as plain menu text.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun FinishTypeNameContent(type: FinishType) {
    Text(type.name)
}
