/*
 * Click handler that opens a menu by setting its shared open flag.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(private val isOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isOpen.value = true
    }
}
