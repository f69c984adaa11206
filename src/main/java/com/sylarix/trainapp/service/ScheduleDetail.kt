/*
 * Gson fills the live and offline course lists from the JSON keys "Live" and "offline-course".
 */
package com.sylarix.trainapp.service

import com.google.gson.annotations.SerializedName

data class ScheduleDetail (
    @SerializedName("Live")
    val liveList: List<LiveItemData>,
    @SerializedName("offline-course")
    val offlineCourseList: List<OfflineCourseItemData>
)
