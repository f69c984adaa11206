package com.sylarix.trainapp.ui.view

import android.net.Uri

internal object PageViewPickMedia: (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri == null) {
            uploadFiles?.onReceiveValue(null)
        } else {
            uploadFiles?.onReceiveValue(arrayOf(uri))
        }
        // Cleared after one delivery so a later pick cannot answer a callback that was already
        // used.
        uploadFiles = null
    }
}
