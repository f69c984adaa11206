/*
 * Renders exam questions by type. Single-choice, multiple-choice and true/false questions all go
 * through ChoiceQuestion, which draws the title and one row per option. Each type passes a
 * multiple flag and a select factory that turns the view model and an option into that option's
 * click action. A row's mark is read from option.checked, so what is shown follows the option data
 * rather than the tap itself. Fill-in-the-blank and open questions bind an OutlinedTextField to
 * userAnswer through callback builders and then draw a word count in the column.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.QuestionOptions
import com.sylarix.trainapp.ui.model.ExamViewModel

/**
 * 题干：序号（从 1 开始）加题目内容
 */
@Composable
internal fun QuestionTitle(question: QuestionItems) {
    // questionIndex is zero-based, so a question at index 0 shows as "1. " followed by its
    // content.
    Text(
        text = "${question.questionIndex + 1}. ${question.questionContent}",
        fontSize = 15.sp,
        color = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * 选项：前面放单选框或复选框，整行可点
 */
@Composable
internal fun QuestionOptionRow(
    option: QuestionOptions,
    checked: Boolean,
    multiple: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The whole row is the click target, and disabling it also disables the checkbox or radio
    // button inside.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (multiple) {
            // The new checked value is ignored: both the checkbox and the row run the same
            // onClick, and the mark changes only through option.checked.
            Checkbox(checked = checked, onCheckedChange = { onClick() }, enabled = enabled)
        } else {
            RadioButton(selected = checked, onClick = onClick, enabled = enabled)
        }
        // Each option reads as its code and content, for example "A. " followed by the option
        // text.
        Text(text = "${option.answerCode}. ${option.answerContent}", fontSize = 14.sp)
    }
}

/**
 * 选择题的题干和选项，点选项交给 select 建出的点击动作
 */
@Composable
private fun ChoiceQuestion(
    question: QuestionItems,
    multiple: Boolean,
    select: (ExamViewModel, QuestionOptions) -> () -> Unit
) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(question)
        // When options is null, only the title is drawn. A null checked value counts as unchecked.
        question.options?.forEach { option ->
            QuestionOptionRow(
                option = option,
                checked = option.checked == true,
                multiple = multiple,
                onClick = select(examViewModel, option)
            )
        }
    }
}

/**
 * 单选题
 */
@Composable
fun SingleQuestion(singQues: QuestionItems) =
    ChoiceQuestion(singQues, multiple = false) { model, option -> SingleQuestionSelectOption(model, singQues, option) }

/**
 * 多选题
 */
@Composable
fun MultipleQuestion(multiQues: QuestionItems) =
    ChoiceQuestion(multiQues, multiple = true) { model, option -> MultipleQuestionSelectOption(model, multiQues, option) }

/**
 * 判断题
 */
@Composable
fun JudgeQuestion(judgeQues: QuestionItems) =
    ChoiceQuestion(judgeQues, multiple = false) { model, option -> JudgeQuestionSelectOption(model, judgeQues, option) }

/**
 * 填空题
 */
@Composable
fun CompletionQuestion(completeQues: QuestionItems) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(completeQues)
        // A null userAnswer shows as an empty field. Each edit goes through the callback, and the
        // field shows only what ends up in userAnswer.
        OutlinedTextField(
            value = completeQues.userAnswer ?: "",
            onValueChange = CompletionQuestionAnswerCallback(examViewModel, completeQues),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        // this is the Column's ColumnScope. The call returns content that is invoked at once
        // inside the column.
        CompletionQuestionWordCount(completeQues, this)()
    }
}

/**
 * 开放题
 */
@Composable
fun OpenQuestion(openQues: QuestionItems) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(openQues)
        // minLines = 4 gives open answers a taller field from the start, unlike the
        // fill-in-the-blank field.
        OutlinedTextField(
            value = openQues.userAnswer ?: "",
            onValueChange = OpenQuestionAnswerCallback(examViewModel, openQues),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            minLines = 4
        )
        // As with fill-in-the-blank questions, the word-count builder receives the ColumnScope and
        // its result is invoked immediately.
        OpenQuestionWordCount(openQues, this)()
    }
}
