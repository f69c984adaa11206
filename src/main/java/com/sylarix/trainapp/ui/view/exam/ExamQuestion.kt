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
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (multiple) {
            Checkbox(checked = checked, onCheckedChange = { onClick() }, enabled = enabled)
        } else {
            RadioButton(selected = checked, onClick = onClick, enabled = enabled)
        }
        Text(text = "${option.answerCode}. ${option.answerContent}", fontSize = 14.sp)
    }
}

/**
 * 单选题
 */
@Composable
fun SingleQuestion(singQues: QuestionItems) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(singQues)
        singQues.options?.forEach { option ->
            QuestionOptionRow(
                option = option,
                checked = option.checked == true,
                multiple = false,
                onClick = SingleQuestionSelectOption(examViewModel, singQues, option)
            )
        }
    }
}

/**
 * 多选题
 */
@Composable
fun MultipleQuestion(multiQues: QuestionItems) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(multiQues)
        multiQues.options?.forEach { option ->
            QuestionOptionRow(
                option = option,
                checked = option.checked == true,
                multiple = true,
                onClick = MultipleQuestionSelectOption(examViewModel, multiQues, option)
            )
        }
    }
}

/**
 * 判断题
 */
@Composable
fun JudgeQuestion(judgeQues: QuestionItems) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(judgeQues)
        judgeQues.options?.forEach { option ->
            QuestionOptionRow(
                option = option,
                checked = option.checked == true,
                multiple = false,
                onClick = JudgeQuestionSelectOption(examViewModel, judgeQues, option)
            )
        }
    }
}

/**
 * 填空题
 */
@Composable
fun CompletionQuestion(completeQues: QuestionItems) {
    val examViewModel: ExamViewModel = hiltViewModel()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(completeQues)
        OutlinedTextField(
            value = completeQues.userAnswer ?: "",
            onValueChange = CompletionQuestionAnswerCallback(examViewModel, completeQues),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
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
        OutlinedTextField(
            value = openQues.userAnswer ?: "",
            onValueChange = OpenQuestionAnswerCallback(examViewModel, openQues),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            minLines = 4
        )
        OpenQuestionWordCount(openQues, this)()
    }
}
