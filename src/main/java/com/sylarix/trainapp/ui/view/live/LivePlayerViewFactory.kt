/*
 * Builds the embedded player view, attached to the view model's player so media that
 * PlaybackStarter loads shows here. It keeps the screen on and hides the rewind, fast-forward,
 * next and previous buttons.
 */
package com.sylarix.trainapp.ui.view.live

import android.content.Context
import androidx.media3.ui.PlayerView
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal class LivePlayerViewFactory(
    private val courseDetailViewModel: CourseDetailViewModel
) : (Context) -> PlayerView {
    override fun invoke(ctx: Context): PlayerView {
        return PlayerView(ctx).apply {
            player = courseDetailViewModel.player
            keepScreenOn = true
            setShowRewindButton(false)
            setShowFastForwardButton(false)
            setShowNextButton(false)
            setShowPreviousButton(false)
        }
    }
}
