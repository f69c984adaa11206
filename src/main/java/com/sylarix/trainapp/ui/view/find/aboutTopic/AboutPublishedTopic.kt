/*
 * Shows a screen of three switchable lists about the user's own posts: things published, replies
 * received and comments written. Each tab carries a code such as "02". The view model's stored
 * code chooses the starting tab. After that, two local states track the selection: the index
 * drives the tab pill styling and the code picks the content composable below the row. Each tab
 * click updates both states and calls model.updateTab, so the view model's stored tab matches what
 * is on screen.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.find.TabData

@Composable
fun AboutPublishedTopic(navController: NavHostController){
    // hiltViewModel with no arguments gives the view model of the current navigation destination,
    // so its stored tab outlives recomposition of this screen.
    val model = hiltViewModel<AboutPublishedTopicViewModel>()

    val tabs = listOf(
        TabData("我发布的", "01"),
        TabData("回复我的", "02"),
        TabData("我评论的", "03")
    )

    // Index of the tab matching the view model's current tab, or -1 if none matches
    fun findTab():Int {
        // This is a linear scan over three entries. For example, if findCurrentTab holds "02", it
        // returns 1.
        for ((i,item) in tabs.withIndex()){
            if (item.tab == model.findCurrentTab.value){
                return i
            }
        }
        return -1
    }

    // remember has no keys, so findTab runs only when this screen first enters composition. Later
    // changes to model.findCurrentTab made elsewhere do not move the selection.
    val selectTab = remember{mutableIntStateOf(
        findTab()
    )}

    // The start code is read through selectTab's index, so the view model's code must be one of
    // "01", "02" or "03". findTab's -1 is not a valid index into tabs.
    val currentTab = remember{mutableStateOf(
        tabs[selectTab.intValue].tab
    )}

    Scaffold(
        topBar = {
            TopBarCenter(
                title = { Text("与我发表的话题有关") },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // popBackStack leaves this destination; the previous destination on
                            // the stack is shown.
                            navController.popBackStack()
                        }
                    )
                }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(it),
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This adds 15dp of space above the tab row.
                Spacer(modifier = Modifier.padding(top = 15.dp))
                // The default indicator and divider are replaced with empty lambdas, so the
                // selected tab is shown only by the Box background and text colour below. The
                // 100dp corner clip rounds the whole row into a pill.
                TabRow(
                    selectedTabIndex = selectTab.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(100.dp)),
                    contentColor = MaterialTheme.colorScheme.background,
                    indicator = {},
                    divider = {}
                ) {
                    // All three state writes must happen together: selectTab styles the pills,
                    // currentTab picks the content, and updateTab keeps the view model's choice
                    // for the next time the screen starts.
                    tabs.forEachIndexed { index, data ->
                        Tab(
                            selected = selectTab.intValue == index,
                            onClick = {
                                selectTab.intValue = index
                                currentTab.value = data.tab
                                model.updateTab(data.tab)
                            },
                            modifier = Modifier.width(100.dp),
                            content = {
                                Box(
                                    modifier = Modifier
                                        .size(width = 100.dp, height = 30.dp)
                                        .clip(RoundedCornerShape(50.dp))
                                        .background(
                                            if (index == selectTab.intValue) {
                                                MaterialTheme.colorScheme.primary
                                            } else {
                                                MaterialTheme.colorScheme.background
                                            }
                                        ),
                                    contentAlignment = Alignment.Center
                                ){
                                    Text(
                                        text = data.name,
                                        color = if (index == selectTab.intValue) {
                                            MaterialTheme.colorScheme.surface
                                        } else {
                                            MaterialTheme.colorScheme.onSurfaceVariant
                                        },
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                            }
                        )
                    }
                }
                // This Spacer has no size of its own, so only its 16dp top padding adds space
                // between the row and the content.
                Spacer(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .background(MaterialTheme.colorScheme.onPrimary)
                )

                // The tab code picks which list composable is shown; navController is passed on so
                // each list can navigate. A code outside the three shows nothing under the tab
                // row.
                when(currentTab.value){
                    "01" -> { MyPublished(navController) }
                    "02" -> { RepliesToMe(navController) }
                    "03" -> { MyComments(navController) }
                    else -> {}
                }
            }
        }
    }
}
