/*
 * Shows a task detail screen built from two Hilt view models. On first composition it starts the
 * loads for class detail, the collected-state judge call, schedule stages and stage tasks. It then
 * lays out a top bar with a back arrow, a bottom bar and a lazy list whose single item is a
 * progress bar with its title.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun TaskDetail(
    navController: NavHostController
){
    // hiltViewModel() scopes each model to the current ViewModelStoreOwner, so both survive
    // recomposition and configuration changes.
    val viewModel: TrainListDetailViewModel = hiltViewModel()
    val collectedViewModel: DetailCollectedViewModel = hiltViewModel()
    val data = viewModel.taskData.value
    // Keyed on Unit, this block runs once when the screen enters composition, not on each
    // recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.fetchClassDetail("programCode")
        collectedViewModel.judge("collect", "programCode", "train")
        viewModel.getScheduleStage("programCode")
        viewModel.getStageTask("programCode")
    }
    Scaffold(
        topBar = {
            TopBarCenter(
                { Text(text = "任务详情") },
                {
                    // Tapping the arrow pops this screen off the navigation back stack.
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        "Back",
                        modifier = Modifier.clickable { navController.popBackStack() }
                    )
                }
            )
        },
        bottomBar = { bottomBar() },
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(all = 10.dp)
                    .fillMaxSize()
            ) {
                // The only item shows the bar with a fixed "20%" value, followed by its title.
                item {
                    ProgressBar("20%")
                    titleProgressBar()
                }
            }
        }
    )
}
