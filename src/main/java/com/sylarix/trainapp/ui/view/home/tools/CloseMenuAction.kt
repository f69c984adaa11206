/*
 * Click handler that closes a menu by clearing its shared open flag.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(private val isOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isOpen.value = false
    }
}
