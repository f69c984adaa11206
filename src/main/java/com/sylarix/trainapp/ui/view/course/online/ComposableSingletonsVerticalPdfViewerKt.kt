package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sylarix.trainapp.R

internal object ComposableSingletonsVerticalPdfViewerKt {
  /**
   * This label is a fixed literal, so it does not change with the device language, unlike the
   * retry label below.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = "Import Document")
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.course_pdfRetry))
  }
}
