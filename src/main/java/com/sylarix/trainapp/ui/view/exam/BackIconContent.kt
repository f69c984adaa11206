/*
 * Draws a left-arrow icon that, when tapped, pops the navigation back stack through a
 * PopBackStackLambda bound to the given controller.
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
internal fun BackIconContent(
    navController: NavHostController
) {
    Icon(Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable(
            onClick = PopBackStackLambda(navController)))
}
