/*
 * Hands fetching, opening and rendering to an inner VerticalVueReaderState and adds only paging.
 * load, renderPage, the load state and the page count pass straight through, while position comes
 * from a PagerState. The pager reads its page count through a lambda, so it grows from 0 to the
 * document's count once the inner state opens the file.
 */
package com.dalleren.jetpdfvue.state

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * State of a horizontally paged PDF reader: the document is fetched, opened and rendered as for
 * the vertical reader; pages are shown one per page of [pagerState]. [currentPage] is 1-based
 * (0 while no document is open).
 */
class HorizontalVueReaderState(val resource: VueResourceType) {
    private val document = VerticalVueReaderState(resource)

    val pagerState = PagerState(currentPage = 0) { document.pdfPageCount }

    val vueLoadState: VueLoadState get() = document.vueLoadState

    val pdfPageCount: Int get() = document.pdfPageCount

    val currentPage: Int get() = if (pdfPageCount == 0) 0 else pagerState.currentPage + 1

    val containerSize: IntSize get() = document.containerSize

    fun load(
        context: Context,
        coroutineScope: CoroutineScope,
        containerSize: IntSize,
        isPortrait: Boolean,
        customResource: (suspend CoroutineScope.() -> File?)?
    ) = document.load(context, coroutineScope, containerSize, isPortrait, customResource)

    /** Renders page [index] (0-based), see [VerticalVueReaderState.renderPage]. */
    suspend fun renderPage(index: Int): Bitmap? = document.renderPage(index)

    suspend fun nextPage() {
        // currentPage is 1-based, so it is also the next page's 0-based index: on page 3 of 5 this
        // scrolls to index 3.
        if (currentPage < pdfPageCount) pagerState.animateScrollToPage(currentPage)
    }

    suspend fun prevPage() {
        // On page 3 this scrolls to index 1, which is page 2.
        if (currentPage > 1) pagerState.animateScrollToPage(currentPage - 2)
    }
}

@Composable
fun rememberHorizontalVueReaderState(resource: VueResourceType): HorizontalVueReaderState =
    remember(resource) { HorizontalVueReaderState(resource) }
