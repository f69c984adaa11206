/*
 * Item-selection handler that makes the picked language the shared selection, which language items
 * compare against to highlight themselves.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.common.Language

private class AppSettingsSelectLanguage(private val selectedLanguage: MutableState<Language>) :
    (Int, Language) -> Unit {
    override fun invoke(index: Int, item: Language) {
        selectedLanguage.value = item
    }
}
