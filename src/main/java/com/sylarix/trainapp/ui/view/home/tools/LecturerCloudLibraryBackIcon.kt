package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

// 返回图标
/**
 * Tapping the icon pops the back stack, just as LecturerCloudLibraryBackClick does, so both back
 * paths behave the same.
 */
@Composable
fun LecturerCloudLibraryBackIcon(navController: NavHostController) {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable { navController.popBackStack() }
    )
}
