/*
 * Holds one exam's record as immutable properties: schedule, paper and exam codes,
 * per-question-type counts and scores, attempt counts and viewing permissions. Being a data class,
 * its equality, hashCode, copy and toString all come from every constructor property.
 */
package com.sylarix.trainapp.service

/**
 * Only testPaperCode and examCode have defaults (empty strings). Every other property must be
 * passed, even the nullable ones. Times and permission flags are plain strings, so no format or
 * value is checked when an instance is built.
 */
data class ExamItem(
    val examName: String,
    val status: String,
    val examBeginTime: String,
    val examEndTime: String,
    val testPaperCode: String = "", // 试卷ID
    val examDuration: Long,
    val passMark: Long,
    val paperMark: Long,
    val singleChoiceCount: Long?,
    val everySingleScore: Long?,
    val openCount: Long?,
    val everyOpenScore: Long?,
    val judgmentalCount: Long?, // 判断题个数
    val everyJudgmentalScore: Long?, // 每道判断题目得分
    val multipleChoiceCount: Long?,
    val everyMultipleScore: Long?,
    val completionCount: Long?,
    val everyCompletionScore: Long?,
    val examType: String,
    val isImportant: String?,
    val isOnlyWrong: String?,
    val examCount: Long,
    val publishUnit: String?,
    val cutScreenCounts: Long?, // 切屏次数
    val examCode: String = "", // 考试编码
    val examState: String,
    val wrongQuestionCount: Long,
    val surplusExamCount: Long,
    val allQuestionCount: Long, // 题库问题数量
    val startTime: String,
    val endTime: String,
    val score: Long, // 得分
    val maxPageDwellTime: Long?, // 页面上单题最大停留时间
    val analysisAuth: String, // 是否可以查看解析
    val viewExamProcess: String?,
    val minExamDuration: Long?,
    val resultScoreLevel: String?, // 查看成绩的权限
    val scoreLevel: String?,
    val answerAuth: String,
    val examNote: String?,
    val dataCate: String?,
    val examSubType: String?,
)
