/*
 * Returns a click callback for an answer-sheet entry. Depending on the selected tab, it either
 * switches which single question is shown or scrolls the question list.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.sylarix.trainapp.service.QuestionItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AnswerSheetItemClick(
    item: QuestionItems,
    coroutineScope: CoroutineScope,
    selectTabState: MutableIntState,
    questionIndexState: MutableIntState,
    lazyListState: LazyListState
): () -> Unit = {
    if (selectTabState.intValue == 1) {
        questionIndexState.intValue = item.questionIndex
    } else {
        // scrollToItem is a suspend function, so it is launched in the supplied scope instead of
        // running inside the click callback.
        coroutineScope.launch {
            lazyListState.scrollToItem(item.questionIndex)
        }
    }
}
