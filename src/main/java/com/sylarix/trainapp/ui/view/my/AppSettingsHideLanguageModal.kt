/*
 * Click handler that closes the language modal by writing false to the shared visibility state.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState

private class AppSettingsHideLanguageModal(private val showLanguageModal: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showLanguageModal.value = false
    }
}
