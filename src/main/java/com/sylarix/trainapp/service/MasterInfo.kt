/*
 * Mutable holder for a master's details, in which every field may be null.
 */
package com.sylarix.trainapp.service

data class MasterInfo(
    var faceUrl: String?,
    var masterCode: String?,
    var name: String?,
    var manageCom: String?
)
