/*
 * Shows a searchable, paged list of trains that can be narrowed by a state tab. A Hilt-provided
 * TrainListViewModel holds the search text and the current state filter. The search field writes
 * searchStr and asks for a refresh, while each tab click passes its state code to
 * updateTrainState. The same view model is handed to PagedList, together with a placeholder
 * TrainClass, and PagedList's item lambda draws each row with TrainListPagedItem. The list is
 * refreshed once when the screen first composes, and the back arrow pops the navigation back
 * stack.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.TrainClass
import com.sylarix.trainapp.ui.model.TrainListViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * navController drives the back arrow in the top bar and is also passed to every
 * TrainListPagedItem row.
 */
@Composable
fun TrainList(navController: NavHostController) {
    // Each tab pairs a localized label with the state code given to the view model. The list is
    // rebuilt on every recomposition, but the tab order must stay fixed because selectTab stores
    // an index into this list.
    val tabList = listOf(
        TabClassData(
            name = stringResource(id = R.string.train_list_tab_all),
            trainState = ""
        ),
        TabClassData(
            name = stringResource(id = R.string.train_list_tab_running),
            trainState = "02"
        ),
        TabClassData(
            name = stringResource(id = R.string.train_list_tab_not_started),
            trainState = "00"
        ),
        TabClassData(
            name = stringResource(id = R.string.train_list_tab_finished),
            trainState = "03"
        )
    )
    // hiltViewModel scopes the view model to the current navigation back-stack entry, so its
    // search text and state filter outlive recomposition of this screen.
    val trainListModel = hiltViewModel<TrainListViewModel>()
    val searchStr = trainListModel.searchStr
    // remember without keys computes the starting tab only on the first composition, by finding
    // the tab whose code equals the view model's findCurrentTrainState; for example, a stored "03"
    // selects index 3. The stored value has to match one of the four codes, because the index is
    // used directly in tabList[selectTab.intValue] below.
    val selectTab = remember {
        mutableIntStateOf(tabList.indexOfFirst {
            it.trainState == trainListModel.findCurrentTrainState.value
        })
    }
    // Holds the selected tab's state code alongside selectTab; both are set together in each tab's
    // onClick.
    val currentTrainState = remember {
        mutableStateOf(
            tabList[selectTab.intValue].trainState
        )
    }

    // Keyed on Unit, so it runs once when TrainList enters composition and not on later
    // recompositions, loading the list for whatever search text and state the view model already
    // holds.
    LaunchedEffect(Unit) {
        trainListModel.refresh()
    }
    Scaffold(
        topBar = {
            TopBarCenter(
                {
                    Text(text = stringResource(id = R.string.train_list_title))
                },
                {
                    // Leaves the screen by popping the navigation back stack.
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.background)
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header panel with rounded bottom corners. The shadow uses clip = false so it can
            // draw outside the shape, and the final clip keeps the search row and tabs inside the
            // rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 2.dp,
                        shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
                        clip = false,
                        ambientColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
                    )
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                    )
                    .clip(shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                horizontalAlignment = Alignment.Start
            ) {
                // Fixed 42 dp search bar: the logo keeps its own size and the search field takes
                // all the remaining width through weight(1f).
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                        .padding(horizontal = 16.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.new_logo),
                        contentDescription = "Search",
                        modifier = Modifier
                            .width(43.dp)
                            .height(26.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    // Typing only stores the text in trainListModel.searchStr. The list reloads
                    // only when onSearch fires, so the shown results keep the previous query until
                    // then.
                    SearchTextField(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        value = searchStr,
                        placeholder = stringResource(id = R.string.search_tips),
                        onValueChange = {
                            trainListModel.searchStr = it
                        },
                        onSearch = {
                            trainListModel.refresh()
                        }
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // With a 392 dp wide screen this gives (392 − 32) / 4 = 90 dp per tab; the 32 dp
                // equals the TabRow's 16 dp padding on each side.
                val size = tabList.size
                val configuration = LocalConfiguration.current
                // Each tab gets an equal share of the screen width minus the horizontal padding
                val tabWidth = (configuration.screenWidthDp.dp - 32.dp) / size
                // The indicator is a Box moved onto the selected tab's position and inset 14 dp on
                // each side and 30 dp from the top, so it draws a rounded-top patch under the
                // bottom of the selected tab; the default divider is replaced by nothing. A tab
                // click sets selectTab first, so the following reads of
                // tabList[selectTab.intValue] use the clicked tab's code, and then passes that
                // code to updateTrainState.
                TabRow(
                    selectedTabIndex = selectTab.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    indicator = { tabPositions ->
                        Box(
                            modifier = Modifier
                                .tabIndicatorOffset(tabPositions[selectTab.intValue])
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .padding(horizontal = 14.dp)
                                .padding(top = 30.dp)
                                .shadow(
                                    elevation = 2.dp,
                                    shape = RoundedCornerShape(
                                        topEnd = 8.dp,
                                        topStart = 8.dp
                                    ),
                                    ambientColor = MaterialTheme.colorScheme.outlineVariant.copy(
                                        alpha = 0.5f
                                    )
                                )
                                .background(
                                    MaterialTheme.colorScheme.surfaceVariant,
                                    shape = RoundedCornerShape(topEnd = 8.dp, topStart = 8.dp)
                                )
                                .clip(shape = RoundedCornerShape(topEnd = 8.dp, topStart = 8.dp))
                        )
                    },
                    divider = { /* 分割线 */ },
                    tabs = {
                        tabList.forEachIndexed { index, tabClassData ->
                            Tab(
                                selected = selectTab.intValue == index,
                                onClick = {
                                    selectTab.intValue = index
                                    currentTrainState.value =
                                        tabList[selectTab.intValue].trainState
                                    trainListModel.updateTrainState(
                                        tabList[selectTab.intValue].trainState
                                    )
                                },
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 0.dp, 0.dp, 0.dp)
                                    .width(tabWidth),
                                text = {
                                    Text(
                                        text = tabClassData.name,
                                        textAlign = TextAlign.Center,
                                        fontSize = 16.sp,
                                        maxLines = 1
                                    )
                                },
                                selectedContentColor = MaterialTheme.colorScheme.primary,
                                unselectedContentColor = MaterialTheme.colorScheme.onBackground,
                                interactionSource = remember { MutableInteractionSource() }
                            )
                        }
                    }
                )
            }
            // The placeholder fields fill item layout while the first page is loading. The
            // x-filled strings give placeholder rows a rough text width.
            PagedList(
                viewModel = trainListModel,
                placeholder = TrainClass(
                    "xxxxxxxxxxxxxxxx",
                    "",
                    "xxxxxx",
                    "",
                    "",
                    "",
                    "",
                    "xxx,xxx",
                    null,
                    null,
                    null
                )
            ) { _, classItem, _ ->
                TrainListPagedItem(navController = navController, trainClass = classItem)
            }
        }
    }
}
