/*
 * A function object that pops the controller's back stack and discards the Boolean result of
 * popBackStack.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.navigation.NavHostController

internal class PopBackStackLambda(
    private val navController: NavHostController
) : (() -> Unit) {
    override fun invoke() {
        navController.popBackStack()
    }
}
