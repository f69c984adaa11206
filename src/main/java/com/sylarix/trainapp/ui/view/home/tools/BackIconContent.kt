/*
 * Renders a tappable left-arrow icon; tapping it pops the navigation back stack through
 * PopBackAction.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
internal fun BackIconContent(navController: NavHostController) {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = androidx.compose.ui.Modifier.clickable(onClick = PopBackAction(navController))
    )
}
