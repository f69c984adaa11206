package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

object `ComposableSingletons$ExamResultKt` {
  /**
   * Both labels use the same 14.sp size, so paired buttons render with matching text.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = { 
    Text(text = stringResource(R.string.exam_retake), fontSize = 14.sp)
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = { 
    Text(text = stringResource(R.string.exam_checkAnalysis), fontSize = 14.sp)
  }
}
