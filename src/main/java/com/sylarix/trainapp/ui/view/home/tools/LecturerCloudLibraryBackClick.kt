/*
 * Invoking it pops the held controller's top back-stack entry.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController

class LecturerCloudLibraryBackClick(private val navController: NavHostController) {
    operator fun invoke() {
        navController.popBackStack()
    }
}
