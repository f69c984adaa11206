/*
 * Click handler for the class-detail evaluate buttons that navigates to the class evaluation route
 * for the detail's programCode, but only while the shared flag is still true.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.TrainClassDetail
import kotlin.jvm.internal.Ref

internal class TrainClassDetailEvaluateAction(
  private val isComment: Ref.BooleanRef,
  private val navController: NavHostController,
  private val trainClassDetail: TrainClassDetail?,
) : Function0<Unit> {
  override fun invoke() {
    if (isComment.element) { navController.navigate("class-evaluation/${trainClassDetail?.programCode}") }
  }
}
