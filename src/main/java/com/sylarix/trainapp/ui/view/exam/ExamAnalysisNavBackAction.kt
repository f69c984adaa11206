/*
 * Pops the controller's back stack when invoked, ignoring whether the pop succeeded.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.navigation.NavHostController

internal class ExamAnalysisNavBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
