/*
 * Draws a left-arrow back icon for the exam result page. Tapping it runs ExamResultBackClick with
 * the same controller, so the icon takes the page's usual back path.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
fun ExamResultBackIcon(navController: NavHostController) {
    // The contentDescription lets accessibility services announce the icon as Back.
    Icon(
        Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable(
            onClick = ExamResultBackClick(navController)
        )
    )
}
