/*
 * Click handler that pops the given controller's back stack when invoked.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
