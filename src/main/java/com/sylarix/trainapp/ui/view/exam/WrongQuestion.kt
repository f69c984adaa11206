/*
 * Wraps a read-only question analysis in a rounded card for the wrong-question list and adds a
 * right-aligned text action under it. Each typed wrapper pairs the matching analysis composable
 * with a click handler that its own ItemClick factory builds from onItemClick. The card itself
 * therefore never sees the question or its type.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.QuestionItems

/**
 * 错题本中的一道题：题目解析，下方“已掌握”点击交给 onItemClick
 */
@Composable
internal fun WrongQuestionCard(onClick: () -> Unit, analysis: @Composable () -> Unit) {
    // The first padding comes before the background, so it spaces the cards apart. The inner
    // padding comes after it and insets the content inside the colored area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
            .padding(horizontal = 13.dp, vertical = 12.dp)
    ) {
        // The analysis slot draws first. Its options are disabled and its text field read-only, so
        // the text below carries the card's click handler.
        analysis()
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Because clickable precedes padding, the 8dp gap above the text is part of the tap
            // area.
            Text(
                text = stringResource(R.string.wrong_removed),
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(top = 8.dp),
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * 单选错题
 */
@Composable
fun SingleWrong(item: QuestionItems, onItemClick: () -> Unit) =
    WrongQuestionCard(SingleWrongItemClick(onItemClick)) { SingleAnalysis(item) }

/**
 * 多选错题
 */
@Composable
fun MultipleWrong(item: QuestionItems, onItemClick: () -> Unit) =
    WrongQuestionCard(MultipleWrongItemClick(onItemClick)) { MultipleAnalysis(item) }

/**
 * 判断错题
 */
@Composable
fun JudgeWrong(item: QuestionItems, onItemClick: () -> Unit) =
    WrongQuestionCard(JudgeWrongItemClick(onItemClick)) { JudgeAnalysis(item) }

/**
 * 填空错题
 */
@Composable
fun CompletionWrong(item: QuestionItems, onItemClick: () -> Unit) =
    WrongQuestionCard(CompletionWrongItemClick(onItemClick)) { CompletionAnalysis(item) }

/**
 * 开放错题
 */
@Composable
fun OpenWrong(item: QuestionItems, onItemClick: () -> Unit) =
    WrongQuestionCard(OpenWrongItemClick(onItemClick)) { OpenAnalysis(item) }
