/*
 * Carried by VueResourceType.Remote; VerticalVueReaderState.load does not read it.
 */
package com.dalleren.jetpdfvue.state

/**
 * Kind of document a reader state opens; the app only opens PDF files.
 */
enum class VueFileType {
    PDF
}
