/*
 * Zero-argument callback that closes a menu by writing false into the shared expanded state.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

internal class CollapseMenu(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = false
    }
}
