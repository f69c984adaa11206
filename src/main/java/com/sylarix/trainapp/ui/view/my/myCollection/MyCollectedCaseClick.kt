/*
 * Calling this object opens the detail route for the one case it was built with, keyed by the
 * case's id.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.Content

class MyCollectedCaseClick(
    private val navController: NavHostController,
    private val caseItem: Content
) {
    operator fun invoke() {
        navController.navigate("mobile-find-case-detail/${caseItem.id}")
    }
}
