package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.sylarix.trainapp.R

/**
 * composableLambdaInstance returns a generic lambda type, so each cast to the exact FunctionN
 * shape is unchecked and is only correct while the arity matches the referenced INSTANCE.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ExamKt` {
  /**
   * The key must stay unique within this object, because the Compose runtime uses it to identify
   * this lambda's group in the composition.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1728331851,
      tracked = false, 
      `ComposableSingletons$ExamKt$1`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * Values are built once, when this object is initialized, so every call site shares the same
   * lambda instance and skips reallocation on recomposition.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = { 
    Text(
      text = stringResource(R.string.exam_nextQuestion),
      style = MaterialTheme.typography.titleMedium,
    )
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = { 
    Text(
      text = stringResource(R.string.exam_submitPaper),
      style = MaterialTheme.typography.titleMedium,
    )
  }

  internal val lambda_4: @Composable RowScope.() -> Unit = { 
    Text(
      text = stringResource(R.string.exam_previousQuestion),
      style = MaterialTheme.typography.titleMedium,
    )
  }

  internal val lambda_5: @Composable RowScope.() -> Unit = { 
    Text(
      text = stringResource(R.string.exam_nextQuestion),
      style = MaterialTheme.typography.titleMedium,
    )
  }

  /**
   * These take the RowScope receiver as the first argument, followed by the Composer and the
   * changed-flags Int.
   */
  internal val lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      key = 438992181,
      tracked = false, 
      `ComposableSingletons$ExamKt$10`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      key = 1024128606,
      tracked = false, 
      `ComposableSingletons$ExamKt$11`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      key = -1177625232,
      tracked = false, 
      `ComposableSingletons$ExamKt$12`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * This receives the current tab positions, so its body runs per tab layout rather than once.
   */
  internal val lambda_9: Function3<List<TabPosition>, Composer, Int, Unit> = composableLambdaInstance(
      key = 1631231828,
      tracked = false, 
      `ComposableSingletons$ExamKt$13`.INSTANCE
  ) as Function3<List<TabPosition>, Composer, Int, Unit>

  internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1663578677,
      tracked = false, 
      `ComposableSingletons$ExamKt$2`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -980464951,
      tracked = false, 
      `ComposableSingletons$ExamKt$3`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * The first parameter is typed Any, so the cast gives no check on what the caller passes.
   */
  internal val lambda_12: Function3<Any, Composer, Int, Unit> =
      composableLambdaInstance(
      key = -1732530977,
      tracked = false, 
      `ComposableSingletons$ExamKt$4`.INSTANCE
  ) as Function3<Any, Composer, Int, Unit>

  internal val lambda_13: Function3<Any, Composer, Int, Unit> =
      composableLambdaInstance(
      key = -257813418,
      tracked = false, 
      `ComposableSingletons$ExamKt$5`.INSTANCE
  ) as Function3<Any, Composer, Int, Unit>
}
