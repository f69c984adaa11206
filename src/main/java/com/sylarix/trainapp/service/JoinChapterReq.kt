/*
 * Groups a chapter code and name with a test paper code, all non-null.
 */
package com.sylarix.trainapp.service

data class JoinChapterReq(val chapterCode: String, val chapterName: String, val testPaperCode: String)
