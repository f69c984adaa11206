/*
 * Click handler that navigates the held controller to the "change-pwd" route, pushing it onto the
 * back stack.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.navigation.NavHostController

internal class AppSettingsNavigateChangePwd(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("change-pwd")
    }
}
