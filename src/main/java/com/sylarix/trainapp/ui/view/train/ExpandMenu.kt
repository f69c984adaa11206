/*
 * Zero-argument callback that opens a menu by writing true into the shared expanded state.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

internal class ExpandMenu(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = true
    }
}
