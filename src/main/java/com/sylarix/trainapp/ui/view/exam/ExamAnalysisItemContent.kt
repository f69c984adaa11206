package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.service.QuestionItems

@Composable
@JvmName("ExamAnalysisItemContent")
fun LazyItemScope.ExamAnalysisItemContent(
    items: List<QuestionItems>,
    index: Int
) {
    // Index comes from the lazy list, so it must be within items' bounds.
    val items1 = items[index]

    // 16dp gap separates consecutive analysis entries.
    Spacer(modifier = Modifier.height(16.dp))
    JudgeAnalysis(items1)
}
