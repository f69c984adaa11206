/*
 * Click handler that navigates the held controller to the "mobile-my-feedback" route, adding it to
 * the back stack.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.navigation.NavHostController

internal class AppSettingsNavigateFeedback(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("mobile-my-feedback")
    }
}
