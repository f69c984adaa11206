/*
 * load resolves a file on the IO dispatcher, either from customResource or by downloading
 * resource's url into the cache, then opens it and reports progress through vueLoadState. open and
 * renderPage share rendererLock, so a page is never drawn while the renderer is being replaced,
 * and renders never overlap. Load state and page count are snapshot state, so composables reading
 * them update when this background work writes them; containerSize is a plain field.
 */
package com.dalleren.jetpdfvue.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * State of a vertically scrolled PDF reader: it fetches the document of [resource], opens it with
 * the platform's PdfRenderer and renders pages on demand. Pages are shown in a lazy column driven
 * by [lazyListState]; [currentPage] is 1-based (0 while no document is open).
 */
class VerticalVueReaderState(val resource: VueResourceType) {
    val lazyListState = LazyListState()

    var vueLoadState: VueLoadState by mutableStateOf(VueLoadState.NoDocument)
        private set

    var pdfPageCount by mutableIntStateOf(0)
        private set

    /**
     * Recomputed when the first visible item or the page count changes; readers hear of it only
     * when the number itself differs.
     */
    val currentPage: Int by derivedStateOf {
        if (pdfPageCount == 0) 0 else lazyListState.firstVisibleItemIndex + 1
    }

    /** Size of the area the pages are drawn in, set by [load]. */
    var containerSize: IntSize = IntSize.Zero
        private set

    private var renderer: PdfRenderer? = null
    private val rendererLock = Mutex()

    /**
     * Fetches (or takes from [customResource]) the document and opens it. A resource with an empty
     * url leaves the state at [VueLoadState.NoDocument].
     */
    fun load(
        context: Context,
        coroutineScope: CoroutineScope,
        containerSize: IntSize,
        isPortrait: Boolean,
        customResource: (suspend CoroutineScope.() -> File?)?
    ) {
        // With isPortrait false, a 2280x1080 container is stored as 1080x2280, so renderPage uses
        // 1080 as the width.
        this.containerSize = if (isPortrait) containerSize else IntSize(containerSize.height, containerSize.width)
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // A customResource that returns null falls back to resource. Its file, like a
                // cached download, skips DocumentLoading, so the state can go straight from
                // NoDocument to DocumentLoaded.
                val pdf = customResource?.invoke(this) ?: when (resource) {
                    is VueResourceType.Remote -> {
                        // Returning here skips open, so a document opened earlier stays open with
                        // its page count.
                        if (resource.url.isEmpty()) {
                            vueLoadState = VueLoadState.NoDocument
                            return@launch
                        }
                        download(context, resource.url)
                    }
                }
                open(pdf)
                vueLoadState = VueLoadState.DocumentLoaded
            } catch (e: Exception) {
                // HTTP status errors, I/O failures and files that PdfRenderer rejects all end
                // here, and the exception is kept.
                vueLoadState = VueLoadState.DocumentError(e)
            }
        }
    }

    private suspend fun open(pdf: File) = rendererLock.withLock {
        // Closed under the lock, so no render still holds it.
        renderer?.close()
        val pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY))
        renderer = pdfRenderer
        pdfPageCount = pdfRenderer.pageCount
    }

    private fun download(context: Context, url: String): File {
        val dir = File(context.cacheDir, "jetpdfvue").apply { mkdirs() }
        // The hash is read as unsigned, so the name never has a minus sign: a hash of -1 gives
        // 4294967295.pdf.
        val target = File(dir, "${url.hashCode().toUInt()}.pdf")
        if (target.exists() && target.length() > 0) return target
        vueLoadState = VueLoadState.DocumentLoading(0)
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) {
                throw IllegalStateException("HTTP ${connection.responseCode} for $url")
            }
            // This is -1 when the server sends no length; progress is then reported as -1.
            val total = connection.contentLengthLong
            val part = File(dir, target.name + ".part")
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var read = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        // Long arithmetic avoids overflow on large files: 250000 of 1000000 bytes
                        // gives 25.
                        vueLoadState = VueLoadState.DocumentLoading(
                            if (total > 0) (read * 100 / total).toInt() else -1
                        )
                    }
                }
            }
            // Only complete downloads get the target name, so the reuse check above never finds a
            // partial file.
            part.renameTo(target)
        } finally {
            connection.disconnect()
        }
        return target
    }

    /**
     * Renders page [index] (0-based) to the width of the container, keeping the page's aspect
     * ratio; null while no document is open or the index is out of range.
     */
    suspend fun renderPage(index: Int): Bitmap? = withContext(Dispatchers.IO) {
        rendererLock.withLock {
            val pdfRenderer = renderer ?: return@withLock null
            // Checked first because openPage rejects indexes outside the document.
            if (index !in 0 until pdfRenderer.pageCount) return@withLock null
            pdfRenderer.openPage(index).use { page ->
                val width = containerSize.width.takeIf { it > 0 } ?: page.width
                // A 612x792 page at width 1080 gives a height of 1397; the height is at least 1
                // because a bitmap needs a non-zero height.
                val height = (width.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    // Fresh ARGB bitmaps are transparent, so the white fill gives pages that paint
                    // no background of their own a white one.
                    it.eraseColor(Color.WHITE)
                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
    }

    /** Scrolls to the page after [currentPage]. */
    suspend fun nextPage() {
        // currentPage is 1-based, so it equals the next page's 0-based index; on the last page
        // nothing happens.
        if (currentPage < pdfPageCount) lazyListState.animateScrollToItem(currentPage)
    }

    /** Scrolls to the page before [currentPage]. */
    suspend fun prevPage() {
        if (currentPage > 1) lazyListState.animateScrollToItem(currentPage - 2)
    }
}

/**
 * Keyed on resource, so an equal resource keeps this state and its open document across
 * recompositions.
 */
@Composable
fun rememberVerticalVueReaderState(resource: VueResourceType): VerticalVueReaderState =
    remember(resource) { VerticalVueReaderState(resource) }
