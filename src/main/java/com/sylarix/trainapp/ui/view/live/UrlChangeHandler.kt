/*
 * Stores each edited URL in the state that the play and page buttons read.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableState

internal class UrlChangeHandler(
    private val urlState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        urlState.value = value
    }
}
