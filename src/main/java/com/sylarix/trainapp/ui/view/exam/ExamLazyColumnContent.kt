/*
 * Builds the body of a lazy list for an exam by grouping questions into sections in a fixed order:
 * single, multiple, judge, completion, then open. The order of questionsList does not matter. For
 * example, types [judge, single, judge] render as one single question, then two judge questions. A
 * questionType string outside these five is never shown.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.service.ExamItem
import com.sylarix.trainapp.service.QuestionItems

/**
 * Being a function from LazyListScope to Unit, an instance can be passed wherever a lazy list
 * content block is expected.
 */
internal class ExamLazyColumnContent(
    private val examInfo: ExamItem?,
    private val existQuestionTypeList: List<QuestionType>,
    private val questionsList: List<QuestionItems>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With a null examInfo the list gets no items, even when questionsList is not empty.
        examInfo?.let {
            // A section needs both the enum to be present and matching type strings; if the filter
            // finds none, items(0) adds nothing.
            if (existQuestionTypeList.contains(QuestionType.single)) {
                val singleList = questionsList.filter { it.questionType == "single" }
                lazyColumn.items(singleList.size) { index ->
                    SingleQuestion(singleList[index])
                    // The spacer sits inside the same lazy item, so each question carries its own
                    // 16dp gap below it.
                    Spacer(Modifier.height(16.dp))
                }
            }
            if (existQuestionTypeList.contains(QuestionType.multiple)) {
                val multipleList = questionsList.filter { it.questionType == "multiple" }
                lazyColumn.items(multipleList.size) { index ->
                    MultipleQuestion(multipleList[index])
                    Spacer(Modifier.height(16.dp))
                }
            }
            if (existQuestionTypeList.contains(QuestionType.judge)) {
                val judgeList = questionsList.filter { it.questionType == "judge" }
                lazyColumn.items(judgeList.size) { index ->
                    JudgeQuestion(judgeList[index])
                    Spacer(Modifier.height(16.dp))
                }
            }
            if (existQuestionTypeList.contains(QuestionType.completion)) {
                val completionList = questionsList.filter { it.questionType == "completion" }
                lazyColumn.items(completionList.size) { index ->
                    CompletionQuestion(completionList[index])
                    Spacer(Modifier.height(16.dp))
                }
            }
            if (existQuestionTypeList.contains(QuestionType.open)) {
                val openList = questionsList.filter { it.questionType == "open" }
                lazyColumn.items(openList.size) { index ->
                    OpenQuestion(openList[index])
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
