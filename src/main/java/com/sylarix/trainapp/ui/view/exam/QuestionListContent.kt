package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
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

/**
 * 逐题作答时的单个题目，按题型选用作答界面
 */
fun QuestionItemContent(
    questionsList: List<QuestionItems>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val question = questionsList[index]
    when (question.questionType) {
        "single" -> SingleQuestion(question)
        "multiple" -> MultipleQuestion(question)
        "judge" -> JudgeQuestion(question)
        "completion" -> CompletionQuestion(question)
        "open" -> OpenQuestion(question)
    }
}
