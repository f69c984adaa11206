/*
 * Holds one game map record as an immutable value, covering its identity, naming, audience,
 * schedule, state and audit fields, with no logic beyond what a data class generates.
 */
package com.sylarix.trainapp.service

/**
 * Times and dates stay as plain unparsed strings, only the five nullable fields may be null, and
 * manageComCondition accepts any type.
 */
data class LtGameMap(
    val audienceUser: Boolean,
    val branchType: String,
    val company: String,
    val createdBy: String,
    val createdByManageCom: String,
    val createdByName: String,
    val createdByStaffCode: String?,
    val createdDate: String,
    val deleted: Boolean,
    val endTime: String,
    val extendParamMap: String?,
    val gameMapAudience: String?,
    val gameMapClassify: String,
    val gameMapCode: String,
    val gameMapCover: String,
    val gameMapName: String,
    val gameMapScene: String,
    val gameMapState: String,
    val id: Int,
    val lastModifiedBy: String,
    val lastModifiedDate: String,
    val learnOrder: String,
    val manageCom: String,
    val manageComCondition: Any?,
    val startTime: String,
    val gameMapIntroduce: String?
)
