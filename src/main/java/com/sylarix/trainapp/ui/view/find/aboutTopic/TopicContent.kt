/*
 * Lays out the topic section: a scrollable tab row of topic categories, a row of sort-type pills
 * ending in a "查看更多" link, and a "与我发表的话题有关" link beneath. Selection lives in state owned by the
 * caller: selectTab and currentTab go to the topic tabs, and selectTopicTabModel and
 * currentTopicTabModel drive the pills. Both links take handlers built from navController by
 * action factories.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.FindViewModel

/**
 * 话题：话题分类页签、排序类型（全部/最新/最热），以及“查看更多”和“与我发表的话题有关”入口。
 * The topic tabs write the topic type and the type tabs the sort type of the FindViewModel.
 */
@Composable
fun TopicContent(
    navController: NavHostController,
    selectTab: MutableIntState,
    topicStates: List<TopicState>,
    currentTab: MutableState<String>,
    model: FindViewModel,
    typeStates: List<TopicState>,
    selectTopicTabModel: MutableIntState,
    currentTopicTabModel: MutableState<String>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectedTabIndex and TopicIndicator both read selectTab, which is the same state
        // TopicTabs receives. The empty divider removes the default underline.
        ScrollableTabRow(
            selectedTabIndex = selectTab.intValue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            edgePadding = 0.dp,
            indicator = { tabPositions -> TopicIndicator(tabPositions, selectTab) },
            divider = {}
        ) {
            TopicTabs(topicStates, selectTab, currentTab, model)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A pill is selected when its index equals selectTopicTabModel, so the order of
            // typeStates must match the indices stored there.
            typeStates.forEachIndexed { index, state ->
                val selected = index == selectTopicTabModel.intValue
                // background comes after padding(end), so the 8dp gap between pills stays
                // uncolored. The inner padding comes after clickable, so the whole pill, not just
                // the text, takes taps.
                Text(
                    text = state.title,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .background(
                            if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background,
                            RoundedCornerShape(50.dp)
                        )
                        .clickable {
                            // One click updates three states in order: the pill index that drives
                            // the highlight, the caller's current code, and the view model's
                            // topicSortType.
                            selectTopicTabModel.intValue = index
                            currentTopicTabModel.value = state.code
                            model.topicSortType.value = state.code
                        }
                        .padding(horizontal = 12.dp, vertical = 3.dp),
                    color = if (selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            // The weighted Spacer pushes the link to the end of the row, however many pills there
            // are.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "查看更多",
                modifier = Modifier.clickable(onClick = TopicMoreAction(navController)),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp
            )
        }
        // padding precedes clickable, so only the text, not its margin, responds to taps.
        Text(
            text = "与我发表的话题有关",
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .clickable(onClick = TopicAboutPublishedAction(navController)),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp
        )
    }
}
