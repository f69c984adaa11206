/*
 * Plain data for one banner: image, link, open mode, order and display window.
 */
package com.sylarix.trainapp.service

/**
 * Only src and bannerOrder lack defaults, and bannerOrder may still be null.
 */
data class BannerItem(
    // 图片地址
    val src: String,
    val foreignCode: String? = "",
    // banner类型
    val bannerType: String? = "",
    // banner文字描述
    val title: String? = "",
    // 跳转方式
    val openType: String? = "",
    val status: String? = "",
    // 跳转链接
    val url: String? = "",
    // 编码类型
    val foreignName: String? = "",
    // 顺序
    val bannerOrder: Long?,
    val startTime: String? = "",
    val endTime: String? = "",
    // 是否置顶
    val isTop: String? = "",
    /**
     * 模块编码
     */
    val moduleCode: String? = ""
)
