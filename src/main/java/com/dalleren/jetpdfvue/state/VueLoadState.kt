package com.dalleren.jetpdfvue.state

/**
 * Progress of [VerticalVueReaderState.load].
 */
sealed class VueLoadState {
    /** Nothing loaded yet (or the resource has an empty url). */
    data object NoDocument : VueLoadState()

    /** The file is being fetched; [progress] is 0-100, or -1 while the size is unknown. */
    data class DocumentLoading(val progress: Int) : VueLoadState()

    /** The file is open and its pages can be rendered. */
    data object DocumentLoaded : VueLoadState()

    /** Fetching or opening the file failed. */
    data class DocumentError(val error: Throwable?) : VueLoadState()
}
