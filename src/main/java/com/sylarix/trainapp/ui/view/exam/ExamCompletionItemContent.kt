/*
 * Renders one completion question taken from a list inside a lazy list item, followed by a 16 dp
 * gap before the next item.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.service.QuestionItems

@Composable
fun LazyItemScope.ExamCompletionItemContent(
    items: List<QuestionItems>, index: Int
) {
     // items[index] throws if index is outside the list's range.
     CompletionQuestion(items[index])
     Spacer(Modifier.height(16.dp))
}
