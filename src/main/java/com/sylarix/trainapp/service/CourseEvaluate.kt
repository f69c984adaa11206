/*
 * One evaluation entry: author details, text and creation date, each nullable.
 */
package com.sylarix.trainapp.service

data class CourseEvaluate(
    val userInfo: UserDetail?, val content: String?,
    val createdDate: String?
)
