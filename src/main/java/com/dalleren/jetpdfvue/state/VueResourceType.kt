package com.dalleren.jetpdfvue.state

/**
 * Where the document of a reader state comes from.
 */
sealed class VueResourceType {
    /**
     * A document fetched over http(s) from [url]; an empty url stands for "no document yet".
     */
    data class Remote(
        val url: String,
        val fileType: VueFileType
    ) : VueResourceType()
}
