/*
 * Draws a left-arrow icon that pops the navigation back stack when tapped. Its accessibility
 * description is read from backBtn on every composition, so changing that state relabels the icon.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
private fun AppSettingsBackIcon(
    navController: NavHostController,
    backBtn: MutableState<String>,
) {
    Icon(
        Icons.Filled.KeyboardArrowLeft,
        contentDescription = backBtn.value,
        modifier = Modifier.clickable(onClick = AppSettingsPopBack(navController))
    )
}
