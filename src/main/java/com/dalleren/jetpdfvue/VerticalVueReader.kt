package com.dalleren.jetpdfvue

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.dalleren.jetpdfvue.state.VerticalVueReaderState

/**
 * Shows the pages of the document opened in [pdfReaderState] one under the other; a page not yet
 * rendered is a white page of the container's width. Loading the document is the caller's job
 * ([VerticalVueReaderState.load]).
 */
@Composable
fun VerticalVueReader(
    modifier: Modifier = Modifier,
    pdfContentModifier: Modifier = Modifier,
    pdfReaderState: VerticalVueReaderState,
) {
    val density = LocalDensity.current
    LazyColumn(
        modifier = modifier,
        state = pdfReaderState.lazyListState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(pdfReaderState.pdfPageCount) { index ->
            val page by produceState<Bitmap?>(null, pdfReaderState, index) {
                value = pdfReaderState.renderPage(index)
            }
            val bitmap = page
            if (bitmap == null) {
                // Placeholder of A4 proportions until the page is rendered
                val width = with(density) { pdfReaderState.containerSize.width.toDp().value.toInt() }
                BlankPage(modifier = pdfContentModifier, width = width, height = (width * 1.414f).toInt())
            } else {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "Page ${index + 1}",
                    modifier = pdfContentModifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
