/*
 * Builds the replay screen's lazy list: a player item, a detail item, optional content, then
 * either an empty placeholder or one clickable card per replay session showing its time range.
 * ReplayLazyListContent is a function object over LazyListScope, and replayItems applies it as an
 * extension. While building the list it may also load the first replay into the view model's
 * shared player. Taps go through playReplayAction together with curPlayUrl, and curPlayUrl decides
 * which card's border is highlighted.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.common.hasDisplayableContent
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.service.ReplayItem
import com.sylarix.trainapp.ui.model.LiveViewModel
import com.sylarix.trainapp.ui.view.components.Empty
import java.util.Date

/**
 * 回放内容的 LazyColumn 构建器
 */
class ReplayLazyListContent(
    private val liveDetail: LiveItem?,
    private val replayList: MutableState<List<ReplayItem>>,
    private val liveViewModel: LiveViewModel,
    private val curPlayUrl: MutableState<String>
) : (LazyListScope) -> Unit {

    /**
     * The order of the calls below sets the on-screen order. replayList.value is read on every
     * call, so each rebuild re-checks the player and can load media again.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { LiveReplayPlayerItem(liveViewModel) }
        
        lazyColumn.item { ReplayDetail(liveDetail, replayList) }
        
        // 有可显示的内容时才显示回放内容
        if (hasDisplayableContent(liveDetail?.content)) {
            // liveReplayItem returns a LazyListScope function that is applied straight to this
            // scope, so its items land between the detail item and the session cards.
            liveReplayItem(liveDetail).invoke(lazyColumn)
        }
        
        // 如果没有回放数据，显示空状态
        if(replayList.value.isEmpty()){
            lazyColumn.item {
                // This branch makes no player call, so the player keeps whatever it last held.
                Empty()
            }
        } else {
            // 播放第一个回放视频
            val player = liveViewModel.player
            // Only when the player holds none of this channel's replays, so rebuilding the list
            // does not reload the first one over the one the user picked.
            val playingUrl = player.currentMediaItem?.localConfiguration?.uri.toString()
            // With no current item, the null uri turns into the text "null", which matches no
            // ordinary playback URL, so the first replay is loaded. Example: the list holds a and
            // b. If the player is on b, nothing changes. If it is on c from another channel, a is
            // loaded.
            if (replayList.value.none { it.playbackUrl == playingUrl }) {
                // Index 0 always exists here because the empty case was handled above.
                val mediaItem = MediaItem.fromUri(replayList.value[0].playbackUrl)
                // A start position of 0 ms plays the replay from its beginning rather than from
                // any earlier position.
                player.setMediaItem(mediaItem, 0L)
                // Setting playWhenReady before prepare makes playback begin as soon as the media
                // is ready, with no separate play call.
                player.playWhenReady = true
                player.prepare()
            }

            // 显示回放列表
            lazyColumn.items(replayList.value) { item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                ) {
                    // The border is only highlighted when curPlayUrl matches this item's
                    // playbackUrl; curPlayUrl is state, so a tap moves the highlight.
                    Row(
                        modifier = Modifier
                            .clickable {
                                // 点击播放回放
                                playReplayAction(liveViewModel, curPlayUrl, item).invoke()
                            }
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(5.dp))
                            .background(MaterialTheme.colorScheme.primaryContainer)
                            .border(
                                0.5.dp,
                                if (curPlayUrl.value == item.playbackUrl) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background,
                                RoundedCornerShape(5.dp)
                            )
                            .padding(vertical = 16.dp, horizontal = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 时间范围
                        Text(
                            text = formatDateDuration1(
                                Date(item.startTime),
                                Date(item.endTime)
                            ),
                            fontSize = 12.sp,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }

    }

}

/**
 * Adds the replay screen's items (player, detail, content, then the sessions or the empty state).
 */
fun LazyListScope.replayItems(
    liveDetail: LiveItem?,
    replayList: MutableState<List<ReplayItem>>,
    liveViewModel: LiveViewModel,
    curPlayUrl: MutableState<String>
) {
    // Each call creates a new ReplayLazyListContent and runs it on this receiver, so the items
    // come out the same as when the class is used directly.
    ReplayLazyListContent(liveDetail, replayList, liveViewModel, curPlayUrl).invoke(this)
}
