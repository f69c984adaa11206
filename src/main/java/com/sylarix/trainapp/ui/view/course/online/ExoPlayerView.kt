/*
 * Shows the player owned by CourseDetailViewModel in a media3 PlayerView and reacts to its events
 * while this composable is in composition. A Player.Listener is added in a DisposableEffect and
 * removed in its onDispose. It calls traceLog whenever the player stops playing, and it sets a
 * local flag when playback ends for a chapter with a non-empty examCode. The flag shows a dialog:
 * confirm posts a NavEvent built from both codes, while cancel or an outside tap only clears the
 * flag.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

/**
 * 课程音视频播放：显示课程的播放器；播放暂停或结束时上报学习记录，
 * 章节带考试时，播放结束后提示去考试。
 */
@Composable
fun ExoPlayerView(
    modifier: Modifier = Modifier,
    examCode: String,
    testPaperCode: String,
) {
    val model = hiltViewModel<CourseDetailViewModel>()
    // remember keeps the flag across recompositions, but it starts again as false whenever this
    // composable re-enters composition.
    var showExamDialog by remember { mutableStateOf(false) }

    // Keying on the player and both codes removes the old listener and registers a new one when
    // any of them changes, so the callbacks never read outdated codes.
    DisposableEffect(model.player, examCode, testPaperCode) {
        val listener = object : Player.Listener {
            // isPlaying also turns false while playback stalls to buffer, so traceLog can run at
            // those moments as well as on pause and end.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // 暂停、结束时记录学习进度
                if (!isPlaying) model.traceLog()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED && examCode.isNotEmpty()) {
                    showExamDialog = true
                }
            }
        }
        model.player.addListener(listener)
        // The player lives in the view model and outlives this composable, so without this removal
        // it would keep notifying a listener whose screen is gone.
        onDispose { model.player.removeListener(listener) }
    }

    // factory runs once and attaches the player; update runs on recomposition and re-attaches
    // whatever player the model now holds.
    AndroidView(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        factory = { context -> PlayerView(context).apply { player = model.player } },
        update = { it.player = model.player }
    )

    // For examCode E1 and testPaperCode P1, the confirm button posts the route
    // chapter-dialog/E1/P1.
    if (showExamDialog) {
        AlertDialog(
            onDismissRequest = { showExamDialog = false },
            text = { Text(text = stringResource(R.string.course_chapter_exam_tips)) },
            dismissButton = {
                TextButton(onClick = { showExamDialog = false }) {
                    Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showExamDialog = false
                    FlowEventBus.post(
                        NavEvent(NavEvent.Action.Navigate, "chapter-dialog/$examCode/$testPaperCode")
                    )
                }) {
                    Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
                }
            }
        )
    }
}
