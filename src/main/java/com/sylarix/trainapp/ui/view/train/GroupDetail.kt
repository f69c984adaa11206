/*
 * Shows one training group's detail screen: it asks the view model for the group's students and
 * the program's groups once, then builds the screen from the view model's current values on each
 * composition. One lazy column holds the matching group's code, the student count, a dropdown with
 * a score-rank option and a list of student scores sorted from highest to lowest. The list is read
 * from a remembered snapshot that only the dropdown item refreshes, with a freshly sorted copy
 * used while that snapshot is null.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.UserGroupInfo
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun GroupDetail(
    navController: NavHostController,
    programCode: String,
    groupCode: String
) {
    // Obtained through Hilt, which by default scopes it to the current back-stack entry, so the
    // same instance survives recomposition.
    val trainDetailModel: TrainListDetailViewModel = hiltViewModel()
    val groupStudentData: List<AllStudentInfo>? = trainDetailModel.groupStudentData.value
    val allGroupData: List<UserGroupInfo> = trainDetailModel.allGroupData.value
    // Yields zero or one group; it stays empty until the group data arrives or when no code
    // matches, and then no group button is drawn.
    val groupItem = allGroupData
        .filter { it.groupCode == groupCode }
        .take(1)
    var expanded by remember { mutableStateOf(false) }
    // Label on the dropdown; it starts as, and can only be set to, the score-rank string.
    var selectedDetaildOption by remember { mutableStateOf(App.context.getString(R.string.group_detail_score_rank)) }
    // Highest score first; missing or non-numeric scores count as 0
    val rankStatusList = groupStudentData?.sortedByDescending { it.personalScore?.toIntOrNull() ?: 0 }
    // Same ordering as rankStatusList, e.g. scores "90", null, "abc", "75" give 90, 75, then null
    // and "abc" as 0 in their original order, because the sort is stable.
    val hourlyStatusList = groupStudentData?.sortedByDescending { it.personalScore?.toIntOrNull() ?: 0 }
    // remember keeps the value from the first composition, so data loaded later reaches rankStatus
    // only when the menu item is clicked.
    var rankStatus by remember { mutableStateOf(rankStatusList) }

    // Keyed on Unit, so both requests run once when GroupDetail enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        trainDetailModel.getGroupStudent(programCode, groupCode)
        trainDetailModel.getAllGroup(programCode)
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                {
                    groupDetailTitle()
                },
                {   Icon(Icons.Filled.KeyboardArrowLeft,
                    contentDescription = "Back",
                    modifier = Modifier.clickable { navController.popBackStack() }) })
        },
    ) { padding ->
        LazyColumn (
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)){
            item {
                Column {
                    groupItem.forEach { group ->
                        TextButton(onClick = {}) {
                            // A null group code shows as empty text.
                            Text(text = group.groupCode ?: "")
                        }
                    }
                    // Shows 0 while the student data is still null.
                    Text(text = (groupStudentData?.size ?: 0).toString())
                    Box {
                        Text(
                            text = selectedDetaildOption,
                            modifier = Modifier.clickable { expanded = !expanded }
                        )
                        // The label toggles the menu, while this icon only opens it; closing
                        // happens on dismiss or selection.
                        IconButton(onClick = { expanded = true }) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // Choosing it copies the current rankStatusList into rankStatus, which
                            // is how newly loaded students reach the remembered list.
                            DropdownMenuItem(
                                text = { Text(App.context.getString(R.string.group_detail_score_rank)) },
                                onClick = {
                                    selectedDetaildOption = App.context.getString(R.string.group_detail_score_rank)
                                    rankStatus = rankStatusList
                                    expanded = false
                                }
                            )
                        }
                    }
                }
            }
            // Falls back to the list sorted in this composition while rankStatus is null, and
            // shows nothing when both are null.
            items(rankStatus ?: hourlyStatusList ?: emptyList()) { student ->
                Text(text = student.personalScore ?: "")
            }
        }
    }
}
