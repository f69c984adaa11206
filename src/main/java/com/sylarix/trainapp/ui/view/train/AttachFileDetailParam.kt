/*
 * Holds string keys whose values each spell their constant's own name.
 */
package com.sylarix.trainapp.ui.view.train

object AttachFileDetailParam {
    const val fileUrl = "fileUrl"
    const val fileId = "fileId"
    const val fileType = "fileType"
    const val fileTypeNew = "fileTypeNew"
}
