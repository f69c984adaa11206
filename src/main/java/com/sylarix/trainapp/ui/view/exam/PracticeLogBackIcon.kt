/*
 * Draws a left-arrow icon whose click runs PracticeLogBackClick, which pops the navigation back
 * stack.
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
internal fun PracticeLogBackIcon(
    navController: NavHostController
) {
    // The contentDescription gives accessibility services a spoken label, because the arrow shows
    // no text.
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.clickable(onClick = PracticeLogBackClick(navController))
    )
}
