package com.sylarix.trainapp.ui.view.live

import androidx.navigation.NavHostController

/**
 * Click handler for the back icon; pops the navigation back stack once.
 */
private class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
