package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Test screen for live and playback: the top bar pops the back stack, and the list below holds the
 * inputs and actions.
 */
@Composable
fun LiveHost(navController: NavHostController) {
    // Both view models come from Hilt and are scoped to this navigation destination, so they
    // survive recomposition.
    val torlevoViewModel: TorlevoViewModel = hiltViewModel()

    // Channel id and password start as placeholder text; the user edits them in the list items
    // before use.
    val channelId = remember { mutableStateOf("YOUR_CHANNEL_ID") }
    val password = remember { mutableStateOf("YOUR_CHANNEL_PASSWORD") }
    // Starts empty, so the player or page actions see an empty URL until one is typed.
    val testUrl = remember { mutableStateOf("") }
    val context = LocalContext.current
    val courseDetailViewModel: CourseDetailViewModel = hiltViewModel()

    Scaffold(
        topBar = {
            TopBarCenter(
                { Text(text = "直播测试") },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable { navController.popBackStack() }
                    )
                }
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // All state holders are passed down so the list items read and write the same
                // values this screen remembers.
                liveHostItems(testUrl, channelId, password, courseDetailViewModel, torlevoViewModel, context)
            }
        }
    )


}
