/*
 * Holds one nullable group face image URL string.
 */
package com.sylarix.trainapp.service

data class GroupFaceInfo(
    val groupFaceUrl: String?
)
