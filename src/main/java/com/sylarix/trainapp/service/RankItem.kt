/*
 * Holds one ranking entry: a person, their course and their rank result.
 */
package com.sylarix.trainapp.service

/**
 * trainCode, name, staffCode, manageCom and rankResult are required; the rest may be null.
 */
data class RankItem(
    val trainCode: String,
    val name: String,
    val staffCode: String,
    val branchType: String?,
    val manageCom: String,
    val faceUrl: String?,
    val rankingCriteria: Long?,
    val rankResult: String,
    val courseCode: String?,
    val courseName: String?,
    val courseIcon: String?,
    val rankingId: Long?
)
