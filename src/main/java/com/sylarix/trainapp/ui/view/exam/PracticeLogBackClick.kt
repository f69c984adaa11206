/*
 * Pops the top navigation back-stack entry when invoked as a click handler.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.navigation.NavHostController

internal class PracticeLogBackClick(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
