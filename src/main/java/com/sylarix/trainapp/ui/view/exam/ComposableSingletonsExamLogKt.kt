package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

object `ComposableSingletons$ExamLogKt` {
  /**
   * Ellipsis with maxLines = 1 keeps a long title from wrapping and growing the bar's height.
   */
  internal val lambda_1: @Composable () -> Unit = { 
    Text(
      text = stringResource(R.string.exam_center),
      color = MaterialTheme.colorScheme.onPrimaryContainer,
      fontSize = 18.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }

  /**
   * A RowScope receiver lets this content sit inside a row-based container such as a button.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = { 
    Text(
      text = stringResource(R.string.exam_beginExam),
      fontSize = 14.sp,
    )
  }
}
