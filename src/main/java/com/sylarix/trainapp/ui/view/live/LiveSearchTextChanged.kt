/*
 * Text-change callback that reads the inner state on every call, so replacing that inner state
 * redirects all later writes.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableState

/**
 * Writes the typed text into the state held inside the outer state.
 */
private class LiveSearchTextChanged(private val searchStrDelegate: MutableState<MutableState<String>>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        searchStrDelegate.value.value = it
    }
}
