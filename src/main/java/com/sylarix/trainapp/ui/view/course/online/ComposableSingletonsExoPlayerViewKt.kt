package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * Both labels use 14 sp text and localized strings, so button captions follow the device language.
 */
internal object ComposableSingletonsExoPlayerViewKt {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
  }

  /**
   * Keep this paired with lambda_1 so the confirm and cancel captions stay the same size.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
  }
}
