/*
 * Draws a left-arrow back icon that pops the navigation back stack through BackClickAction when
 * clicked.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
internal fun BackIconContent(navController: NavHostController) {
    // The content description gives screen readers a label, since the icon shows no text.
    Icon(
        Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable(onClick = BackClickAction(navController))
    )
}
