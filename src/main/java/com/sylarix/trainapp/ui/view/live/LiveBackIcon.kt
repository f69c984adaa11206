/*
 * Shows a left-arrow icon described as "Back"; tapping it pops the navigation back stack through
 * PopBackStackAction.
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
private fun LiveBackIcon(navController: NavHostController) {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable(
            enabled = true,
            onClick = PopBackStackAction(navController),
            onClickLabel = null,
            role = null
        )
    )
}
