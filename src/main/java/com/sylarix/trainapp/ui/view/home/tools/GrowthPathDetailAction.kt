/*
 * Builds a route from one program-type entry and navigates there when invoked. As a () -> Unit, it
 * can be passed directly as a click handler.
 */
package com.sylarix.trainapp.ui.view.home.tools

import android.net.Uri
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.LtCourseProgramType

// Opens the detail screen for one growth path entry
internal class GrowthPathDetailAction(
    private val navController: NavHostController,
    private val growthPathItem: LtCourseProgramType
):()->Unit{
    override fun invoke() {
        // Name and remark are percent-encoded so that a slash inside them cannot split the path
        // segments.
        val url:String = StringBuilder("growth-path-detail/")
            .append("${growthPathItem.typeCode}/")
            .append("${Uri.encode(growthPathItem.typeName)}/")
            .append("${growthPathItem.growthOrder ?: "Y"}/")
            .append(Uri.encode(growthPathItem.remark ?: "   "))
            .toString()
        navController.navigate(url)
    }
}
