/*
 * A no-argument function that flips the shared show-filter flag on every call.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState

internal class ToggleFilterAction(
	private val showFilterState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		showFilterState.value = !showFilterState.value
	}
}
