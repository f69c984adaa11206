/*
 * Train click handler that navigates to train-detail/{programCode}, doing nothing while
 * isFirstLoading, a value fixed when the action is built.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.TrainClass

internal class TrainClassClickAction(
    private val isFirstLoading: Boolean,
    private val navController: NavHostController,
    private val trainClass: TrainClass
) : () -> Unit {
    override fun invoke() {
        if (!isFirstLoading) {
            navController.navigate("train-detail/${trainClass.programCode}")
        }
    }
}
