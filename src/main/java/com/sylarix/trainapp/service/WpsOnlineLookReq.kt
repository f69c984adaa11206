/*
 * Request for an online file view; fileName is optional and featureFlag defaults to fileInfo.
 */
package com.sylarix.trainapp.service

class WpsOnlineLookReq(
    val fileName: String? = null,
    val fileId: Long,
    val fileType: String,
    val featureFlag: String? = "fileInfo"
)
