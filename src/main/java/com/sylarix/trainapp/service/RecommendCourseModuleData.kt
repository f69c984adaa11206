package com.sylarix.trainapp.service

/**
 * 推荐课程模块数据
 */
data class RecommendCourseModuleData (
    val courseName:String ="",
    val courseIcon:String = "",
    val courseCover:String = "",
    val courseCode:String = "",
    val teacherName: String = "",
    val viewCount:Long = 0,
    val chapterCount:Long = 0,
    val learnCount:Long = 0,
    val evaluationScore:Float?=null
): ModuleData()
