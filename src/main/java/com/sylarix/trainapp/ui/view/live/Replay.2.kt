package com.sylarix.trainapp.ui.view.live

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.ui.model.LiveViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveReplay(channelId: Long) {
    val liveViewModel: LiveViewModel = hiltViewModel()

    val replayList = liveViewModel.replayList
    val liveDetail = liveViewModel.liveDetail

    var curPlayUrl = ""

    //加载直播详情和回放列表
    LaunchedEffect(Unit) {
        // Keyed on Unit, so both loads run once when this screen enters composition and do not
        // rerun if channelId changes while it stays composed.
        liveViewModel.loadLiveDetail(channelId)
        liveViewModel.loadReplay(channelId)
    }

    Scaffold(
        topBar = {
            TopAppBar(title = { Text(text = "直播回放") })
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The player is the first list item, so it scrolls away together with the replay
            // entries.
            item {
                LiveReplayPlayerItem(liveViewModel)
            }
            replayItems(liveDetail, replayList, liveViewModel, curPlayUrl)
        }
    }
    // Stopping the shared player before popping keeps audio from continuing after the screen is
    // left.
    BackHandler {
        liveViewModel.player.stop()
        FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
    }
}
