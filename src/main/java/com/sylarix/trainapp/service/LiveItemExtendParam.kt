/*
 * Pairs a required collect string with a faceUrl that may be null.
 */
package com.sylarix.trainapp.service

data class LiveItemExtendParam(
    val collect: String,
    val faceUrl: String?
)
