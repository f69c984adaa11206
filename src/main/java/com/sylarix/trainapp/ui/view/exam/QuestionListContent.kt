package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import com.sylarix.trainapp.service.QuestionItems

/**
 * 试题列表
 */
fun QuestionListContent(
    questionsList: List<QuestionItems>,
    questionIndexState: MutableIntState
): LazyListScope.() -> Unit = {
    val currentList = questionsList.filter { it.questionIndex == questionIndexState.value }
    items(
        count = currentList.size,
        itemContent = QuestionItemContent(currentList)
    )
}
