package com.sylarix.trainapp.service

/**
 * 课程信息
 */

/*- courseName        课程名称*/
/*- courseCode        课程编号*/
/*- manageCom        所属机构*/
/*- courseIntroduce        课程介绍*/
/*- courseDetails        课程详情*/
/*- teachWay        教学方式*/
/*- courseIcon        课程图标*/
/*- courseKeys        课程标签*/
/*- chapterCount        课程章节数*/
/*- learnCount        报名人数*/
/*- price        价格*/
/*- isFinish        是否完结*/
/*- teacherInfo        教师信息(可能为空)*/
/*-  evaluationScore 	 课程评分*/

data class CourseDetail(
    val courseName: String = "",
    val courseCode: String = "",
    val manageCom: String? = null,
    val courseIntroduce: String? = null,
    val courseDetails: String? = null,
    val teachWay: String = "",
    val courseIcon: String = "", // icon Url
    val courseKeys: String? = "",
    val chapterCount: Int = 0,
    val learnCount: Int = 0,
    val price: Int = 0,
    val isFinish: String = "",
    val teacherInfo: TeacherInfo? = null,
    val evaluationScore: Float? = null
)
