/*
 * Builds the voting screen: three tabs, each pairing a label with a type code, sit above a
 * PagedList driven by a VotViewModel. The selected tab starts from the view model's current type.
 * On a tap, the tab index changes locally and the tab's code is sent to the view model through
 * updateLiveType. The tab row, its indicator and the label colours all follow the one selectTab
 * state.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.VotViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * One voting tab: its label and the type code the list is filtered by.
 */
data class VotingType(val name: String, val votType: String)

/**
 * Stacks a title bar with a back icon, a primaryContainer band holding the tab row, and then the
 * paged list, from top to bottom.
 */
@Composable
fun Voting(navController: NavHostController) {
    /**
     * Rebuilt on each recomposition, so labels follow the current string resources. List position
     * is the tab index: all is 0, hot is 1 and new is 2.
     */
    val tabs = listOf<VotingType>(
        VotingType(name = stringResource(R.string.vote_allVote), votType = "00"),
        VotingType(name = stringResource(R.string.vote_hotVote), votType = "01"),
        VotingType(name = stringResource(R.string.vote_newVote), votType = "02"),
    )
    val liveViewModel: VotViewModel = hiltViewModel()
    /**
     * Computed only on the first composition: a current type of "02" gives index 2. indexOfFirst
     * yields -1 when no code matches, so the view model's type needs to be one of the three codes
     * here.
     */
    var selectTab by remember {
        mutableStateOf(
            tabs.indexOfFirst { it.votType == liveViewModel.liveCurrentLiveType.value },
        )
    }
    var currentLiveType by remember {
        mutableStateOf(tabs[selectTab].votType)
    }
    Scaffold(
        topBar = {
            TopBarCenter(title = {
                Text(
                    text = stringResource(R.string.vote_vote),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }, navigationIcon = {
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = "Back", modifier = Modifier.clickable {
                    navController.popBackStack()
                })
            })
        }
    ) {
        // it is the Scaffold's inner padding, which keeps the tabs below the top bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The primaryContainer background spans the full width behind the 375dp tab row,
                // so the band reaches the screen edges even when the row is narrower.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // edgePadding 0 starts the first tab at the row's edge, and the empty divider
                    // removes the line under the row. The indicator draws TrainIndicator at the
                    // selected tab's position through tabIndicatorOffsetWithWidth.
                    ScrollableTabRow(
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .width(375.dp)
                            .height(30.dp),
                        selectedTabIndex = selectTab,
                        containerColor = MaterialTheme.colorScheme.primaryContainer,//模块的背景颜色
                        edgePadding = 0.dp,
                        indicator = { tabPositions -> //线条
                            TrainIndicator(
                                Modifier.tabIndicatorOffsetWithWidth(
                                    tabPositions[selectTab],
                                )
                            )
                        },
                        divider = {},
                    ) {

                        // A tap stores the index, which recomposes the row so the indicator and
                        // label colours move. It also passes the tab's code to the view model
                        // through updateLiveType.
                        tabs.forEachIndexed { index, tabData ->
                            Tab(selected = selectTab == index, onClick = {
                                selectTab = index
                                currentLiveType = tabData.votType
                                currentLiveType
                                liveViewModel.updateLiveType(tabData.votType)
                            }) {
                                // The selected label is drawn in primary and all others in
                                // onSurfaceVariant.
                                Text(
                                    tabData.name,
                                    color = if (selectTab != index) {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    } else {
                                        MaterialTheme.colorScheme.primary
                                    },
                                )
                                // Adds 13dp under each label inside its tab.
                                Spacer(modifier = Modifier.height(13.dp))
                            }
                        }
                    }
                }
                // Receives the same VotViewModel that updateLiveType is called on, so the list and
                // the tabs work on one instance.
                PagedList(viewModel = liveViewModel) { _, _, _ -> }
            }
        }
    }
}
