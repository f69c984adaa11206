/*
 * Draws a left-arrow icon that, when clicked, pops the top entry off the given navigation back
 * stack.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
fun BackNavIcon(navController: NavHostController) {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable {
            // popBackStack returns false when nothing can be popped, and that result is ignored
            // here.
            navController.popBackStack()
        }
    )
}
