package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem

import com.sylarix.trainapp.service.ReplayItem
import com.sylarix.trainapp.ui.model.LiveViewModel

internal fun playReplayAction(
    liveViewModel: LiveViewModel,
    curPlayUrl: MutableState<String>,
    item: ReplayItem,
): () -> Unit = {
    liveViewModel.player.apply {
        // With no current item, the null URI becomes the string "null", so any replay URL starts
        // playback.
        val playingUrl = currentMediaItem?.localConfiguration?.uri.toString()
        val mediaItem = MediaItem.fromUri(item.playbackUrl)
        // The chosen session is the one highlighted from now on.
        curPlayUrl.value = item.playbackUrl
        // Only restart playback when a different replay is selected
        if (playingUrl != item.playbackUrl) {
            // Position 0 starts the new replay from the beginning.
            setMediaItem(
                mediaItem, 0
            )
            // Set before prepare so playback begins once the player is ready.
            playWhenReady = true
            prepare()
        }
    }
}
