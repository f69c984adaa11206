/*
 * Renders one language option as a column with its display name centered. The option equal to the
 * current selection also gets a divider above and below its name and a stronger text color.
 * Compose recomposes each item when selectedLanguage changes.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.common.Language

@Composable
private fun AppSettingsLanguageItem(
    language: Language,
    selectedLanguage: MutableState<Language>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dividers appear only for the selected language, so the selected row is taller than
        // the others.
        if (language == selectedLanguage.value) Divider(
            Modifier
                .width(89.dp)
                .padding(2.dp)
        )
        Text(
            language.display,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = if (language == selectedLanguage.value)
                MaterialTheme.colorScheme.onPrimaryContainer
            else
                MaterialTheme.colorScheme.onTertiaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
        if (language == selectedLanguage.value) Divider(
            Modifier
                .width(89.dp)
                .padding(2.dp)
        )
    }
}
