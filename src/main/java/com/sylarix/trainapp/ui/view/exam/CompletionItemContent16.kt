package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.service.QuestionItems

/**
 * 填空题解析
 */
class CompletionItemContent16(private val items: List<QuestionItems>): @Composable LazyItemScope.(Int) -> Unit {
  /**
   * Receives the lazy item scope and a position, and renders the completion analysis for the
   * question at that position.
   */
  @Composable
  override fun invoke(p1: LazyItemScope, p2: Int) {
    // Position must lie within items, else this throws IndexOutOfBoundsException.
    val item = items[p2]
    Spacer(modifier = Modifier.height(16.dp))
    CompletionAnalysis(item)
  }

}
