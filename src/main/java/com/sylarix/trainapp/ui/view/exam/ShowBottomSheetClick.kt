/*
 * A click handler that launches a coroutine in the given scope to show a modal bottom sheet. A
 * coroutine is needed because show() suspends and a plain () -> Unit callback cannot.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowBottomSheetClick(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }
}
