/*
 * Holds one vote record with the same properties as ExcellentGroup, as its own immutable value
 * type.
 */
package com.sylarix.trainapp.service

/**
 * The generated equals compares every property but never matches an ExcellentGroup.
 */
data class ExcellentStudent(
    val id: String?,
    val createdBy:String?,
    val createdByStaffCode:String?,
    val createdByName:String?,
    val createdByManageCom:String?,
    val createdDate:String?,
    val lastModifiedBy:String?,
    val lastModifiedDate:String?,
    val programCode:String?,
    val voteCode:String?,
    val voteType:String?,
    val voteTitle:String?,
    val voteNumLimit:Int?,
    val startTime:String?,
    val finishTime:String?,
    val status:String?,
    val voteExist:Boolean?
)
