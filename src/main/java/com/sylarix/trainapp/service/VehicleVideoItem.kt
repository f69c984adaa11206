/*
 * Video entry whose fields default to empty strings yet still accept null.
 */
package com.sylarix.trainapp.service

data class VehicleVideoItem(
    val videoCover :String? = "", //视频封面
    val url :String? = "", //视频url
    val fileName :String? = "",//课件名字
)
