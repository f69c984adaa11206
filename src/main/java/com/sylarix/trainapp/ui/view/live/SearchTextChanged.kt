package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableState

/**
 * Writes the typed text into the state held inside the outer state, via liveLambda1.
 */
private class SearchTextChanged(private val searchStrDelegate: MutableState<MutableState<String>>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        liveLambda1(searchStrDelegate).value = it
    }
}
