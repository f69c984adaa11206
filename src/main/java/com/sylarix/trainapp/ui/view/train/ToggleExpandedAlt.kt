/*
 * Zero-argument callback that inverts the shared expanded state, so each call reverses the result
 * of the previous one.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAlt(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
