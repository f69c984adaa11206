/*
 * Mutable holder of three nullable status strings, reassignable after creation.
 */
package com.sylarix.trainapp.service

data class DetailCollected(
    var status: String?,
    var statusType: String?,
    var statusZh: String?
)
