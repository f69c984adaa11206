/*
 * Holds one content item with its id, PDF and read flags, and nullable descriptive text fields.
 */
package com.sylarix.trainapp.service

data class Content(
    val id: Long,
    val pdf: Boolean,
    val read: Boolean,
    val cover: String?,
    val title: String?,
    val caseKeys: String?,
    val brief: String?,
    val publisher: String?,
    val publishTimeString: String?,
    val annexName: String?,
    val createdDate: String?
)
