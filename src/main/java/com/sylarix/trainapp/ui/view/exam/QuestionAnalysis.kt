/*
 * Renders read-only answer analyses. Single, multiple and judge questions go through
 * ChoiceAnalysis, and completion and open questions go through TextAnalysis. Both draw the title,
 * then the user's answer, then AnalysisFooter, whose parts each depend on a field or permission
 * flag of the question.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.QuestionItems

/**
 * 选择题解析：只读选项，用户所选为 checked 或 userAnswer（选项 id 以“,”拼接）中的选项
 */
@Composable
internal fun ChoiceAnalysis(question: QuestionItems, multiple: Boolean) {
    // A null userAnswer yields an empty list, so only option.checked can mark an option. For
    // example, "12,15" splits into ["12","15"], and each entry is compared with an option id
    // converted to a string.
    val userAnswerIds = question.userAnswer?.split(",").orEmpty()
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(question)
        // A null options list draws no rows. Every row gets enabled = false and a checked state
        // taken from either source.
        question.options?.forEach { option ->
            QuestionOptionRow(
                option = option,
                checked = option.checked == true || option.id.toString() in userAnswerIds,
                multiple = multiple,
                enabled = false
            )
        }
        AnalysisFooter(question)
    }
}

/**
 * 文字题解析：只读显示用户答案
 */
@Composable
internal fun TextAnalysis(question: QuestionItems) {
    Column(modifier = Modifier.fillMaxWidth()) {
        QuestionTitle(question)
        // readOnly stops editing, but OutlinedTextField still requires an onValueChange, so the
        // shared callback is passed. A null userAnswer shows an empty field.
        OutlinedTextField(
            value = question.userAnswer ?: "",
            onValueChange = QuestionAnalysisCompletionCallback,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            readOnly = true,
            label = { Text(stringResource(R.string.exam_yourAnswer)) }
        )
        AnalysisFooter(question)
    }
}

/**
 * 对错、正确答案（answerAuth 为 Y 时）与解析（analysisAuth 为 Y 时）
 */
@Composable
internal fun AnalysisFooter(question: QuestionItems) {
    // Only "N" shows the wrong-question text in the error color. Any other non-null value counts
    // as correct, and null shows nothing.
    question.rightOrWrong?.let {
        Text(
            text = stringResource(if (it == "N") R.string.exam_wrongQuestion else R.string.exam_correctQuestion),
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 13.sp,
            color = if (it == "N") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
        )
    }
    // Each comma-separated part of standardAnswer that matches an option id is replaced by that
    // option's answerCode, and other parts are kept as they are. For example, "3,5" with option 3
    // coded A and no option 5 gives "A,5". A null standardAnswer falls back to openQuestionKey.
    if (question.answerAuth == "Y") {
        // 标准答案为选项 id 时显示为选项编号
        val standardAnswer = question.standardAnswer?.split(",")?.joinToString(",") { answer ->
            question.options?.firstOrNull { it.id.toString() == answer }?.answerCode ?: answer
        } ?: question.openQuestionKey
        ExamResultField(stringResource(R.string.exam_correctAnswer), standardAnswer)
    }
    // The explanation needs both the permission flag and non-empty text, and it is prefixed with
    // the localized label and a colon.
    if (question.analysisAuth == "Y" && !question.questionAnalysis.isNullOrEmpty()) {
        Text(
            text = "${stringResource(R.string.exam_analysis)}: ${question.questionAnalysis}",
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * 单选题解析
 */
@Composable
fun SingleAnalysis(question: QuestionItems) = ChoiceAnalysis(question, multiple = false)

/**
 * 多选题解析
 */
@Composable
fun MultipleAnalysis(question: QuestionItems) = ChoiceAnalysis(question, multiple = true)

/**
 * 判断题解析
 */
@Composable
fun JudgeAnalysis(question: QuestionItems) = ChoiceAnalysis(question, multiple = false)

/**
 * 填空题解析
 */
@Composable
fun CompletionAnalysis(question: QuestionItems) = TextAnalysis(question)

/**
 * 开放题解析
 */
@Composable
fun OpenAnalysis(question: QuestionItems) = TextAnalysis(question)
