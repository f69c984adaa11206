package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Manual screen with a centered title bar and back arrow; the body area is left empty.
 */
@Composable
fun OperatingManual(
    navController: NavHostController
) {
    Scaffold(
        topBar = {
            TopBarCenter(
                title = { Text(text = "操作手册") },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Returns to the previous screen on the navigation back stack.
                            navController.popBackStack()
                        }
                    )
                },
            )
        },
        content = {

        },
    )
}
