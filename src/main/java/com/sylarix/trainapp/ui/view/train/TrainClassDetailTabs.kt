/*
 * Builds one 60 dp tab per title. A tap keeps three things in step: the view model's selected
 * index, the pager's page and the outer list's scroll position. Title colour and weight read that
 * same index, so they change along with the indicator.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TrainClassDetailTabs(
    tabs: List<String>,
    trainListDetailViewModel: TrainListDetailViewModel,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    lazyListState: LazyListState,
) {
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = index == trainListDetailViewModel.selectedTabIndex.value, onClick = {
                trainListDetailViewModel.onTabSelected(index)
                coroutineScope.launch {
                    // The tab index is also used as the page index, so tabs must follow the
                    // pager's page order. The two separate coroutines let paging and list
                    // scrolling run at the same time.
                    pagerState.animateScrollToPage(index)
                }
                coroutineScope.launch {
                    // Every tap scrolls the outer list so item 1 is at the top, whichever tab was
                    // chosen.
                    lazyListState.animateScrollToItem(1)
                }
            }, modifier = Modifier.width(60.dp), text = {
                Text(
                    text = title, color = if (index == trainListDetailViewModel.selectedTabIndex.value) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.scrim
                    }, fontSize = 15.sp, fontWeight = if (index == trainListDetailViewModel.selectedTabIndex.value) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }, maxLines = 1
                )
            })
    }
}
