/*
 * Focus callback that hides the software keyboard when focus is lost and does nothing when focus
 * is gained.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusChangedHandler(private val keyboardController: SoftwareKeyboardController?) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // A null controller makes losing focus a no-op.
        if (focusState.isFocused)
        else keyboardController?.hide()
    }
}
