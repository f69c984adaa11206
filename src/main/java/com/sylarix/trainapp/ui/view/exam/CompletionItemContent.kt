/*
 * Builds a lazy-list item lambda that looks up the question item at the given index and draws a 16
 * dp gap above CompletionAnalysis of it.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.service.QuestionItems

internal fun CompletionItemContent(
    items: List<QuestionItems>,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    Spacer(Modifier.height(16.dp))
    CompletionAnalysis(item)
}
