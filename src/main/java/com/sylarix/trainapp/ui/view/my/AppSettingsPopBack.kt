/*
 * Click handler that pops the held controller's back stack, ignoring whether anything was popped.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.navigation.NavHostController

internal class AppSettingsPopBack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
