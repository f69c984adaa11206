/*
 * Play action that loads the typed URL into the view model's shared player and starts it. The
 * player view built by LivePlayerViewFactory shows the result.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal class PlaybackStarter(
    private val courseDetailViewModel: CourseDetailViewModel,
    private val urlState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        with(courseDetailViewModel.player) {
            if (urlState.value.endsWith("m3u8")) {
                val dataSourceFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent("")
                val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(urlState.value))
                setMediaSource(hlsMediaSource)
            } else {
                val mediaItem: MediaItem = MediaItem.fromUri(urlState.value)
                // 0L starts playback at position zero in milliseconds, replacing whatever was
                // loaded before.
                setMediaItem(mediaItem, 0L)
            }
            // playWhenReady is set before prepare, so playback begins by itself once loading
            // finishes.
            playWhenReady = true
            prepare()
        }
    }
}
