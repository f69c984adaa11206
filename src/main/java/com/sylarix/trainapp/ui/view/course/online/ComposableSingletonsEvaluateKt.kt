package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.sylarix.trainapp.service.CourseEvaluate

internal object ComposableSingletonsEvaluateKt {
  /**
   * Draws nothing for the given CourseEvaluate, so any caller using this slot renders an empty
   * box.
   */
  internal val lambda_1: @Composable BoxScope.(CourseEvaluate) -> Unit = {
  }
}
