/*
 * Mutable, fully nullable record of a learner's course progress, evaluation items, and sign-in and
 * sign-out times.
 */
package com.sylarix.trainapp.service

data class CourseDetailInfo(var totalDuration: Long?,
                       var lastLearnTime: String?,
                       var isFinish: String?,
                       var learnedDuration: Long?,
                       var itemName: List<EvaluateInfo>?,
                       var signInTime: String?,//签到时间
                       var signOutTime: String?//签退时间
)
