/*
 * Draws a left-arrow icon labelled "Back" that runs PopBackStackAction(navController) when
 * clicked.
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
fun SpecialBackIcon(navController: NavHostController) {
    // A new PopBackStackAction is built on each recomposition and passed straight in as the click
    // lambda, because it implements () -> Unit.
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable(onClick = PopBackStackAction(navController))
    )
}
