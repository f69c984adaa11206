/*
 * Zero-argument callback that flips the shared expanded state, opening a closed menu and closing
 * an open one.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

internal class ToggleExpanded(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
