/*
 * Callable object that writes 1 into a shared MutableState, so composables reading that state
 * recompose.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState

class SelectTabOneAction(val selectedTab: MutableState<Int>) : () -> Unit {

    override fun invoke() {
        selectedTab.value = 1
    }
}
