package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Screen with two tabs over a program's groups and students; selectedTab starts at 1 and the two
 * tab actions set it to 1 or 2. Each list is empty until its request returns, so rank and
 * peopleRank stay empty until then.
 */
@Composable
fun ClassCulture(navController: NavHostController, programCode: String) {
    val model1 = hiltViewModel<TrainListDetailViewModel>()
    val selectedTab = remember {
        mutableStateOf(1)
    }
    val userGroup = model1.userGroupData.value
    val allGroup = model1.allGroupData.value
    val allStudent = model1.allStudentData.value
    val expanded = remember { mutableStateOf(false) }
    // rank
    val rank = allStudent
        .sortedWith(compareByDescending { it.personalScore?.toIntOrNull() ?: 0 })
    // peopleRank
    val peopleRank = allStudent.sortedByDescending { AllStudentInfo -> AllStudentInfo.personalScore?.toIntOrNull() ?:0 }
    // score rank as default
    var selectedOption = remember{ mutableStateOf(App.context.getString(R.string.group_detail_score_rank)) }
    // Seeded with the first-composition rank, which is usually still empty; remember keeps that
    // value, so it does not follow later recomputations of rank (the list then shows rank).
    var rankStatus  =remember{ mutableStateOf(rank)}
    // Runs once when the screen enters composition and requests all three lists for programCode.
    LaunchedEffect(Unit) {
        model1.getUserGroup(programCode)
        model1.getAllGroup(programCode)
        model1.getAllStudent(programCode)
    }
    // Also starts on first composition, so the three requests go out twice at start; later they
    // run again each time rankStatus.value is replaced.
    LaunchedEffect(rankStatus.value){
        model1.getUserGroup(programCode)
        model1.getAllGroup(programCode)
        model1.getAllStudent(programCode)
    }
    Scaffold(
        topBar = {
            TopBarCenter(
                title = ComposableSingletonsClassCultureKt1,
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Returns to the previous destination; the requests started above are
                            // not cancelled here.
                            navController.popBackStack()
                        }
                    )
                }
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            content = ClassCultureList(
                allGroup = allGroup,
                rank = rank,
                selectedTab = selectedTab,
                rankStatus = rankStatus,
                userGroup = userGroup,
                navController = navController,
                allStudent = allStudent,
                expanded = expanded,
                selectedOption = selectedOption,
                peopleRank = peopleRank
            )
        )
    }
}
