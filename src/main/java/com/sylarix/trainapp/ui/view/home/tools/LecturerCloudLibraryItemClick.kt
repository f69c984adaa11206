/*
 * Invoking it with a lecturer navigates to a detail route built by appending that lecturer's
 * teacherCode to the route prefix.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.LecturerInfo

class LecturerCloudLibraryItemClick(private val navController: NavHostController) {
    operator fun invoke(lecturer: LecturerInfo) {
        // 处理讲师被点击事件，例如跳转到讲师详情页
        navController.navigate("mobile-lecturer-detail/" + lecturer.teacherCode)
    }
}
