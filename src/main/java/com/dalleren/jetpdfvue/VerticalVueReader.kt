/*
 * Lays out one lazy item per page, driven by the state's lazyListState so that its currentPage and
 * scroll methods follow the screen. Each item starts a producer, keyed by state and index, that
 * renders its page off the main thread. Until a bitmap arrives, or if rendering gives null, a
 * blank page the size of the container fills the slot.
 */
package com.dalleren.jetpdfvue

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.dalleren.jetpdfvue.state.VerticalVueReaderState

/**
 * Shows the pages of a loaded [VerticalVueReaderState] one under another; each page is rendered
 * when it scrolls into view and a blank page of the container's size stands in until then.
 */
@Composable
fun VerticalVueReader(
    modifier: Modifier = Modifier,
    pdfContentModifier: Modifier = Modifier,
    pdfReaderState: VerticalVueReaderState
) {
    val density = LocalDensity.current
    LazyColumn(
        modifier = modifier,
        state = pdfReaderState.lazyListState
    ) {
        // pdfPageCount is snapshot state, so the list stays empty until the document opens.
        items(pdfReaderState.pdfPageCount) { index ->
            val page by produceState<ImageBitmap?>(null, pdfReaderState, index) {
                value = pdfReaderState.renderPage(index)?.asImageBitmap()
            }
            // Copied to a local because a delegated property cannot be smart-cast.
            val bitmap = page
            if (bitmap != null) {
                Image(
                    bitmap = bitmap,
                    contentDescription = null,
                    modifier = pdfContentModifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            } else {
                // Pixels become whole dp: 1080 px at density 2.75 is 392.
                val size = pdfReaderState.containerSize
                BlankPage(
                    modifier = pdfContentModifier,
                    width = with(density) { size.width.toDp().value.toInt() },
                    height = with(density) { size.height.toDp().value.toInt() }
                )
            }
        }
    }
}
