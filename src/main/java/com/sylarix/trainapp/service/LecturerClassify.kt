/*
 * Immutable title/value string pair; data-class equality compares both fields.
 */
package com.sylarix.trainapp.service

data class LecturerClassify(
    val title: String,
    val value: String
)
