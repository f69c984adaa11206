package com.sylarix.trainapp.service

// 课程问卷题目
data class OwnEvaluate(
    // 考评编码
    val sourceCode: String?,
    // 考评名称
    val sourceName: String?,
    // 对象编码
    val objectCode: String?,
    // 对象名称
    val objectName: String?,
    // 考评方式
    val evaluationObject: String?,
    // 内容
    val content: String?
) {
}
