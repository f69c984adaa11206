/*
 * Click handler that opens the language modal by setting the shared visibility flag to true.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState

private class AppSettingsShowLanguageModal(private val showLanguageModal: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showLanguageModal.value = true
    }
}
