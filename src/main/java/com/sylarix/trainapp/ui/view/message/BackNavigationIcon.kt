package com.sylarix.trainapp.ui.view.message

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * Back icon that pops the navigation back stack when clicked.
 *
 * Each call builds a fresh clickable icon; the click pops one back stack entry, and
 * popBackStack returns false and does nothing when nothing can be popped.
 */
@Composable
fun BackNavigationIcon(navController: NavHostController) {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable { navController.popBackStack() }
    )
}
