/*
 * Click handler that pops the top destination off the given navigation controller's back stack.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController

internal class PopBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
