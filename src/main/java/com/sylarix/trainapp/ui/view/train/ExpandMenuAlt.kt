/*
 * Zero-argument callback that writes true into the shared expanded state, so whatever reads that
 * state opens.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

internal class ExpandMenuAlt(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = true
    }
}
