/*
 * Immutable holder for one tool entry; equality compares all five fields.
 */
package com.sylarix.trainapp.service

data class MoreTools(
    val src: String,
    val name: String,
    val url: String,
    val seqNo: Long,
    val showHome: String
)
