/*
 * Builds the search screen: a header row with a logo and one search field, a pill-shaped row of
 * four tabs, and below them the content for the chosen tab. Tabs are identified by the codes "01"
 * to "04". The current code decides which view model the search field reads, writes and refreshes,
 * and which of Info, Case, FAQ or Topic is shown. Each tab click also passes the code to
 * FindViewModel through updateTab. AutoScrollingText and its wrapper keep a read-only text field
 * scrolling sideways in 25 px steps.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.CaseViewModel
import com.sylarix.trainapp.ui.model.FaqViewModel
import com.sylarix.trainapp.ui.model.FindViewModel
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.find.aboutTopic.Topic
import kotlinx.coroutines.delay

@Composable
fun Find(paddingValues: PaddingValues, navController: NavHostController) {
    // All three view models come from Hilt. Tabs "01" to "03" each read and write their own
    // model's searchStr, so text typed on one tab stays with that tab's model.
    val findViewModel = hiltViewModel<FindViewModel>()
    val caseViewModel = hiltViewModel<CaseViewModel>()
    val faqViewModel = hiltViewModel<FaqViewModel>()
    // The second value of each TabData is the tab code. The order of this list sets the tab index,
    // so index 0 is "01" and index 3 is "04".
    val tabData = listOf(
        TabData(stringResource(R.string.find_title_information), "01"),
        TabData(stringResource(R.string.find_title_case), "02"),
        TabData(stringResource(R.string.find_title_FAQ), "03"),
        TabData(stringResource(R.string.find_title_topic), "04")
    )
    // remember runs this only on the first composition, so later changes to findCurrentTab are not
    // picked up here; after that, only tab clicks move the index. indexOfFirst yields -1 when no
    // code matches, so findCurrentTab must hold one of the four codes for the lookup on the next
    // line to succeed.
    val selectedTabIndex = remember { mutableIntStateOf(tabData.indexOfFirst {it.tab == findViewModel.findCurrentTab.value}) }
    // This holds the tab code ("01" to "04"), not the index. The search field and the
    // content switch below both branch on this code.
    val currentTab = remember { mutableStateOf(tabData[selectedTabIndex.intValue].tab) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primaryContainer),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                        .padding(horizontal = 16.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.new_logo),
                        contentDescription = "Search",
                        modifier = Modifier.width(43.dp).height(26.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.width(35.dp))
                    // The field shows the text of the model behind the current tab. On tab "04" it
                    // shows "", and onValueChange has no branch for "04", so typing there changes
                    // nothing.
                    val searchStr = when (currentTab.value) {
                        "01" -> findViewModel.searchStr
                        "02" -> caseViewModel.searchStr
                        "03" -> faqViewModel.searchStr
                        else -> ""
                    }
                    val searchTips = stringResource(R.string.search_tips)
                    // weight(1f) gives the field all the row width left after the logo and the 35
                    // dp spacer. onSearch only calls refresh on the current tab's model, because
                    // onValueChange has already written the query into that model's searchStr.
                    SearchTextField(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        value = searchStr,
                        placeholder = searchTips,
                        onValueChange = {
                            when (currentTab.value) {
                                "01" -> findViewModel.searchStr = it
                                "02" -> caseViewModel.searchStr = it
                                "03" -> faqViewModel.searchStr = it
                            }
                        }, onSearch = {
                            when (currentTab.value) {
                                "01" -> findViewModel.refresh()
                                "02" -> caseViewModel.refresh()
                                "03" -> faqViewModel.refresh()
                            }
                        }
                    )
                }
                Spacer(Modifier.padding(top = 15.dp))
                // indicator and divider are empty, so the selected tab is marked only by the Box
                // colours below. The 100 dp clip rounds the ends of the row into a pill.
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(100.dp)),
                    contentColor = MaterialTheme.colorScheme.background,
                    indicator = {},
                    divider = {}
                ) {
                    // Each click updates three things in order: the index used for highlighting,
                    // the code that drives the search field and the content switch, and the copy
                    // passed to FindViewModel through updateTab.
                    tabData.forEachIndexed { index, data ->
                        Tab(
                            selected = selectedTabIndex.intValue == index,
                            onClick = {
                                selectedTabIndex.intValue = index
                                currentTab.value = data.tab
                                findViewModel.updateTab(data.tab)
                            },
                            modifier = Modifier.width(200.dp),
                        ) {
                            // The selected tab gets a primary background with surface-coloured
                            // text. The others get the background colour with onSurfaceVariant
                            // text, so the highlight follows selectedTabIndex on every
                            // recomposition.
                            Box(
                                modifier = Modifier
                                    .size(200.dp,30.dp)
                                    .clip(RoundedCornerShape(50.dp))
                                    .background(if (index == selectedTabIndex.intValue) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = data.name,
                                    color = if (index == selectedTabIndex.intValue) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.padding(top = 16.dp).background(MaterialTheme.colorScheme.onPrimary))
                // Only the screen for the current code is composed. Switching tabs removes the
                // previous screen from composition and composes the new one with the same
                // navController.
                when (currentTab.value) {
                    "01" -> {
                        Info(navController)
                    }
                    "02" -> {
                        Case(navController)
                    }
                    "03" -> {
                        FAQ(navController)
                    }
                    "04" -> {
                        Topic(navController)
                    }
                }
            }
        }
    }
}

@Preview()
@Composable
fun IndexPreview() {
    TrainAppTheme {
    }
}

@Composable
fun AutoScrollingText(text: String, width: Int, scrollState: ScrollState) {

    // 使用 LaunchedEffect 在动画循环中更新滚动
    LaunchedEffect (scrollState.value) {
        delay(1)
        while (true) {
            // 滚动内容
            scrollState.animateScrollTo(scrollState.value + 25) // 每次滚动25px
            delay(1)  // 控制滚动速度
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // onValueChange ignores input, so the field always shows text. width turns the Int into
        // dp, and horizontalScroll lets text longer than that width move inside it.
        BasicTextField(
            value = text,
            onValueChange = {},
            modifier = Modifier
                .width(width.dp)
                .horizontalScroll(scrollState)
        )
        Text("")
    }
}

@Composable
fun AutoScrollingTextScreen(textData: String, width: Int) {
    // remember keeps one ScrollState, starting at 0 px, across recompositions. This lets the
    // position reached by AutoScrollingText survive them.
    val scrollState = remember { mutableStateOf(ScrollState(0)) }  // 创建 ScrollState
    AutoScrollingText(textData, width, scrollState.value)
}
