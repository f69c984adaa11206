package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOnlineCourseDetailKt {
  /**
   * An empty composable: it emits no UI when invoked.
   */
  internal val lambda_1: @Composable () -> Unit = {
  }
}
