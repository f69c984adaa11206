/*
 * Shows the "my collection" screen: a top bar with a back arrow, a row of four pill-shaped tabs,
 * and below them the collected-items list for the chosen tab. The chosen tab is held in two local
 * states, an index that drives the highlight and a key string that picks the list composable. Each
 * change is also written to MyCollectedCourseViewModel, which supplies the starting tab when the
 * screen is composed again.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun MyCollection(paddingValues: PaddingValues, navController: NavHostController) {
    // The view model is obtained through Hilt; its currentCollectionTab value is read once below
    // to restore the tab that was last chosen.
    val model = hiltViewModel<MyCollectedCourseViewModel>()

    // List order sets the index each tab gets, and each tab key must match a branch of the when
    // block at the end, or that tab shows no content.
    val tabs = listOf(
        TabData(name = "课程", tab = "course"),
        TabData(name = "专题", tab = "courseSet"),
        TabData(name = "案例", tab = "case"),
        TabData(name = "资讯", tab = "notice"),
    )

    // The initial value is computed only on first composition: a stored key of "case" gives index
    // 2, so that tab is highlighted.
    var selectTab by remember {
        mutableIntStateOf(tabs.indexOfFirst { it.tab == model.currentCollectionTab.value })
    }
    // This key is seeded from the same index so the shown list matches the highlighted tab;
    // afterwards both states change together in the tab click handler.
    var currentTab by remember {
        mutableStateOf(tabs[selectTab].tab)
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                {
                    Text(
                        text = "我的收藏",
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                {
                    // Tapping the arrow pops the navigation back stack, returning to the previous
                    // screen.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable(onClick = { navController.popBackStack() })
                    )
                }
            )
        }
    ) {
        // The Scaffold's inner padding is applied here so the content starts below the top bar
        // instead of under it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.primaryContainer),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Leaves a 15dp gap between the top bar and the tab row inside the tinted
                    // header.
                    Spacer(modifier = Modifier.padding(top = 15.dp))
                    // The indicator and divider are emptied, so the selected state is drawn only
                    // by each tab's own rounded background; the row itself is clipped to a pill
                    // shape.
                    TabRow(
                        selectedTabIndex = selectTab,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(100.dp)),
                        contentColor = MaterialTheme.colorScheme.background,
                        indicator = {},
                        divider = {}
                    ) {
                        // Each click sets three things in step: the index for the highlight, the
                        // key for the content switch, and the view model so the choice outlasts
                        // this composition.
                        tabs.forEachIndexed { index, item ->
                            Tab(
                                selected = selectTab == index,
                                onClick = {
                                    selectTab = index
                                    currentTab = item.tab
                                    model.updateTab(item.tab)
                                },
                                modifier = Modifier.width(width = 100.dp),
                            ) {
                                // A selected tab gets a primary-colored pill with surface-colored
                                // text; the others blend into the background with muted text.
                                Box(
                                    Modifier
                                        .size(width = 100.dp, height = 30.dp)
                                        .clip(RoundedCornerShape(50.dp))
                                        .background(color = if (index == selectTab) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(

                                        text = item.name,
                                        color = if (index == selectTab) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                            }
                        }
                    }
                    // Adds a 16dp gap between the tab row and the list below it.
                    Spacer(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .background(color = MaterialTheme.colorScheme.onPrimary)
                    )
                    // Picks the list by key; a key with no branch here composes nothing, and each
                    // list receives the NavHostController so it can navigate on its own.
                    when (currentTab) {
                        "course" -> MyCollectedCourse(navController)
                        "courseSet" -> MyCollectedCourseSet(navController)
                        "case" -> MyCollectedCase(navController)
                        "notice" -> MyCollectedNotice(navController)
                    }
                }
            }
        }
    }
}
