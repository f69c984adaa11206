/*
 * Holds a list of ids and an operation string to send together; both default to null.
 */
package com.sylarix.trainapp.service

data class UpdateReadState(
    val ids: List<Long>? = null,
    val operation: String? = null
)
