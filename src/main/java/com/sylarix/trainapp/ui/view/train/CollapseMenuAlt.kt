/*
 * Zero-argument callback that writes false into the shared expanded state, so whatever reads that
 * state closes.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

internal class CollapseMenuAlt(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = false
    }
}
