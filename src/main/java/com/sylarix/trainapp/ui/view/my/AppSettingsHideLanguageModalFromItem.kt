/*
 * Another handler that closes the language modal by setting the shared visibility flag to false.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState

private class AppSettingsHideLanguageModalFromItem(private val showLanguageModal: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showLanguageModal.value = false
    }
}
