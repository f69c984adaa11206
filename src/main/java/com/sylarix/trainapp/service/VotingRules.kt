/*
 * Rule set mapped by Gson, with one entry each for teacher, student, group and head man.
 */
package com.sylarix.trainapp.service

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps hyphenated JSON keys, which cannot be Kotlin property names, onto these
 * fields.
 */
data class VotingRules(
    @SerializedName("excellent-teacher") val excellentTeacher: ExcellentTeacher,
    @SerializedName("excellent-student") val excellentStudent: ExcellentStudent,
    @SerializedName("excellent-group") val excellentGroup: ExcellentGroup,
    @SerializedName("headMan") val headMan: HeadMan
)
