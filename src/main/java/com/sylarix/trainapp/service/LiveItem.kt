/*
 * Carries one live session's details in read-only properties; equality, hashing and copy use all
 * twelve constructor fields.
 */
package com.sylarix.trainapp.service

/**
 * Only playbackUrl, introduce and content accept null; the start time, end time and status stay
 * unparsed strings.
 */
data class LiveItem(val teacherName: String, val cover: String,
                    val name: String, val startTime: String, val endTime: String,
                    val channelId: Long, val noticeCode: String,
                    val extendParamMap: LiveItemExtendParam, val liveStatus: String,
                    val playbackUrl: String?, val introduce: String?, val content: String?)
