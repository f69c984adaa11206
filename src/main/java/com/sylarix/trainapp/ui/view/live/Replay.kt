package com.sylarix.trainapp.ui.view.live

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.ui.model.LiveViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun LiveReplay(channelId: Long) {
    val liveViewModel: LiveViewModel = hiltViewModel()

    val replayList = liveViewModel.replayList
    val liveDetail = liveViewModel.liveDetail

    // The playing session's URL, as state so the highlighted row follows a tap.
    val curPlayUrl = remember { mutableStateOf("") }

    //加载直播详情和回放列表
    LaunchedEffect(Unit) {
        // Keyed on Unit, so both loads run once when this screen enters composition and do not
        // rerun if channelId changes while it stays composed.
        liveViewModel.loadLiveDetail(channelId)
        liveViewModel.loadReplay(channelId)
    }

    // Replay screen. The LazyColumn takes innerPadding so its items are not drawn under the top bar.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.live_replay),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                {
                    // Passed positionally as TopBarCenter's second argument. The whole icon is the
                    // click target.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Back goes through FlowEventBus as a PopBackStack NavEvent rather
                            // than direct navigation, so the pop happens wherever NavEvent is
                            // collected. The player stops first, as on the system back below.
                            liveViewModel.player.stop()
                            FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
                        }
                    )
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The player is the first list item (the header of replayItems), so it scrolls away
            // together with the replay entries.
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
