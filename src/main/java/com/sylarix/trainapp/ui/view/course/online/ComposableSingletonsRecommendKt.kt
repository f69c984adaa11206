package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

internal object ComposableSingletonsRecommendKt {
  /**
   * Header for the recommended list. The padding is asymmetric (14 dp top, 8 dp bottom), which
   * keeps the title closer to the items below it than to the content above.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.recommended_courses), modifier =
        Modifier.padding(start = 15.dp, top = 14.dp, bottom = 8.dp), fontSize = 16.sp, fontWeight =
        FontWeight.Bold)
  }
}
