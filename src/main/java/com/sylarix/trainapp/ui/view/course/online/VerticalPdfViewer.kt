/*
 * Drives a PDF reader from the load status held in a VerticalVueReaderState. It measures the space
 * it is given once per state, asks the state to load into that size with the current orientation,
 * and then renders whatever vueLoadState reports: the reader, a retry or import button, or a
 * spinner with an optional percentage. This composable only calls load and reads vueLoadState, so
 * the state object decides which branch is shown. The reading callbacks are attached to the
 * DocumentLoaded branch, so they run only while a document is on screen.
 */
package com.sylarix.trainapp.ui.view.course.online

import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.dalleren.jetpdfvue.state.VerticalVueReaderState
import com.dalleren.jetpdfvue.state.VueLoadState
import com.sylarix.trainapp.R

/**
 * Loads the document of a VerticalVueReaderState into the space it is given and shows it with
 * VerticalPdfReader. Used for PDF chapters (with reading callbacks and full screen), for attached
 * files and for the operating manual.
 *
 * startReading runs once the document is shown; stopReading runs when the reader page changes and
 * when the viewer leaves composition, so the reading progress is reported at those points.
 */
@Composable
fun VerticalPdfViewer(
    state: VerticalVueReaderState,
    modifier: Modifier = Modifier,
    chapterCode: String = "",
    startReading: () -> Unit = {},
    stopReading: () -> Unit = {},
    setFullScreen: ((Boolean) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The scope handed to load is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // load receives the orientation that is current when it is called. The effect below is not
    // keyed on orientation, so a rotation alone does not call load again.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The first measured constraints are kept for the life of this state. For example, a
        // 1080×1920 box gives IntSize(1080, 1920), and later resizes keep that value until a
        // different state object arrives.
        val containerSize = remember(state) { IntSize(constraints.maxWidth, constraints.maxHeight) }
        // The effect and both buttons share this one function, so a retry loads with exactly the
        // same context, scope, size and orientation.
        fun load() = state.load(
            context = context,
            coroutineScope = scope,
            containerSize = containerSize,
            isPortrait = isPortrait,
            customResource = null
        )
        // A new chapter or a new reader state loads its document once.
        LaunchedEffect(state, chapterCode) {
            // Because chapterCode is a key, the same state object reloads when the chapter
            // changes.
            load()
        }
        when (state.vueLoadState) {
            is VueLoadState.DocumentLoaded -> {
                // This effect exists only inside the DocumentLoaded branch. When the status leaves
                // that branch, for example when a reload starts, onDispose runs stopReading. A
                // chapter switch calls stopReading for the old chapter before startReading for the
                // new one.
                DisposableEffect(state, chapterCode) {
                    startReading()
                    onDispose { stopReading() }
                }
                // A page change calls stopReading only. setFullScreen is passed through unchanged
                // and may be null.
                VerticalPdfReader(
                    modifier = Modifier.fillMaxSize(),
                    verticalVueReaderState = state,
                    onPageChangedClick = { stopReading() },
                    onFullScreenClick = setFullScreen
                )
            }

            is VueLoadState.DocumentError -> {
                // A retry re-enters the loading flow through the same load call.
                Button(onClick = { load() }) {
                    Text(text = stringResource(R.string.course_pdfRetry))
                }
            }

            is VueLoadState.NoDocument -> {
                // NoDocument offers the same load call as the error branch.
                Button(onClick = { load() }) {
                    Text(text = "Import Document")
                }
            }

            is VueLoadState.DocumentLoading -> {
                // 下载中；大小未知时 progress 为 -1，只显示转圈
                val progress = (state.vueLoadState as VueLoadState.DocumentLoading).progress
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator()
                    // A progress of 0 already shows "0%", and a progress of 42 shows "42%".
                    if (progress >= 0) Text(text = "$progress%")
                }
            }
        }
    }
}
