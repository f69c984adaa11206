/*
 * Hides the filter by setting showFilter false, with no refresh call.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState

internal class CaseFilterDismiss(private val showFilter: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showFilter.value = false
    }
}
