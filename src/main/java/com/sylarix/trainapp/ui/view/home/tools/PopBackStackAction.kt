/*
 * Wraps a navigation back-pop as a no-argument callback that drops the top destination when
 * invoked.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
