/*
 * Draws a left-arrow icon that pops the navigation back stack when tapped.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
fun MyCommentBackIcon(navController: NavHostController) {
    // Only the icon's own bounds react to taps; no padding or size is added.
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable { navController.popBackStack() }
    )
}
