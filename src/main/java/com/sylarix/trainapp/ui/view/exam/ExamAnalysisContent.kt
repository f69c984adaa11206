/*
 * Builds the rows of an exam-analysis lazy list, grouping questions by type in a fixed order:
 * single, multiple, judge, completion, then open. The class is passed wherever a LazyListScope
 * builder is expected. Each call reads currentType and picks either the full list or the
 * wrong-answer list. It filters that list once per type and hands each slice to the matching
 * item-content object, which then draws one row per index of its own slice. A question whose
 * questionType matches none of the five strings gets no row.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.service.QuestionItems

class ExamAnalysisContent(
    val analysisList: List<QuestionItems>,
    val currentType: MutableState<String>,
    val wrongAnalysisList: List<QuestionItems>
) : Function1<LazyListScope, Unit> {
    /**
     * Appends up to five item groups; a type with no questions adds a group of zero rows. Both
     * lists are filtered again on every call.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // "0" shows every question, otherwise only the wrong ones
        if (currentType.value == "0") {
            // For example, a list holding 3 single and 2 judge questions yields 3 rows from
            // SingleItemContent followed by 2 rows from JudgeItemContent, and no other rows.
            val singleList = analysisList.filter { ele -> ele.questionType == "single" }
            with(lazyColumn) {
                // With a null key, Compose keys each row by its position. A null contentType
                // places every row in one reuse pool.
                items(
                    count = singleList.size,
                    key = null,
                    contentType = { null },
                    itemContent = SingleItemContent(singleList)
                )
            }
            with(lazyColumn) {
                val multipleList =
                    analysisList.filter { ele -> ele.questionType == "multiple" }
                items(
                    count = multipleList.size,
                    key = null,
                    contentType = { null },
                    itemContent = MultipleItemContent(multipleList)
                )
            }
            with(lazyColumn) {
                val judgeList = analysisList.filter { ele -> ele.questionType == "judge" }
                items(
                    count = judgeList.size,
                    key = null,
                    contentType = { null },
                    itemContent = JudgeItemContent(judgeList)
                )
            }
            with(lazyColumn) {
                val completionList =
                    analysisList.filter { ele -> ele.questionType == "completion" }
                items(
                    count = completionList.size,
                    key = null,
                    contentType = { null },
                    itemContent = CompletionItemContent(completionList)
                )
            }
            with(lazyColumn) {
                val openList = analysisList.filter { ele -> ele.questionType == "open" }
                items(
                    count = openList.size,
                    key = null,
                    contentType = { null },
                    itemContent = OpenItemContent(openList)
                )
            }
        } else {
            // Any currentType value other than "0" lands here. The same five groups are built in
            // the same order, but only from wrongAnalysisList.
            val singleList =
                wrongAnalysisList.filter { ele -> ele.questionType == "single" }
            with(lazyColumn) {
                items(
                    count = singleList.size,
                    key = null,
                    contentType = { null },
                    itemContent = SingleItemContent(singleList)
                )
            }
            with(lazyColumn) {
                val multipleList =
                    wrongAnalysisList.filter { ele -> ele.questionType == "multiple" }
                items(
                    count = multipleList.size,
                    key = null,
                    contentType = { null },
                    itemContent = MultipleItemContent(multipleList)
                )
            }
            with(lazyColumn) {
                val judgeList = wrongAnalysisList.filter { ele -> ele.questionType == "judge" }
                items(
                    count = judgeList.size,
                    key = null,
                    contentType = { null },
                    itemContent = JudgeItemContent(judgeList)
                )
            }
            with(lazyColumn) {
                val completionList =
                    wrongAnalysisList.filter { ele -> ele.questionType == "completion" }
                items(
                    count = completionList.size,
                    key = null,
                    contentType = { null },
                    itemContent = CompletionItemContent(completionList)
                )
            }
            with(lazyColumn) {
                val openList =
                    wrongAnalysisList.filter { ele -> ele.questionType == "open" }
                items(
                    count = openList.size,
                    key = null,
                    contentType = { null },
                    itemContent = OpenItemContent(openList)
                )
            }
        }

    }
}
