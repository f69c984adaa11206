package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * Clickable left-arrow icon for top bars that navigates back through PopBackStackAction. The
 * "Back" description is what screen readers announce.
 */
internal class BackIconContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = "Back",
            modifier = Modifier.clickable(onClick = PopBackStackAction(navController))
        )
    }
}
