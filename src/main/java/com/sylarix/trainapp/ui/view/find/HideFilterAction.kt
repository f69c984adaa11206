/*
 * Closes the filter by clearing its flag, without triggering any refresh.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState

import kotlin.Unit

internal class HideFilterAction(private val showFilter: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showFilter.value = false
    }
}
