package com.sylarix.trainapp.service

/**
 * trainCode：登录用户的培训班编号
 * name：学生姓名
 * staffCode：工号
 * faceUrl：头像地址
 * agentGrade：职级
 * agentSeries：代理人系列
 * personalScore：个人成绩
 */
data class AllStudentInfo(
    val trainCode: String?,
    val name: String?,
    val staffCode: String?,
    val faceUrl: String?,
    val agentGrade: String?,
    val agentSeries: String?,
    val personalScore: String?
)
