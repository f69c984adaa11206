/*
 * Immutable news record; only title and intro are nullable, and no field has a default.
 */
package com.sylarix.trainapp.service

data class NewsItem(
    val title: String?,
    val intro: String?,
    val cover: String,
    val publishYear: String,
    val createdDate: String,
    val viewCount: Long,
    val noticeCode: String,
    val publisher: String,
    val publishTime: String
)
