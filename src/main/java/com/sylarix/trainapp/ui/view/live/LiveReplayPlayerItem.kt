/*
 * Embeds a Media3 PlayerView in Compose as a black, full-width 16:9 box that shows the player held
 * by LiveViewModel, with its skip and seek buttons hidden.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.sylarix.trainapp.ui.model.LiveViewModel

/**
 * 直播回看播放结点组件
 */
@androidx.annotation.OptIn(UnstableApi::class)
@Composable
internal fun LiveReplayPlayerItem(liveViewModel: LiveViewModel) {
    // The factory runs only when the view is first created, so the player is attached once.
    AndroidView(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .aspectRatio(16f / 9f),
        factory = {
            PlayerView(it).also { playView ->
                playView.player = liveViewModel.player
                // Keeps the screen from dimming while this view is shown.
                playView.keepScreenOn = true
                // Hides the step-seek buttons; the remaining controls are left unchanged.
                playView.setShowRewindButton(false)
                playView.setShowFastForwardButton(false)
                // Hides the playlist navigation buttons.
                playView.setShowNextButton(false)
                playView.setShowPreviousButton(false)
            }
        })
}
