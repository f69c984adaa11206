/*
 * Study statistics entry; only type is required, and every time or count field defaults to null.
 */
package com.sylarix.trainapp.service

data class UserStudyItem(
    val type :String?,
    val sumStudyTime :String? = null,
    val top1StudyTime :String? = null,
    val allStudyTime :String? = null,
    val sumStudyClick :String? = null,
    val top1StudyClick :String? = null,
    val allStudyCount :String? = null,

)
