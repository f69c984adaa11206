/*
 * Click handler for the sign-in button; it only navigates to the QR scanning route.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.navigation.NavHostController

internal class TrainClassDetailScanQrAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override fun invoke() {
    navController.navigate("scan-qr-code")
  }
}
