/*
 * Zero-argument callback that navigates to the group detail route, built from the captured group's
 * group code and program code.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.UserGroupInfo

internal class NavigateToGroupDetail(
    private val navController: NavHostController,
    private val groupItem: UserGroupInfo
) : Function0<Unit> {

    override fun invoke() {
        val groupCode = groupItem.groupCode
        val programCode = groupItem.programCode
        // Both codes become path segments, e.g. group code A1 and program code P2 give
        // group-detail/A1/P2.
        navController.navigate("group-detail/$groupCode/$programCode")
    }
}
