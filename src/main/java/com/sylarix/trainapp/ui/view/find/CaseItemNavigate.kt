/*
 * Click handler that navigates to the case detail route, with the item's id as the last path
 * segment.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.Content

internal class CaseItemNavigate(
    private val navController: NavHostController,
    private val caseItem: Content,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("mobile-find-case-detail/${caseItem.id}")
    }
}
