/*
 * Click handler that pops the current destination off the navigation back stack.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.navigation.NavHostController

internal class BackClickAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
