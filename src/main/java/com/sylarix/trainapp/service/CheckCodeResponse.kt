/*
 * Holds a check-code reply whose image arrives as Base64 text and is decoded again on every call.
 */
package com.sylarix.trainapp.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

data class CheckCodeResponse(
    val code: String,
    val imgBytes: String,
    val result: String,
    val uuid: String
) {
    // 将base64编码的图片数据转换为Bitmap对象
    fun getBase64Image(): Bitmap? {
        val decodedBytes = Base64.decode(imgBytes, Base64.DEFAULT)
        // Yields null when the decoded bytes are not a readable image.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }
}
